/*
 * Wraps the dashboard activity for the menu callbacks, which reach it through the public activity
 * field.
 */
package app.handlers;

import com.bridetix.safegard.Activity.DashboardAct;

import app.adapter.MenuAdapter;

public class DashboardMenuHost implements MenuAdapter.MenuListener {
    public final DashboardAct activity;

    public DashboardMenuHost(DashboardAct activity) {
        this.activity = activity;
    }
}
