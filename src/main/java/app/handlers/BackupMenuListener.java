/*
 * Callback that AdManager runs when an ad is dismissed; it then opens the backup screen, reaching
 * the dashboard through the activity held by the shared DashboardMenuHost.
 */
package app.handlers;

import android.content.Intent;

import app.ads.AdManager;
import com.bridetix.safegard.Activity.Backup_Activity;

public class BackupMenuListener implements AdManager.DismissCallback {

    public final DashboardMenuHost host;

    public BackupMenuListener(DashboardMenuHost host) {
        this.host = host;
    }

    @Override
    public void onDismiss() {
        host.activity.startActivity(new Intent(host.activity.context, Backup_Activity.class));
    }
}
