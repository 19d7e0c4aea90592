/*
 * Reacts to the Wi-Fi-only sync switch. It stores the choice under "syncwifi" through the static
 * Prefrancemanager editor and restarts Background_Service to suit it. networkInfo is the state
 * captured when this listener was built.
 */
package app.handlers;

import android.content.Intent;
import android.net.NetworkInfo;

import com.bridetix.safegard.Activity.Backup_Activity;
import com.bridetix.safegard.Service.Background_Service;
import com.bridetix.safegard.Util.Prefrancemanager;
import com.suke.widget.SwitchButton;

public class SyncWifiSwitchListener implements SwitchButton.OnCheckedChangeListener {
    public final Backup_Activity activity;
    public final NetworkInfo networkInfo;

    public SyncWifiSwitchListener(Backup_Activity activity, NetworkInfo networkInfo) {
        this.activity = activity;
        this.networkInfo = networkInfo;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean syncwifi) {
        // The service is always stopped first so that any restart below runs under the new
        // setting.
        activity.stopService(new Intent(activity, Background_Service.class));
        if (syncwifi) {
            Prefrancemanager.editor.putBoolean("syncwifi", true);
            Prefrancemanager.editor.commit();
            // Wi-Fi-only on: the service restarts only if networkInfo reports a connected or
            // connecting network; otherwise it stays stopped.
            if (networkInfo.isConnectedOrConnecting()) {
                activity.startService(new Intent(activity, Background_Service.class));
            }
        } else {
            Prefrancemanager.editor.putBoolean("syncwifi", false);
            Prefrancemanager.editor.commit();
            // Wi-Fi-only off: the service restarts unconditionally.
            activity.startService(new Intent(activity, Background_Service.class));
        }
    }
}
