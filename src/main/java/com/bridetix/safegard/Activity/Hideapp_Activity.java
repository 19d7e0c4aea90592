/*
 * Reads whether the launcher alias is disabled and lets a switch listener flip it.
 */
package com.bridetix.safegard.Activity;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.bridetix.safegard.R;
import com.suke.widget.SwitchButton;

import app.handlers.HideAppSwitchListener;
import base.BaseActivity;

/**
 * Hides the app's launcher entry. The switch shows whether the launcher alias is disabled.
 */
public class Hideapp_Activity extends BaseActivity {
    public ComponentName launcherComponent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hideapp;
    }

    @Override
    public void setupContent() {
        // The alias is named by its full class string, which must match the alias declared for the
        // launcher.
        launcherComponent = new ComponentName(this, "com.bridetix.safegard.Launcher");
        SwitchButton hideSwitch = findViewById(R.id.hide_switch);
        // Only the explicit disabled state counts as hidden; the default and enabled states both
        // leave the switch off.
        hideSwitch.setChecked(getPackageManager().getComponentEnabledSetting(launcherComponent)
                == PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
        hideSwitch.setOnCheckedChangeListener(new HideAppSwitchListener(this));
    }
}
