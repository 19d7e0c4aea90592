/*
 * Guards entry with a fingerprint scan. On API 23 and later, onCreate checks the hardware, the
 * permission, a secure lock screen and enrolled fingerprints. It then generates an AES key under
 * KEY_NAME in AndroidKeyStore, initializes an AES/CBC/PKCS7 cipher with it, and starts
 * FingerprintManager.authenticate with that cipher, a FingerprintHandler reporting to this
 * activity, and a cancellation signal that onDestroy cancels. Results arrive in
 * onFingerprintResult: a success opens Set_new_password for request 1111, and repeated failures
 * lead to a lockout that closes the app's activities. onActivityResult passes a success flag back
 * to this screen's caller and then finishes.
 */
package com.bridetix.safegard;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Vibrator;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bridetix.safegard.Activity.Set_new_password;
import com.bridetix.safegard.Util.Prefrancemanager;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.content.ContextCompat;
import fingerprint.FingerprintHandler;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public class Check_for_finger_print extends AppCompatActivity implements FingerprintHandler.Callback {

    /**
     * Only logged in onCreate; starting the scan does not depend on it.
     */
    public Boolean fingerprintEnabled;
    public FingerprintManager fingerprintManager;
    public KeyguardManager keyguardManager;
    public ImageView fingerprintIcon;
    public KeyStore keyStore;
    public Cipher cipher;
    /**
     * Alias of the AES key in AndroidKeyStore; generation and lookup both use it, so they must
     * agree.
     */
    public String KEY_NAME = "AndroidKey";

    /**
     * Counts failed scans and is reset only on lockout.
     */
    public int FAILED_ATTEMPTS = 0;

    /** Ends the running fingerprint scan when the screen goes. */
    public CancellationSignal fingerprintCancel;

    /**
     * Back goes through the back-press dispatcher, which finishes when nothing else handles it.
     */
    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stays null until a scan starts, so nothing is cancelled if no scan was started.
        if (fingerprintCancel != null) fingerprintCancel.cancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_check_for_finger_print);

        fingerprintIcon = findViewById(R.id.finger);


        fingerprintEnabled = Prefrancemanager.isFinger();
        Log.e("isEnableFingerPrint", fingerprintEnabled + "");
        // FingerprintManager exists only from API 23; below that no scan starts and the screen
        // only shows the icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
            keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);

            // A scan needs the service, detected hardware, the USE_FINGERPRINT permission, a
            // secure lock screen and at least one enrolled fingerprint; if any is missing, nothing
            // is started.
            if (fingerprintManager != null && fingerprintManager.isHardwareDetected() && ContextCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED) {
                if (keyguardManager.isKeyguardSecure() && fingerprintManager.hasEnrolledFingerprints()) {

                    KeyGenerator keyGenerator;
                    boolean cipherInitialized = false;
                    try {
                        keyStore = KeyStore.getInstance("AndroidKeyStore");

                        keyGenerator = KeyGenerator
                                .getInstance(KeyProperties.KEY_ALGORITHM_AES,
                                        "AndroidKeyStore");
                        try {
                            keyStore.load(null);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // The key requires user authentication, so the cipher built from
                                // it is given to the scan as a CryptoObject.
                                keyGenerator.init(new
                                        KeyGenParameterSpec.Builder(KEY_NAME,
                                        KeyProperties.PURPOSE_ENCRYPT |
                                                KeyProperties.PURPOSE_DECRYPT)
                                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                                        .setUserAuthenticationRequired(true)
                                        .setEncryptionPaddings(
                                                KeyProperties.ENCRYPTION_PADDING_PKCS7)
                                        .build());
                            }
                            // Runs each time this screen is created, generating the key again
                            // under the same alias.
                            keyGenerator.generateKey();
                        } catch (IOException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | CertificateException e) {
                            e.printStackTrace();
                        }
                    } catch (KeyStoreException
                            | NoSuchAlgorithmException
                            | NoSuchProviderException e) {
                        e.printStackTrace();
                    }

                    try {
                        cipher = Cipher.getInstance(
                                KeyProperties.KEY_ALGORITHM_AES + "/"
                                        + KeyProperties.BLOCK_MODE_CBC + "/"
                                        + KeyProperties.ENCRYPTION_PADDING_PKCS7);
                        try {
                            // Set before the steps and cleared in the catch, so it stays true only
                            // when the load, the key lookup and the init all succeed.
                            cipherInitialized = true;
                            keyStore.load(null);
                            SecretKey key = (SecretKey) keyStore.getKey(KEY_NAME, null);
                            // Encrypt mode with the key just generated; the cipher is used here
                            // only to build the CryptoObject.
                            cipher.init(Cipher.ENCRYPT_MODE, key);
                        } catch (IOException | NoSuchAlgorithmException | UnrecoverableKeyException | CertificateException | KeyStoreException | InvalidKeyException e) {
                            e.printStackTrace();
                            cipherInitialized = false;
                        }
                    } catch (NoSuchAlgorithmException |
                            NoSuchPaddingException e) {
                        // A missing AES/CBC/PKCS7 transformation is fatal here, unlike the key
                        // errors above, which are only printed.
                        throw new RuntimeException(
                                "Failed to get Cipher", e);
                    }
                    if (cipherInitialized) {
                        FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(cipher);

                        // Setting callback to this activity makes the handler report back through
                        // onFingerprintResult.
                        FingerprintHandler fingerprintCallback = new FingerprintHandler(this);
                        fingerprintCallback.callback = this;
                        fingerprintCancel = new CancellationSignal();
                        // Flags are 0, and a null handler delivers the callbacks on the main
                        // thread.
                        fingerprintManager.authenticate(cryptoObject, fingerprintCancel, 0,
                                fingerprintCallback, null);
                    }
                }
            }
        }
    }


    @Override
    public void onFingerprintResult(boolean isSuccess, String errstr) {
        // Success opens Set_new_password with request code 1111, and its answer arrives in
        // onActivityResult.
        if (isSuccess) {
            Bundle args = new Bundle();
            args.putBoolean("from", true);
            args.putInt("te_type", 0);
            Intent intent = new Intent(this, Set_new_password.class);
            intent.putExtras(args);
            startActivityForResult(intent, 1111);
        } else {
            // Failures with the count at 0 to 4 vibrate and bounce the icon. For example, after
            // five failures the count is 5, so the sixth failure takes the lockout branch.
            if (FAILED_ATTEMPTS < 5) {
                Log.e("HGXHAVHX", "OnFail");

                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                vibrator.vibrate(100);

                Animation animation = AnimationUtils.loadAnimation(Check_for_finger_print.this, R.anim.bounce);
                fingerprintIcon.startAnimation(animation);
                FAILED_ATTEMPTS++;
            } else {
                // Resets the count, then closes every activity of this affinity through
                // finishAffinity.
                FAILED_ATTEMPTS = 0;
                Toast.makeText(this, "To many attemption try again later ", Toast.LENGTH_LONG).show();

                ActivityManager am = (ActivityManager) getSystemService (ACTIVITY_SERVICE);

                // Hide the locked-out task from the recents screen before closing
                if (am != null) {
                    List<ActivityManager.AppTask> tasks = am.getAppTasks ();
                    // Marks the first task of this app to stay out of the recents screen.
                    tasks.get (0).setExcludeFromRecents(true);
                }
                finishAffinity ();
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is set only for request 1111 with RESULT_OK and non-null data; otherwise the
        // caller gets the default canceled result.
        if (requestCode == 1111) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("isSucess", true);
                    setResult(Activity.RESULT_OK, returnIntent);
                }
            }
        }
        // Runs after any result, so this screen always closes when the launched activity returns.
        finish();

    }
}
