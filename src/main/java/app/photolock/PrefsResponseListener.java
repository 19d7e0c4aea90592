/*
 * Volley's success callback copies the known keys from the JSON reply into the shared ad editor,
 * ints first and then strings, and saves once at the end.
 */
package app.photolock;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.bridetix.safegard.Util.Prefrancemanager;

import org.json.JSONObject;

/**
 * Takes the remote ad settings and keeps each one the answer carries in "USER PREFS", where
 * AdManager, AdPreferences and AppOpenManager read them: how often interstitials and native ads
 * show, the ad unit ids and the app id.
 */
public class PrefsResponseListener implements Response.Listener<JSONObject> {
    public static final String[] INT_KEYS = {"AdmShowclick", "NativeAdmShowclick"};
    public static final String[] STRING_KEYS = {"adminterid", "admnativeid", "admappid", "Exitad"};

    public final Context context;
    public final Prefrancemanager application;

    public PrefsResponseListener(Context context, Prefrancemanager application) {
        this.context = context;
        this.application = application;
    }

    @Override
    public void onResponse(JSONObject response) {
        SharedPreferences.Editor editor = application.adHelper.editor;
        // has() guards every write, so a key missing from the reply keeps its stored value instead
        // of being reset.
        for (String key : INT_KEYS) {
            if (response.has(key)) {
                // optInt gives 0 when the value is not a number, and optString gives any value as
                // text, so a value of the wrong type is still stored.
                editor.putInt(key, response.optInt(key));
            }
        }
        for (String key : STRING_KEYS) {
            if (response.has(key)) {
                editor.putString(key, response.optString(key));
            }
        }
        // apply saves the whole batch at once and returns without waiting for the write to finish.
        editor.apply();
    }
}
