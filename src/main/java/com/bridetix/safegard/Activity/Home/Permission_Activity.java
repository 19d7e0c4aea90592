/*
 * On the allow button, asks for five permissions at once through Dexter. Only when every one is
 * granted is the flag stored and the next screen opened; otherwise nothing changes and the user
 * can press again.
 */
package com.bridetix.safegard.Activity.Home;

import android.content.Context;
import android.Manifest;
import android.view.View;

import com.bridetix.safegard.Activity.Calculator_Activity;
import com.bridetix.safegard.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import ads.NavigationHelper;
import base.BaseActivity;

/**
 * Asks for the permissions the app uses. Once all are granted, "Permission" is stored in
 * "myPrefs" and the calculator opens.
 */
public class Permission_Activity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_permission;
    }

    @Override
    public void setClickListeners() {
        findViewById(R.id.btnAllow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A single request covers the camera, microphone, contacts and storage read and
                // write permissions.
                Dexter.withContext(Permission_Activity.this)
                        .withPermissions(
                                Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.READ_CONTACTS,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // Any denied permission, even one, skips both the flag and the navigation.
                        if (report.areAllPermissionsGranted()) {
                            // commit writes the flag before moving on, so the next start sees
                            // permission already given.
                            getApplicationContext().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit().putBoolean("Permission", true).commit();
                            NavigationHelper.launch(Permission_Activity.this, Calculator_Activity.class, Calculator_Activity.class);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        // No explanation is shown; the system dialog is simply allowed to appear
                        // again.
                        permissionToken.continuePermissionRequest();
                    }
                }).check();
            }
        });
    }
}
