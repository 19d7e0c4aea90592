/*
 * Shows the backup settings: one switch for syncing, one for syncing over Wi-Fi only, and a row
 * that opens Drivefolder_Activity after an interstitial ad. onCreate sets up a Google Drive API
 * client, loads both switch states from Prefrancemanager, and then attaches SyncOnSwitchListener
 * and SyncWifiSwitchListener. Each listener gets this activity and the Wi-Fi NetworkInfo read
 * during onCreate.
 */
package com.bridetix.safegard.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.AdManager;
import app.handlers.SyncOnSwitchListener;
import app.handlers.SyncWifiSwitchListener;

import com.google.android.ads.nativetemplates.TemplateView;
import com.bridetix.safegard.R;
import com.bridetix.safegard.Util.Prefrancemanager;
import com.suke.widget.SwitchButton;

import androidx.appcompat.app.AppCompatActivity;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;

import app.photolock.DriveFileUploader;

import java.util.Collections;
import java.util.concurrent.Executors;

public class Backup_Activity extends AppCompatActivity implements View.OnClickListener {
    public SwitchButton syncAllSwitch, syncWifiSwitch;
    public LinearLayout driveFolderView;


    /**
     * Forwards to the back dispatcher, so registered back callbacks get the first chance to handle
     * it.
     */
    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_backup);

        RelativeLayout adContainer = findViewById(R.id.ad_rl);
        TemplateView template = findViewById(R.id.my_template);

        ImageView imageViewrefresh = findViewById(R.id.bannerimg);

        FrameLayout flBannerad = findViewById(R.id.framcustom);

        AdManager.showNativeAd(this, template, adContainer, imageViewrefresh, flBannerad);

        ((ImageView) findViewById(R.id.backButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes the on-screen arrow through the same back handling as the system back
                // button.
                Backup_Activity.this.onBackPressed();
            }
        });
        // Google API client for the drive.file scope; the built instance is not kept
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(this, Collections.singleton("https://www.googleapis.com/auth/drive.file"));
        // The client is pointed at the base URL given by DriveFileUploader.rootUrl() rather than
        // the builder's default.
        Drive.Builder builder = new Drive.Builder(new NetHttpTransport(), new GsonFactory(), credential).setRootUrl(DriveFileUploader.rootUrl());
        builder.setApplicationName(getResources().getString(R.string.app_name));
        builder.build();
        Executors.newSingleThreadExecutor();
        syncAllSwitch = findViewById(R.id.sync_all);
        syncWifiSwitch = findViewById(R.id.sync_wifi);
        driveFolderView = findViewById(R.id.drivefolder);
        TextView textView = findViewById(R.id.email);
        // The saved states are applied before the listeners are attached, so restoring them does
        // not fire either listener.
        syncAllSwitch.setChecked(Prefrancemanager.isSyncOn());
        syncWifiSwitch.setChecked(Prefrancemanager.isSyncWifi());
        // The Wi-Fi info is read once here, so both listeners see the Wi-Fi state from when the
        // screen opened, and the value can be null on devices without Wi-Fi.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        syncAllSwitch.setOnCheckedChangeListener(new SyncOnSwitchListener(this, activeNetworkInfo));
        syncWifiSwitch.setOnCheckedChangeListener(new SyncWifiSwitchListener(this, activeNetworkInfo));
        // Only the drive folder row uses this activity as its click listener; the switches use
        // their own listeners.
        driveFolderView.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.drivefolder) {
            // The folder screen opens only after the ad is dismissed, because the start call lives
            // in the dismiss callback.
            AdManager.showInterstitialAd(this, new AdManager.DismissCallback() {
                @Override
                public void onDismiss() {
                    Backup_Activity.this.startActivity(new Intent(Backup_Activity.this, Drivefolder_Activity.class));
                }

            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the toolbar home item is handled; it goes through onBackPressed and still returns
        // false.
        if (menuItem.getItemId() != android.R.id.home) {
            return false;
        }
        onBackPressed();
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
