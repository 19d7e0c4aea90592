/*
 * Wraps the private "USER PREFS" preferences used by the ad code, opens an editor when
 * constructed, and returns the stored app ID or "ca" when none is set.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

public class AdPreferences {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public AdPreferences(Context context){
        preferences = context.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }
    public String getAdAppId(){
        return preferences.getString("admappid","ca");
    }
}
