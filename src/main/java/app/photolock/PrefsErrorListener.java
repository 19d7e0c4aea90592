/*
 * Volley's error callback for the ad-settings request only logs the error's text at error level.
 * Nothing is retried or written.
 */
package app.photolock;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed ad-settings request keeps the stored settings, or their defaults.
 */
public class PrefsErrorListener implements Response.ErrorListener {
    public final Context context;

    public PrefsErrorListener(Context context) {
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("PrefsErrorListener", "Ad settings not loaded: " + error);
    }
}
