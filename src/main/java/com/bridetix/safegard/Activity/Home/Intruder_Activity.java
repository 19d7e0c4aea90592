/*
 * Shows the intruder selfies stored in the intruder folder and manages the capture setting.
 * onCreate wires the views and a non-cancelable dialog whose switch asks for the camera, while
 * onResume rescans the folder each time so new selfies appear. A grant for request 110 may also
 * send the user to the overlay setting, then turns capture on and closes the dialog. The static
 * selection list, delete button and selectionMode are shared with the adapter and the listeners,
 * and onCreate resets them.
 */
package com.bridetix.safegard.Activity.Home;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridetix.safegard.R;
import com.bridetix.safegard.Util.Prefrancemanager;
import com.suke.widget.SwitchButton;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import app.actions.CameraPermissionListener;
import app.actions.IntruderCloseListener;
import app.actions.IntruderDeleteListener;
import app.actions.IntruderScanListener;
import app.adapter.IntruderPhotoAdapter;
import app.model.MediaItem;
import app.photolock.PhotoLockPaths;
import base.BaseActivity;
import database.DatabaseHelper;

/**
 * The intruder selfies: a grid of the pictures taken on wrong PINs. While intruder capture is off,
 * a dialog offers its switch, which needs the camera permission (request 110).
 */
public class Intruder_Activity extends BaseActivity {
    /**
     * Static so the adapter and the delete listener work on the same list; onCreate clears it for
     * each visit.
     */
    public static ArrayList<MediaItem> selectedItems = new ArrayList<>();
    public static View deleteButton;
    /** True while every selfie is selected. */
    public static boolean selectionMode = false;

    public int counter;
    public Dialog dialog;
    public DatabaseHelper dbHelper;
    public ArrayList<MediaItem> items = new ArrayList<>();
    public IntruderPhotoAdapter adapter;
    public RecyclerView recycler;
    public LinearLayout emptyLayout;
    public View contentLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intruder);
        recycler = findViewById(R.id.intruder_recycler);
        emptyLayout = findViewById(R.id.no_intruder);
        contentLayout = findViewById(R.id.card2);
        deleteButton = findViewById(R.id.intruder_delete);
        dbHelper = new DatabaseHelper(this);
        selectedItems.clear();
        selectionMode = false;
        // The adapter keeps its own static flag, so both must be reset together or the grid would
        // open still in selecting mode.
        IntruderPhotoAdapter.selectionMode = false;
        findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        deleteButton.setOnClickListener(new IntruderDeleteListener(this));
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        dialog = new Dialog(this, R.style.WideDialog);
        dialog.setContentView(R.layout.dialog_intruder);
        ((SwitchButton) dialog.findViewById(R.id.intruder_switch)).setOnCheckedChangeListener(new CameraPermissionListener(this));
        dialog.findViewById(R.id.intruder_close).setOnClickListener(new IntruderCloseListener(this));
        // Without cancel, the dialog closes only through its switch flow or its close button.
        dialog.setCancelable(false);
        // The dialog is shown only while intruder capture is still off in the preferences.
        if (!Prefrancemanager.isIntruder()) {
            dialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        items.clear();
        // listFiles gives null when the folder is missing or unreadable, which leaves the list
        // empty and shows the empty layout.
        File[] files = new File(PhotoLockPaths.intruderDir).listFiles();
        if (files != null) {
            for (File file : files) {
                MediaItem item = new MediaItem();
                item.name = file.getName();
                item.path = file.getAbsolutePath();
                item.parent = file.getParent();
                items.add(item);
            }
        }
        // A fresh adapter each resume, so deletions made elsewhere are not shown as stale items.
        adapter = new IntruderPhotoAdapter(this, items);
        recycler.setAdapter(adapter);
        recycler.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        emptyLayout.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        contentLayout.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Asks to draw over other apps, which the capture on a wrong PIN needs. */
    public void requestOverlayPermission() {
        startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a granted first result for request 110 turns capture on; a denial leaves the dialog
        // open.
        if (requestCode == 110 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // canDrawOverlays exists from API 23, as in the switch listener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                requestOverlayPermission();
            }
            Prefrancemanager.setIntruder(true);
            dialog.dismiss();
        }
    }

    /** Moves a selfie, making the destination's folders, and lets the media store know. */
    public static void hideFile(Intruder_Activity activity, File source, File destination) throws IOException {
        // Files.move fails when the target's parent folder is missing, so the folders are made
        // first.
        destination.getParentFile().mkdirs();
        // An existing file at the destination is overwritten instead of making the move fail.
        Files.move(source.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Both paths are scanned so the media store drops the old entry and indexes the new one.
        MediaScannerConnection.scanFile(activity, new String[]{source.getPath(), destination.getPath()}, null,
                new IntruderScanListener(activity));
    }
}
