/*
 * Turns FingerprintManager's three outcomes into one callback carrying a boolean and a message.
 * callback must be assigned before a scan reports, because every handler calls it directly.
 */
package fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

/**
 * Hands the outcome of a fingerprint scan to its callback: a match, or a miss with the reason.
 */
public class FingerprintHandler extends FingerprintManager.AuthenticationCallback {
    public final Context context;
    public Callback callback;

    public FingerprintHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        callback.onFingerprintResult(true, null);
    }

    @Override
    public void onAuthenticationFailed() {
        // Called for a finger that did not match; the sensor keeps listening, so this can fire
        // several times within one session.
        callback.onFingerprintResult(false, "Fingerprint not recognised");
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // An error ends the session; String.valueOf turns a null message into the text "null".
        callback.onFingerprintResult(false, String.valueOf(errString));
    }

    /** Told whether a scan matched. */
    public interface Callback {
        void onFingerprintResult(boolean result, String errString);
    }
}
