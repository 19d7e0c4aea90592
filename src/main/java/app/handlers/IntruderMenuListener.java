/*
 * Callback run when an AdManager ad is dismissed; it then opens the intruder screen from the
 * dashboard held by DashboardMenuHost.
 */
package app.handlers;

import android.content.Intent;

import app.ads.AdManager;
import com.bridetix.safegard.Activity.Home.Intruder_Activity;

public class IntruderMenuListener implements AdManager.DismissCallback {

    public final DashboardMenuHost host;

    public IntruderMenuListener(DashboardMenuHost host) {
        this.host = host;
    }

    @Override
    public void onDismiss() {
        host.activity.startActivity(new Intent(host.activity.context, Intruder_Activity.class));
    }
}
