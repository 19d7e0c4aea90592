/*
 * Callback run when an AdManager ad is dismissed; it then opens the password list screen from the
 * dashboard held by DashboardMenuHost.
 */
package app.handlers;

import android.content.Intent;

import app.ads.AdManager;
import com.bridetix.safegard.Activity.Home.Password_Activity;

public class PasswordsMenuListener implements AdManager.DismissCallback {

    public final DashboardMenuHost host;

    public PasswordsMenuListener(DashboardMenuHost host) {
        this.host = host;
    }

    @Override
    public void onDismiss() {
        host.activity.startActivity(new Intent(host.activity.context, Password_Activity.class));
    }
}
