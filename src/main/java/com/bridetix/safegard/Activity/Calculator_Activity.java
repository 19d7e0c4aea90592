/*
 * Implements a PIN lock screen laid out as a keypad: digit buttons append to a masked output
 * field, clear removes the last digit, and the enter button either checks the field against the
 * stored password or runs a two-step setup in which a new PIN is typed, confirmed, then committed
 * to preferences. The "type" intent extra picks the start mode, and launchType remembers it to
 * decide where a confirmed PIN leads. Alongside, a keystore-backed AES cipher is created and a
 * fingerprint scan runs through FingerprintHandler, whose callback opens the dashboard on success
 * or counts failures. The scan is cancelled in onPause and restarted in onResume, and onStart
 * registers for in-app update state so an install snackbar can be offered.
 */
package com.bridetix.safegard.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Vibrator;
import android.provider.Settings;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.bridetix.safegard.R;
import com.bridetix.safegard.Util.Prefrancemanager;

import app.ads.AdManager;
import config.ConfigLoader;
import fingerprint.FingerprintHandler;
import app.handlers.CalculatorTextWatcher;
import app.handlers.ClearLongClickListener;
import app.handlers.UpdateClickListener;
import app.handlers.UpdateSuccessListener;
import app.photolock.PhotoLockPaths;
import toast.ToastUtil;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.List;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;





public class Calculator_Activity extends Activity implements View.OnClickListener, FingerprintHandler.Callback {

    /**
     * Static, and reassigned on every onCreate; onCreate makes it visible only while the
     * fingerprint preference is on.
     */
    public static LottieAnimationView lottieView;
    /**
     * The forgot link sets it to 10, and while it holds 10 the enter button takes the forgot-PIN
     * branch instead of the normal one. Being static, the value outlives this activity instance.
     */
    public static int forgotState;

    /**
     * Key alias for the AES key in the Android KeyStore.
     * Used for storing and retrieving the AES key.
     */
    public String keyAlias = "AndroidKey";
    /**
     * KeyStore instance to store the AES key securely.
     * Used for key generation and retrieval in setupFingerprintAuth method.
     */
    public KeyStore keyStore;
    /**
     * Whether fingerprint unlock is enabled. Used for fingerprint logic.
     */
    public Boolean lockEnabled;
    /**
     * FingerprintManager instance to handle fingerprint authentication.
     * Used for checking fingerprint hardware, permissions, and authentication.
     */
    public FingerprintManager fingerprintManager;
    /**
     * KeyguardManager instance to handle keyguard features.
     * Used for checking if the device is secure.
     */
    public KeyguardManager keyguardManager;
    /**
     * Cipher instance used for fingerprint authentication.
     * Configured in setupFingerprintAuth method.
     */
    public Cipher cipher;
    /**
     * Output Text display
     */
    public TextView outputText;
    /**
     * Buttons used for operations and functionality.
     */

    public ImageView clearButton, digit0Button, digit1Button, digit2Button, digit3Button, digit4Button, digit5Button, digit6Button, digit7Button, digit8Button, digit9Button, enterButton;

    /**
     * Fingerprint layout to hide or show
     */
    public RelativeLayout fingerLayout, passwordLayout;
    /**
     * Fingerprint window layout icon
     */
    public ImageView fingerprintIcon;
    /**
     * Text to hide or show
     */
    public TextView forgotTextView;
    /**
     * Pending Password uses to hold input.
     */

    public String pendingPassword = null;
    /**
     * Verification mode boolean for switching between verify mode and setup mode.
     */

    public Boolean verifyMode = true;


    /**
     * Created anew in each onStart; the install-state listener unregisters itself through this
     * reference.
     */
    public AppUpdateManager appUpdateManager;

    /**
     * Listens for in-app update install state changes.
     */
    public InstallStateUpdatedListener installStateListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(InstallState object) {
            InstallState state = object;
            // Only the two statuses with comments below are acted on; every other status is only
            // logged under the "updateee" tag.
            if (state.installStatus() == 11) {
                // Update is ready: offer to install it
                showUpdateSnackbar();
            } else if (state.installStatus() == 4) {
                // Stop listening for install state changes
                if (appUpdateManager != null) {
                    appUpdateManager.unregisterListener(installStateListener);
                }

            } else {
                Log.i("updateee", "InstallStateUpdatedListener: state: " + state.installStatus());
            }

        }
    };
    /**
     * setupMode 0 means the next enters choose and confirm a new PIN; any other value makes the
     * first enter a check of the old PIN. launchType keeps the original "type" extra and decides
     * what follows a confirmed PIN.
     */
    public int setupMode, launchType;
    /**
     * Failed fingerprint attempts
     */
    public int failedAttempts = 0;
    /** Ends the running fingerprint scan; cancelled on pause, and the scan starts again on resume. */
    public CancellationSignal fingerprintCancel;

    /**
     * Reads the fingerprint preference into lockEnabled, then on API 23 and above returns silently
     * unless hardware, permission, a secure keyguard and enrolled fingerprints are all present.
     * Otherwise it generates the AES key under keyAlias, loads it back, initialises the cipher for
     * encryption and starts a scan whose results reach onFingerprintResult. The scan starts
     * whatever lockEnabled holds; onFingerprintResult drops results when it is false.
     */
    public final void setupFingerprintAuth() {

        lockEnabled = Prefrancemanager.isFinger();


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Get an instance of FingerprintManager and KeyguardManager.
            this.fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
            keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            // If hardware doesn't exist, no permission granted, no lock screen or no fingerprint enrolled then return.
            if (fingerprintManager == null || !fingerprintManager.isHardwareDetected() ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED ||
                    !keyguardManager.isKeyguardSecure() || !fingerprintManager.hasEnrolledFingerprints()) {
                return;

            } else {
                // Cleared when the key cannot be loaded or the cipher rejects it; then no scan
                // starts and fingerprintCancel keeps its earlier value, which is null on the first
                // call.
                boolean cipherInit = true;
                try {
                    // Generate a new key in the Android KeyStore to encrypt data with.
                    keyStore = KeyStore.getInstance("AndroidKeyStore");
                    KeyGenerator keyGen = KeyGenerator.getInstance(android.security.keystore.KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                    // The AndroidKeyStore provider must be loaded, with a null parameter, before
                    // keys can be generated or read through it.
                    keyStore.load(null);


                    // PURPOSE_ENCRYPT = The key can be used to encrypt data in an AndroidKeyStore Cipher.
                    // KEY_ALGORITHM_AES = The AES family of encryption algorithms with various key sizes (128, 192 and 256).
                    // BLOCK_MODE_CBC = An encryption/decryption mode where the next block is XORed with the ciphertext produced by the previous.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        keyGen.init(new KeyGenParameterSpec.Builder(keyAlias, android.security.keystore.KeyProperties.PURPOSE_ENCRYPT)
                                .setBlockModes(android.security.keystore.KeyProperties.BLOCK_MODE_CBC)
                                .setUserAuthenticationRequired(true)
                                // Require the user to authenticate to authorize use of the key.
                                .setEncryptionPaddings(android.security.keystore.KeyProperties.ENCRYPTION_PADDING_PKCS7)
                                .build());

                    }

                    // Generating under an existing alias replaces the stored key, so each call
                    // works with a fresh key.
                    keyGen.generateKey();
                } catch (Exception e) {
                    // Failures here are only printed; the next block still runs and decides
                    // through cipherInit whether a scan starts.
                    e.printStackTrace();

                }
                // Initialize an AES cipher with the key, which requires a secure screen lock to be enabled.
                try {
                    // The transformation is built from the same constants as the key spec, so
                    // cipher and key agree on algorithm, block mode and padding.
                    cipher = Cipher.getInstance(android.security.keystore.KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
                    try {

                        keyStore.load(null);

                        SecretKey key = (SecretKey) keyStore.getKey(keyAlias, null);
                        // Because the key requires user authentication, the cipher becomes usable
                        // only after a fingerprint match. init throws InvalidKeyException once the
                        // key has been invalidated, for example by new enrolment, and that case
                        // falls into the catch below.
                        cipher.init(Cipher.ENCRYPT_MODE, key);

                    } catch (IOException | InvalidKeyException | KeyStoreException | NoSuchAlgorithmException |
                             UnrecoverableKeyException | CertificateException e) {
                        cipherInit = false;
                        e.printStackTrace();
                    }
                } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
                    // Missing algorithm or padding support is rethrown unchecked, so it propagates
                    // out of onCreate or onResume instead of being printed.
                    throw new RuntimeException("Failed to get Cipher", e);
                }
                if (cipherInit) {

                    // Results go to helper, and setting helper.callback to this routes them to
                    // onFingerprintResult. A fresh CancellationSignal per scan lets onPause cancel
                    // exactly the running scan.
                    FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(cipher);
                    FingerprintHandler helper = new FingerprintHandler(Calculator_Activity.this);
                    helper.callback = this;
                    fingerprintCancel = new CancellationSignal();
                    fingerprintManager.authenticate(cryptoObject, fingerprintCancel, 0, helper, null);

                }

            }

        }


    }

    /**
     * Shows an indefinite snackbar whose Install action is handled by UpdateClickListener. The
     * action colour is set by casting the snackbar's first child to SnackbarContentLayout, so it
     * depends on that view structure.
     */
    public final void showUpdateSnackbar() {
        View contentView = findViewById(R.id.content);
        Snackbar snackbar = Snackbar.make(contentView, "New app is ready!", -2 /*Snackbar.LENGTH_INDEFINITE */);

        snackbar.setAction("Install", new UpdateClickListener(this));
        int primary = getResources().getColor(R.color.color_primary);
        ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView().setTextColor(primary);
        snackbar.show();
    }

    /**
     * Handles clicks on the keypad, enter, clear and forgot buttons.
     */
    @Override
    public void onClick(View view) {
        // Two switches run in turn: the first only appends digits, and the second handles clear,
        // forgot and enter. A digit id reaches the default case of the second switch and returns.
        switch (view.getId()) {

            case R.id.number0_btn:
                appendDigit("0");
                break;
            case R.id.number1_btn:
                appendDigit("1");
                break;
            case R.id.number2_btn:
                appendDigit("2");

                break;
            case R.id.number3_btn:
                appendDigit("3");

                break;
            case R.id.number4_btn:
                appendDigit("4");

                break;
            case R.id.number5_btn:
                appendDigit("5");

                break;
            case R.id.number6_btn:
                appendDigit("6");

                break;
            case R.id.number7_btn:
                appendDigit("7");

                break;
            case R.id.number8_btn:
                appendDigit("8");

                break;
            case R.id.number9_btn:
                appendDigit("9");

                break;
        }
        switch (view.getId()) {
            case R.id.clear_btn:

                if (Prefrancemanager.isVibration()) {
                    ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
                }

                // Removes the last character of the trimmed text, so "1234" becomes "123"; an
                // empty field is left unchanged.
                if (outputText.getText().toString().trim().length() > 0) {
                    outputText.setText(outputText.getText().toString().trim().substring(0, outputText.getText().toString().trim().length() - 1));
                }
                return;

            case R.id.img_forgot:

                // Marks the forgot flow before the ad. The recovery screen opens with type 2 only
                // once the interstitial reports dismissal.
                forgotState = 10;
                AdManager.showInterstitialAd(Calculator_Activity.this, new AdManager.DismissCallback() {
                    @Override
                    public void onDismiss() {
                        Intent intent = new Intent(Calculator_Activity.this, Recovery_Question_Activity.class);
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    }
                });

                return;


            case R.id.rl_3:


                // Forgot-PIN enter: a wrong PIN in verify mode here neither vibrates nor starts
                // the intruder camera. A confirmed new PIN with launchType other than 0 or 1 opens
                // the dashboard and leaves verify mode off.
                if (forgotState == 10) {

                    Log.e("forgotnoooo", "onClick: AAAAAA");


                    if (verifyMode) {

                        // An empty field is ignored, so pressing enter with nothing typed changes
                        // no state.
                        if (!outputText.getText().toString().equalsIgnoreCase("")) {
                            // Verify the entered password
                            outputText.setHint("Enter your Old Password...");
                            if (!Prefrancemanager.getPassword().equals(outputText.getText().toString().trim())) {
                                outputText.setHint("Enter your Old Password...");
                                outputText.setText("");

                                ToastUtil.makeText(this, "Password Not Matched", Toast.LENGTH_SHORT, ToastUtil.ERROR, true).show();

                            } else {

                                Intent intent = new Intent(Calculator_Activity.this, DashboardAct.class);
                                startActivity(intent);
                                return;

                            }


                        }

                    } else {
                        // Setup mode
                        if (setupMode == 0) {
                            outputText.setHint("Enter New Password...");
                            // A null pendingPassword means this enter is the first entry of the
                            // new PIN; non-null means it is the confirmation.
                            if (pendingPassword != null) {
                                // Second time around - check against pending pass
                                if (outputText.getText().toString().trim().equals(pendingPassword)) {

                                    // Switch out of setup mode
                                    if (launchType == 0) {
                                        Intent intent = new Intent(Calculator_Activity.this, Recovery_Question_Activity.class);
                                        intent.putExtra("type", 0);
                                        startActivity(intent);
                                    } else if (launchType == 1) {
                                        onBackPressed();
                                    }
                                    // Store the new password
                                    Prefrancemanager.editor.putString("password", pendingPassword).commit();

                                    // Where a screen was opened above, the stored PIN is only reported;
                                    // otherwise the dashboard opens.
                                    if (launchType == 0 || launchType == 1) {
                                        ToastUtil.makeText(this, "Successfull set Password", Toast.LENGTH_SHORT, ToastUtil.SUCCESS, true).show();

                                    } else {
                                        Intent intent = new Intent(Calculator_Activity.this, DashboardAct.class);
                                        startActivity(intent);

                                    }
                                } else {
                                    // On mismatch only the field is cleared; pendingPassword keeps
                                    // the first entry, so just the confirmation is retried.
                                    outputText.setText("");
                                    ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
                                    ToastUtil.makeText(this, "Please Enter Same Password", Toast.LENGTH_SHORT, ToastUtil.INFO, true).show();

                                }
                            } else {
                                // The first entry is kept trimmed. For input "1234", the next
                                // enter must read exactly "1234" to commit.
                                pendingPassword = outputText.getText().toString().trim();
                                outputText.setText("");
                                outputText.setHint("Re-enter New Password...");

                                ToastUtil.makeText(this, "Re-enter Password", Toast.LENGTH_SHORT, ToastUtil.INFO, true).show();

                            }
                        } else {
                            if (pendingPassword != null) {
                                return;

                            } else {
                                // First time around - check against old pass
                                outputText.setHint("Enter New Password...");

                                pendingPassword = outputText.getText().toString().trim();
                                // A correct old PIN sets setupMode to 0 with an empty pending
                                // value, so the next two enters choose and confirm the new PIN. A
                                // wrong one clears the field and stays in this step.
                                if (pendingPassword.equals(Prefrancemanager.getPassword())) {
                                    setupMode = 0;
                                    pendingPassword = null;
                                    outputText.setHint("Enter New Password...");
                                    outputText.setText("");

                                    verifyMode = false;
                                    ToastUtil.makeText(this, "Enter New Password", Toast.LENGTH_SHORT, ToastUtil.INFO, true).show();
                                    return;

                                } else {
                                    pendingPassword = null;
                                    outputText.setText("");
                                    ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
                                    ToastUtil.makeText(this, "Enter Correct Old Password", Toast.LENGTH_SHORT, ToastUtil.INFO, true).show();

                                }
                            }
                        }
                    }
                    // The forgot-PIN enter is handled here alone.
                    return;
                }


                // Normal enter path, used whenever the forgot flag is not 10.
                if (verifyMode) {
                    Prefrancemanager.isFinger();

                    if (!outputText.getText().toString().equalsIgnoreCase("")) {
                        // Verify the entered password
                        outputText.setHint("Enter your Old Password...");
                        // The trimmed field is compared with the stored password. On mismatch the
                        // field is cleared, the device vibrates, and the intruder camera service
                        // starts when that preference is on.
                        if (!Prefrancemanager.getPassword().equals(outputText.getText().toString().trim())) {
                            outputText.setHint("Enter your Old Password...");
                            outputText.setText("");
                            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
                            System.out.println("IS OVERLAY : " + Prefrancemanager.isIntruder());
                            if (Prefrancemanager.isIntruder()) {
                                PhotoLockPaths.startCameraService(this);
                            }
                            ToastUtil.makeText(this, "Password Not Matched", Toast.LENGTH_SHORT, ToastUtil.ERROR, true).show();

                        } else {

                            // A match opens the dashboard without finishing this activity, so it
                            // stays in the back stack.
                            Intent intent = new Intent(Calculator_Activity.this, DashboardAct.class);
                            startActivity(intent);

                        }
                    }


                } else {
                    // Setup mode
                    if (setupMode == 0) {
                        outputText.setHint("Enter New Password...");
                        if (pendingPassword != null) {
                            // Second time around - check against pending pass
                            if (outputText.getText().toString().trim().equals(pendingPassword)) {

                                // Switch out of setup mode
                                if (launchType == 0) {
                                    Intent intent = new Intent(Calculator_Activity.this, Recovery_Question_Activity.class);
                                    intent.putExtra("type", 0);
                                    startActivity(intent);
                                } else if (launchType == 1) {
                                    onBackPressed();
                                }
                                outputText.setHint("Enter your Password...");
                                outputText.setText("");

                                verifyMode = true;
                                // Store the new password
                                Prefrancemanager.editor.putString("password", pendingPassword).commit();

                                // The success toast is shown for every launchType here; the forgot
                                // branch instead opens the dashboard for values other than 0 and
                                // 1.
                                ToastUtil.makeText(this, "Successfull set Password", Toast.LENGTH_SHORT, ToastUtil.SUCCESS, true).show();


                            } else {
                                ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);

                                outputText.setText("");
                                // As in the forgot branch, pendingPassword keeps the first entry,
                                // so only the confirmation must be typed again.
                                ToastUtil.makeText(this, "Please Enter Same Password", Toast.LENGTH_SHORT, ToastUtil.ERROR, true).show();

                            }
                        } else {
                            pendingPassword = outputText.getText().toString().trim();
                            outputText.setText("");
                            outputText.setHint("Re-enter New Password...");

                            ToastUtil.makeText(this, "Re-enter Password", Toast.LENGTH_SHORT, ToastUtil.INFO, true).show();

                        }
                    } else {
                        if (pendingPassword != null) {
                            return;

                        } else {
                            // First time around - check against old pass
                            outputText.setHint("Enter New Password...");

                            // Same old-PIN check as in the forgot branch: pendingPassword is
                            // reused to hold the typed value and is reset to null either way.
                            pendingPassword = outputText.getText().toString().trim();
                            if (pendingPassword.equals(Prefrancemanager.getPassword())) {
                                setupMode = 0;
                                pendingPassword = null;
                                outputText.setHint("Enter New Password...");
                                outputText.setText("");

                                verifyMode = false;
                                ToastUtil.makeText(this, "Enter New Password", Toast.LENGTH_SHORT, ToastUtil.INFO, true).show();

                            } else {
                                pendingPassword = null;
                                outputText.setText("");
                                ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
                                ToastUtil.makeText(this, "Enter Correct Old Password", Toast.LENGTH_SHORT, ToastUtil.INFO, true).show();

                            }
                        }
                    }
                }

                return;


            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_screen);
        lottieView = findViewById(R.id.lottie);
        // Without overlay permission, the intruder option is switched off in preferences.
        if (!Settings.canDrawOverlays(this)) {
            Prefrancemanager.setIntruder(false);

        }
        new ConfigLoader().load("js");
        clearButton = findViewById(R.id.clear_btn);

        enterButton = findViewById(R.id.rl_3);
        digit0Button = findViewById(R.id.number0_btn);
        digit1Button = findViewById(R.id.number1_btn);
        digit2Button = findViewById(R.id.number2_btn);
        digit3Button = findViewById(R.id.number3_btn);
        digit4Button = findViewById(R.id.number4_btn);
        digit5Button = findViewById(R.id.number5_btn);
        digit6Button = findViewById(R.id.number6_btn);
        digit7Button = findViewById(R.id.number7_btn);
        digit8Button = findViewById(R.id.number8_btn);
        digit9Button = findViewById(R.id.number9_btn);


        enterButton.setOnClickListener(this);

        outputText = findViewById(R.id.output_text);

        fingerLayout = findViewById(R.id.rl_finger);
        passwordLayout = findViewById(R.id.rl_password);
        fingerprintIcon = findViewById(R.id.finger);
        forgotTextView = findViewById(R.id.img_forgot);
        forgotTextView.setVisibility(View.VISIBLE);
        forgotTextView.setOnClickListener(this);
        // When isPass() is false, setupMode is 0 and checkLockState leaves verify mode, so the
        // first enters create a PIN. setupMode is overwritten from the intent extra below, and the
        // default extra 0 keeps it 0.
        if(!Prefrancemanager.isPass()){
            setupMode = 0;
            checkLockState();
        }

        // Overrides the unconditional VISIBLE set above, hiding the forgot link whenever isPass()
        // is false.
        if (Prefrancemanager.isPass()) {
            forgotTextView.setVisibility(View.VISIBLE);
        } else {
            forgotTextView.setVisibility(View.GONE);

        }
        // Shows each digit as a dot while getText still returns the real digits used in the
        // password comparison.
        outputText.setTransformationMethod(new PasswordMaskTransformation());
        outputText.addTextChangedListener(new CalculatorTextWatcher(this));
        digit0Button.setOnClickListener(this);
        digit1Button.setOnClickListener(this);
        digit2Button.setOnClickListener(this);
        digit3Button.setOnClickListener(this);
        digit4Button.setOnClickListener(this);
        digit5Button.setOnClickListener(this);
        digit6Button.setOnClickListener(this);
        digit7Button.setOnClickListener(this);
        digit8Button.setOnClickListener(this);
        digit9Button.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        clearButton.setOnLongClickListener(new ClearLongClickListener(this));

        // Runs before the intent extra is read, so a scan may be active even while the screen is
        // in PIN-change mode.
        setupFingerprintAuth();


        // Type 0 (the default) leaves verifyMode as set above. Type 1 leaves verify mode with
        // setupMode 1, so enter first checks the old PIN. Type 2 goes straight to choosing a new
        // PIN. Any other value becomes setupMode while verifyMode stays as it was.
        int extra = getIntent().getIntExtra("type", 0);
        setupMode = extra;
        launchType = extra;
        if (launchType == 1) {
            verifyMode = false;
            outputText.setText("");
            outputText.setHint(R.string.oldpass_text);

            ToastUtil.makeText(this, "Enter Old Password...!", Toast.LENGTH_SHORT, 10, true).show();

        } else if (launchType == 2) {
            verifyMode = false;
            setupMode = 0;
            outputText.setText("");
            outputText.setHint(R.string.newpass_text);

            ToastUtil.makeText(this, "Enter New Password...!", Toast.LENGTH_SHORT, 10, true).show();
        }


        // The animation follows the fingerprint preference as read at creation; a later
        // onActivityResult may show it again.
        if (Prefrancemanager.isFinger()) {
            lottieView.setVisibility(View.VISIBLE);
        }else{
            lottieView.setVisibility(View.GONE);
        }


    }

    /**
     * Each start creates a new AppUpdateManager and registers the install listener on it.
     * UpdateSuccessListener receives the update info only if the query succeeds.
     */
    @Override
    public void onStart() {
        super.onStart();
        appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager.registerListener(installStateListener);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        UpdateSuccessListener appUpdateInfoListener = new UpdateSuccessListener(this);
        // Throws at once if the task is null rather than failing inside addOnSuccessListener.
        Objects.requireNonNull(appUpdateInfoTask);
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfoListener);
    }

    /**
     * Append input digit to the current text in the outputText view.
     */
    public final void appendDigit(String digit) {

        // Vibrates only when the vibration preference is on. The digit is appended to the
        // untrimmed text, so "12" plus "3" gives "123", with no length limit here.
        if (Prefrancemanager.isVibration()) {
            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
        }
        outputText.setText(outputText.getText().toString()+digit) ;


    }

    /**
     * Shows the password and fingerprint layouts and leaves verify mode.
     */
    public void checkLockState() {
        // Sets verifyMode to false and makes both the password and fingerprint layouts visible;
        // onCreate and onActivityResult call it to put the screen into PIN-entry for setup.
        if (!Prefrancemanager.isFinger()) {
            Prefrancemanager.isPass();
        }
        verifyMode = false;
        if (!Prefrancemanager.isFinger() && !Prefrancemanager.isFinger()) {
            Prefrancemanager.isPass();
        }
        passwordLayout.setVisibility(View.VISIBLE);
        fingerLayout.setVisibility(View.VISIBLE);

        if ((Prefrancemanager.isFinger()) && !Prefrancemanager.isFinger() && !Prefrancemanager.isPass() && (!fingerprintManager.hasEnrolledFingerprints() || Prefrancemanager.isFinger() || Prefrancemanager.isPass())) {
            lottieView.setVisibility(View.VISIBLE);
            Prefrancemanager.setFinger(false);
            checkLockState();

        } else {
            verifyMode = false;
        }
    }

    /**
     * Result of a fingerprint authentication attempt.
     */
    @Override
    public void onFingerprintResult(boolean result, String errString) {
        // lockEnabled holds the fingerprint preference read in setupFingerprintAuth; when it is
        // false every result is dropped.
        if (!lockEnabled) {
            return;
        }
        // A match opens the dashboard without finishing this activity.
        if (result) {
            startActivity(new Intent(Calculator_Activity.this, DashboardAct.class));

        } else if (this.failedAttempts < 5) {
            Log.e("HGXHAVHX", "OnFail");
            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
            this.fingerprintIcon.startAnimation(AnimationUtils.loadAnimation(Calculator_Activity.this, R.anim.bounce));
            if (Prefrancemanager.isIntruder()) {
                PhotoLockPaths.startCameraService(this);
            }

            failedAttempts++;
        } else {
            // Resets the counter, finishes the activity and removes the app's first task from the
            // recents list.
            failedAttempts = 0;
          ToastUtil.makeText(this, "To many attemption", Toast.LENGTH_SHORT, 10, true).show();

            finish();

            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) {
                return;
            }

            // Only the first task returned for this app is flagged; an empty list leaves recents
            // unchanged.
            List<ActivityManager.AppTask> tasks = am.getAppTasks();
            if (tasks != null && tasks.size() > 0) {
                tasks.get(0).setExcludeFromRecents(true);
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 is handled. When fingerprints are now enrolled, the preference is
        // turned on and a scan starts; otherwise the animation is shown and checkLockState
        // switches to setup input.
        if (requestCode != 0) {
            return;
        }
        if (fingerprintManager.hasEnrolledFingerprints()) {
            Prefrancemanager.setFinger(true);
            setupFingerprintAuth();
        } else {
            lottieView.setVisibility(View.VISIBLE);

            checkLockState();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling marks the signal as cancelled, which is what onResume checks before starting
        // a new scan.
        if (fingerprintCancel != null) fingerprintCancel.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null signal means no scan was ever started, for instance when the device checks
        // failed, so none is retried here.
        if (fingerprintCancel != null && fingerprintCancel.isCanceled()) setupFingerprintAuth();
    }

    /**
     * Replaces each character with a dot for display only. length follows the real text, so layout
     * and cursor match the typed digits.
     */
    public class PasswordMaskTransformation extends PasswordTransformationMethod {

        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new PasswordMaskTransformation.MaskedCharSequence(source);
        }

        public class MaskedCharSequence implements CharSequence {
            public CharSequence text;


            public MaskedCharSequence(CharSequence source) {
                text = source;


            }

            @Override
            public char charAt(int index) {
                // Every character is shown as a large dot
                return '\u2b24';
            }

            @Override
            public int length() {
                return text.length();
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                // Returns the real characters, not dots, so code reading a sub-range sees the
                // typed digits.
                return this.text.subSequence(start, end);
            }
        }
    }
}
