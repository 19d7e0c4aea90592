/*
 * Callback run when an AdManager ad is dismissed; it then opens the notes screen from the
 * dashboard held by DashboardMenuHost.
 */
package app.handlers;

import android.content.Intent;

import app.ads.AdManager;
import com.bridetix.safegard.Activity.Home.Note_Activity;

public class NotesMenuListener implements AdManager.DismissCallback {

    public final DashboardMenuHost host;

    public NotesMenuListener(DashboardMenuHost host) {
        this.host = host;
    }

    @Override
    public void onDismiss() {
        host.activity.startActivity(new Intent(host.activity.context, Note_Activity.class));
    }
}
