/*
 * Reacts to the backup screen's sync switch. It stores the choice under "syncon" through the
 * static Prefrancemanager editor and starts or stops Background_Service. Whether it starts depends
 * on the Wi-Fi-only setting and on networkInfo captured when this listener was built.
 */
package app.handlers;

import android.content.Intent;
import android.net.NetworkInfo;

import com.bridetix.safegard.Activity.Backup_Activity;
import com.bridetix.safegard.Service.Background_Service;
import com.bridetix.safegard.Util.Prefrancemanager;
import com.suke.widget.SwitchButton;

public class SyncOnSwitchListener implements SwitchButton.OnCheckedChangeListener {
    public final Backup_Activity activity;
    public final NetworkInfo networkInfo;

    public SyncOnSwitchListener(Backup_Activity activity, NetworkInfo networkInfo) {
        this.activity = activity;
        this.networkInfo = networkInfo;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean syncon) {
        // commit() writes synchronously, so the service sees the new value when it starts.
        if (syncon) {
            Prefrancemanager.editor.putBoolean("syncon", true);
            Prefrancemanager.editor.commit();
            // With Wi-Fi-only sync off the service starts at once; with it on, it starts only if
            // networkInfo reports a connected or connecting network, otherwise nothing starts.
            if (!Prefrancemanager.isSyncWifi()) {
                activity.startService(new Intent(activity, Background_Service.class));
            } else if (networkInfo.isConnectedOrConnecting()) {
                activity.startService(new Intent(activity, Background_Service.class));
            }
        } else {
            // Turning sync off stores false and stops the service.
            Prefrancemanager.editor.putBoolean("syncon", false);
            Prefrancemanager.editor.commit();
            activity.stopService(new Intent(activity, Background_Service.class));
        }
    }
}
