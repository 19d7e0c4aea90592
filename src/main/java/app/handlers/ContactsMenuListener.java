/*
 * Callback run when an AdManager ad is dismissed; it then opens the contacts screen from the
 * dashboard held by DashboardMenuHost.
 */
package app.handlers;

import android.content.Intent;

import app.ads.AdManager;
import com.bridetix.safegard.Activity.Home.Contact_Activity;

public class ContactsMenuListener implements AdManager.DismissCallback {

    public final DashboardMenuHost host;

    public ContactsMenuListener(DashboardMenuHost host) {
        this.host = host;
    }

    @Override
    public void onDismiss() {
        host.activity.startActivity(new Intent(host.activity.context, Contact_Activity.class));
    }
}
