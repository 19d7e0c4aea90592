/*
 * Hosts the app's main screen: a start drawer with a single-column menu, a bottom navigation bar
 * that swaps fragments into R.id.fragment_load, a camera button that opens a photo or video
 * capture dialog, and a back handler that ends in an exit sheet. attachContext and bindViews fill
 * the fields that setupContent, setClickListeners, onResume and onCreate then read, so they have
 * to run first. The first time storage permission is granted, setupContent creates the
 * PhotoLockPaths folders and moves loose files into the camera folders through CopyFileTask.
 * createMediaFile and launchCapture share captureDir and captureFile, and each new file name is
 * recorded in the Prefrancemanager preferences.
 */
package com.bridetix.safegard.Activity;

import androidx.core.content.ContextCompat;
import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.bridetix.safegard.R;
import com.bridetix.safegard.Util.Prefrancemanager;

import app.handlers.DashboardMenuHost;
import app.handlers.DismissClickListener;
import app.handlers.ExitClickListener;
import app.handlers.CapturePhotoClickListener;
import app.handlers.CaptureVideoClickListener;

import app.adapter.MenuAdapter;
import app.ui2.BrowserActivity;
import app.ui2.FolderListFragment;
import app.ui2.HomeFragment;
import app.ui2.SettingsFragment;

import app.model.DrawerMenuItem;
import models.PageItem;

import app.photolock.PhotoLockPaths;

import app.ads.AdManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class DashboardAct extends BaseActivity {
    public ArrayList<DrawerMenuItem> menuItems;
    public MenuAdapter menuAdapter;
    public Context context;
    public ImageView closeDrawerButton;
    public DrawerLayout drawerLayout;
    public ImageView drawerButton, cameraButton;
    public RecyclerView navMenuList;
    public BottomNavigationView bottomNav;
    /**
     * Rebuilt on each camera-button press once CAMERA and RECORD_AUDIO are granted, replacing the
     * previous dialog.
     */
    public Dialog cameraDialog;
    public boolean paused = true;
    /**
     * Created empty in attachContext; countFiles and onResume read it by position and skip the
     * lookup when the list is shorter than that position.
     */
    public ArrayList<PageItem> pageItems;
    /**
     * Set by createMediaFile to the folder of the latest capture; a mediaType other than 0 or 1
     * leaves it as it was.
     */
    public File captureDir;
    /**
     * The file most recently made by createMediaFile, and the value it returns; null until the
     * first photo or video capture.
     */
    public File captureFile;

    /**
     * mediaType 0 starts the image camera with request code 100, and 1 starts the video camera
     * with 101. Any other value does nothing. If the target file can't be made, the IOException is
     * printed and no camera activity starts.
     */
    public static void launchCapture(DashboardAct parent, int mediaType) {
        Intent intent;
        if (mediaType == 0) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            try {
                File photoFile = parent.createMediaFile(0);
                // The camera app writes into the file through a FileProvider content URI. Its
                // authority is the package name plus ".provider", which has to match the provider
                // the app declares.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(parent.context.getApplicationContext(), parent.context.getPackageName() + ".provider", photoFile));
                parent.startActivityForResult(intent, 100);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (mediaType == 1) {
            intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            try {
                File photoFile = parent.createMediaFile(1);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(parent.context.getApplicationContext(), parent.context.getPackageName() + ".provider", photoFile));
                parent.startActivityForResult(intent, 101);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setupContent() {
        // Dexter reports the result later, in onPermissionsChecked, so the menu below is built at
        // once whether or not permission is granted. This method needs context, drawerButton,
        // navMenuList and menuItems from attachContext and bindViews.
        Dexter.withContext(context)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // With either permission denied, nothing is created and firstTime stays unset, so
                // a later call tries again.
                if (report.areAllPermissionsGranted()) {
                    System.out.println("Camera DIR : " + Prefrancemanager.preferences.getBoolean("firstTime", false));
                    if (!Prefrancemanager.preferences.getBoolean("firstTime", false)) {
                        // The flag is committed before any folder is made, so this block runs at
                        // most once while the preference is kept, even when a mkdir below fails.
                        Prefrancemanager.editor.putBoolean("firstTime", true);
                        Prefrancemanager.editor.commit();

                        // mkdir creates only the last element of a path and returns false when its
                        // parent is missing, so each folder here needs its parent to exist
                        // already. The result is only printed.
                        File lockDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/.PhotoLock");
                        if (!lockDir.exists()) {
                            System.out.println("Camera DIR : " + lockDir.mkdir());
                        }

                        File rootDir = new File(PhotoLockPaths.photosDir);
                        if (!rootDir.exists()) {
                            System.out.println("Camera DIR : " + rootDir.mkdir());
                        }

                        File recycleBinDir = new File(PhotoLockPaths.recycleBinDir);
                        if (!recycleBinDir.exists()) {
                            System.out.println("Camera DIR : " + recycleBinDir.mkdir());
                        }
                        File intruderDir = new File(PhotoLockPaths.intruderDir);
                        if (!intruderDir.exists()) {
                            System.out.println("Camera DIR : " + intruderDir.mkdir());
                        }
                        File videoDir = new File(PhotoLockPaths.videosDir);
                        if (!videoDir.exists()) {
                            System.out.println("Camera DIR : " + videoDir.mkdir());
                        }

                        // When the camera videos folder is new, every plain file directly in
                        // videosDir is moved into it, one CopyFileTask each, and subfolders are
                        // left alone. If the folder already exists, nothing is moved.
                        File cameraVideosRootDir = new File(PhotoLockPaths.cameraVideosDir);
                        if (!cameraVideosRootDir.exists()) {
                            cameraVideosRootDir.mkdir();
                            File folderPath = new File(PhotoLockPaths.videosDir);
                            File[] fileName = folderPath.listFiles();
                            if (fileName != null) {
                                for (int j = 0; j < fileName.length; j++) {
                                    if (!fileName[j].isDirectory()) {
                                        new CopyFileTask(fileName[j], cameraVideosRootDir).execute();
                                    }
                                }
                            }
                        }
                        // The same move applies to photos: plain files in photosDir go to the new
                        // camera photos folder. For example, three images and one subfolder in
                        // photosDir start three tasks.
                        File cameraPhotosRootDir = new File(PhotoLockPaths.cameraPhotosDir);
                        if (!cameraPhotosRootDir.exists()) {
                            cameraPhotosRootDir.mkdir();
                            File folderPath = new File(PhotoLockPaths.photosDir);
                            File[] fileName = folderPath.listFiles();
                            if (fileName != null) {
                                for (int j = 0; j < fileName.length; j++) {
                                    if (!fileName[j].isDirectory()) {
                                        new CopyFileTask(fileName[j], cameraPhotosRootDir).execute();
                                    }
                                }
                            }
                        }


                        // The remaining photo and video category folders are only created here,
                        // never filled.
                        File familyphotosRootDir = new File(PhotoLockPaths.familyPhotosDir);
                        if (!familyphotosRootDir.exists()) {
                            familyphotosRootDir.mkdir();
                        }

                        File friendphotosRootDir = new File(PhotoLockPaths.friendsPhotosDir);
                        if (!friendphotosRootDir.exists()) {
                            friendphotosRootDir.mkdir();
                        }

                        File myphotosRootDir = new File(PhotoLockPaths.myPhotosDir);
                        if (!myphotosRootDir.exists()) {
                            myphotosRootDir.mkdir();
                        }

                        File privatephotosRootDir = new File(PhotoLockPaths.privatePhotosDir);
                        if (!privatephotosRootDir.exists()) {
                            privatephotosRootDir.mkdir();
                        }

                        ///VIDEOS//

                        File familyvideosRootDir = new File(PhotoLockPaths.familyVideosDir);
                        if (!familyvideosRootDir.exists()) {
                            familyvideosRootDir.mkdir();
                        }

                        File friendvideosRootDir = new File(PhotoLockPaths.friendsVideosDir);
                        if (!friendvideosRootDir.exists()) {
                            friendvideosRootDir.mkdir();
                        }

                        File myvideosRootDir = new File(PhotoLockPaths.myVideosDir);
                        if (!myvideosRootDir.exists()) {
                            myvideosRootDir.mkdir();
                        }

                        File privatevideosRootDir = new File(PhotoLockPaths.privateVideosDir);
                        if (!privatevideosRootDir.exists()) {
                            privatevideosRootDir.mkdir();
                        }


                    }
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                // Continuing the token lets the system permission dialog appear without an
                // explanation shown first.
                permissionToken.continuePermissionRequest();
            }

        }).check();
        drawerButton.setImageDrawable(getResources().getDrawable(R.drawable.drawer_icon));
        // Nine drawer entries in this order set the MenuAdapter positions. Only "Home", at
        // position 0, passes true as its third argument.
        menuItems.add(new DrawerMenuItem("Home", R.drawable.drawer_home, true, null, false));
        menuItems.add(new DrawerMenuItem("Browser", R.drawable.drawer_browser, false, null, false));
        menuItems.add(new DrawerMenuItem("Secret Note", R.drawable.drawer_note, false, null, false));
        menuItems.add(new DrawerMenuItem("Contact", R.drawable.drawer_contact, false, null, false));
        menuItems.add(new DrawerMenuItem("Recycle Bin", R.drawable.drawer_recycle, false, null, false));
        menuItems.add(new DrawerMenuItem("Password", R.drawable.drawer_pass, false, null, false));
        menuItems.add(new DrawerMenuItem("Cloud Backup", R.drawable.drawer_cloudd, false, null, false));
        menuItems.add(new DrawerMenuItem("Settings", R.drawable.drawer_setting, false, null, false));
        menuItems.add(new DrawerMenuItem("Intruder Selfie", R.drawable.drawer_selfie, false, null, false));
        // DashboardMenuHost receives this activity as the route from a menu tap back to the
        // dashboard.
        menuAdapter = new MenuAdapter(context, menuItems, new DashboardMenuHost(this));
        // One span makes the grid a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
        navMenuList.setLayoutManager(gridLayoutManager);
        navMenuList.setAdapter(menuAdapter);
    }

    /**
     * mediaType 0 makes an empty .jpg in cameraPhotosDir and stores its name under "cimage";
     * mediaType 1 makes an empty .mp4 in cameraVideosDir and stores it under "rvideo".
     * createTempFile puts generated digits between prefix and suffix, so two calls in the same
     * second still get distinct names: "Image_" plus the yyyyMMdd_HHmmss stamp plus digits plus
     * ".jpg". Any other mediaType returns the previous captureFile, which is null before the first
     * capture.
     */
    public final File createMediaFile(int mediaType) throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName;

        if (mediaType == 0) {
            imageFileName = "Image_" + timeStamp;
            captureDir = new File(PhotoLockPaths.cameraPhotosDir);
            // mkdirs builds the whole parent chain, then mkdir adds the last folder.
            // createTempFile throws IOException if the folder still doesn't exist.
            if (!captureDir.getParentFile().exists()) captureDir.getParentFile().mkdirs();
            if (!captureDir.exists()) captureDir.mkdir();
            captureFile = File.createTempFile(imageFileName, ".jpg", captureDir);
            // commit writes synchronously, so the name is stored before launchCapture hands the
            // file to the camera app.
            Prefrancemanager.editor.putString("cimage", captureFile.getName());
            Prefrancemanager.editor.commit();
        } else if (mediaType == 1) {
            imageFileName = "Video_" + timeStamp;
            captureDir = new File(PhotoLockPaths.cameraVideosDir);
            if (!captureDir.getParentFile().exists()) captureDir.getParentFile().mkdirs();
            if (!captureDir.exists()) captureDir.mkdir();
            // Same steps as the photo branch, with the video folder, prefix and ".mp4" suffix.
            captureFile = File.createTempFile(imageFileName, ".mp4", captureDir);
            Prefrancemanager.editor.putString("rvideo", captureFile.getName());
            Prefrancemanager.editor.commit();
        }
        return captureFile;
    }

    /**
     * The transaction targets R.id.fragment_load. addToBackStack throws rather than committing a
     * transaction that may not go on the back stack.
     */
    public void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_load, fragment, null);
        // add the transaction to the back stack under the name "frag"
        fragmentTransaction.addToBackStack("frag");
        fragmentTransaction.commit();
    }


    @Override
    public void onBackPressed() {
        // With the start drawer closed, a tab shown over the first one is popped, and that ends the
        // press. The first tab is on the stack too, so with it alone the press goes on below.
        if (!drawerLayout.isDrawerOpen(GravityCompat.START) && getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
            return;
        }
        // With the drawer open, the press only closes it. Otherwise the exit sheet appears; the
        // press is never passed to super, so leaving goes through the sheet's exit button.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            final com.google.android.material.bottomsheet.BottomSheetDialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(DashboardAct.this, R.style.dialog_style);
            dialog.setContentView(R.layout.exitdialog);
            SharedPreferences preferences = getSharedPreferences("USER PREFS", MODE_PRIVATE);
            // "Exitad" defaults to "1", so the ad area is tried unless another value was stored.
            // It becomes visible only when AdManager already holds a loaded native ad.
            String ad_show_val = preferences.getString("Exitad", "1");
            if (ad_show_val.equals("1")) {
                TemplateView template = dialog.findViewById(R.id.my_template);
                RelativeLayout admobbanner_rl = dialog.findViewById(R.id.ad_rl);
                Log.e("nativecount", "Inside NativeLoad: " + AdManager.nativeShowCount);
                if (AdManager.nativeAd != null) {
                    admobbanner_rl.setVisibility(View.VISIBLE);
                    template.setVisibility(View.VISIBLE);
                    template.setNativeAd(AdManager.nativeAd);
                    Log.e("native_kfdfdf", AdManager.nativeAd + " Firstnativeshow: " + AdManager.nativeLoadCount);
                    // canLoadNative is set true only on the path where the cached ad was placed in
                    // the sheet.
                    AdManager.canLoadNative = true;
                }
            }

            View exitButton = dialog.findViewById(R.id.tv_exit);
            // ExitClickListener receives both this activity and the sheet it acts from.
            exitButton.setOnClickListener(new ExitClickListener(this, dialog));
            dialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recounts the photo and video folders each time the screen returns, matched to pageItems
        // positions 0 and 2.
        countFiles(PhotoLockPaths.photosDir, 0);
        countFiles(PhotoLockPaths.videosDir, 2);

        // menuAdapter stays null until setupContent has run, so an earlier resume skips the drawer
        // reset.
        if(menuAdapter != null) {
            int _selectedPosition = menuAdapter.selectedPosition;
            if (_selectedPosition != -1) {
                // requireNonNull throws NullPointerException on a null entry at the old selected
                // position or at position 0.
                Objects.requireNonNull(menuAdapter.items.get(_selectedPosition));
            }
            Objects.requireNonNull(menuAdapter.items.get(0));
            // The drawer highlight returns to the first entry, Home, on every resume, and
            // notifyDataSetChanged redraws all rows.
            menuAdapter.selectedPosition = 0;
            menuAdapter.notifyDataSetChanged();
        }

    }


    /**
     * Moves one file into destDir under the same name: copied on a background thread, then removed.
     */
    public class CopyFileTask extends AsyncTask<Void, Void, Void> {
        /**
         * Callers here pass only plain files. For a directory, opening the stream fails and
         * onPostExecute deletes its direct children instead.
         */
        public File sourceFile;
        public File destDir;

        public CopyFileTask(File sourceFile, File destDir) {
            this.sourceFile = sourceFile;
            this.destDir = destDir;
        }


        @Override
        public Void doInBackground(Void... voids) {
            try {
                File file = this.sourceFile;
                // The copy keeps the source's name, and an existing file of that name in destDir
                // is overwritten.
                File dest = new File(destDir + "/" + sourceFile.getName());
                // A source that vanished before the task ran is skipped quietly, and no copy is
                // made for onPostExecute to compare.
                if (file.exists()) {
                    FileChannel src = new FileInputStream(file).getChannel();
                    FileChannel dst = null;
                    try {
                        dst = new FileOutputStream(dest).getChannel();
                        if (dst != null && src != null) {
                            // transferFrom writes src.size() bytes at offset 0 of the destination.
                            dst.transferFrom(src, 0, src.size());
                        }
                    } finally {
                        // Both channels are closed in finally, including when the transfer throws.
                        if (src != null) {
                            src.close();
                        }
                        if (dst != null) {
                            dst.close();
                        }
                    }
                }
            } catch (IOException e) {
                // The IOException is printed and swallowed, so onPostExecute still runs. Its
                // length check then keeps the source when the copy is short or missing.
                e.printStackTrace();
                System.out.println("DELETED FILE : =====> " + e.getMessage());
            }
            return null;

        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // listFiles returns null for a plain file, so this loop acts only when sourceFile is a
            // directory.
            File[] files = sourceFile.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
            // A plain source file goes once its copy is whole.
            File copy = new File(destDir + "/" + sourceFile.getName());
            // For example, a 5,000-byte source whose copy also has 5,000 bytes is deleted, while a
            // 0-byte copy left by a failed transfer keeps it.
            if (sourceFile.isFile() && copy.length() == sourceFile.length()) sourceFile.delete();
        }
    }


    @Override
    public void setClickListeners() {
        drawerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isDrawerVisible is also true while the drawer slides, so a tap during the
                // animation closes it.
                if (drawerLayout.isDrawerVisible(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    drawerLayout.openDrawer(GravityCompat.START, true);
                }
            }
        });

        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The capture dialog is built only after CAMERA and RECORD_AUDIO are both granted;
                // a denial leaves the tap without effect.
                Dexter.withContext(DashboardAct.this)
                        .withPermissions(
                                Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO
                        ).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            cameraDialog = new Dialog(context, R.style.WideDialog);
                            cameraDialog.setContentView(R.layout.dialog_camera_new);
                            cameraDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            LinearLayout dialog_camera = cameraDialog.findViewById(R.id.dialog_camera);
                            LinearLayout dialog_video = cameraDialog.findViewById(R.id.dialog_video);
                            LinearLayout close = cameraDialog.findViewById(R.id.close);

                            close.setOnClickListener(new DismissClickListener(DashboardAct.this));
                            // Each capture option's handler receives this activity plus the other
                            // option's view.
                            dialog_camera.setOnClickListener(new CapturePhotoClickListener(DashboardAct.this, dialog_video));
                            dialog_video.setOnClickListener(new CaptureVideoClickListener(DashboardAct.this, dialog_camera));

                            Window window = cameraDialog.getWindow();
                            window.setGravity(Gravity.CENTER);
                            // MATCH_PARENT in both directions with the transparent background
                            // makes the dialog cover the whole window.
                            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            cameraDialog.show();
                            cameraDialog.setCancelable(true);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                    }

                }).check();

            }
        });
        closeDrawerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawer(Gravity.LEFT);
            }
        });
        bottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(android.view.MenuItem item) {
                int id = item.getItemId();
                // Each item builds a new fragment and pushes it through showFragment, so every
                // tap, even on the current tab, adds a back-stack entry.
                if (id == R.id.home) {
                    showFragment(new HomeFragment());
                } else if (id == R.id.browser) {
                    showFragment(new BrowserActivity());
                } else if (id == R.id.recyclerbin) {
                    Bundle bundle = new Bundle();
                    // FolderListFragment reads its folder from "selectedPath", here the recycle
                    // bin.
                    bundle.putString("selectedPath", PhotoLockPaths.recycleBinDir);
                    FolderListFragment fragment = new FolderListFragment();
                    fragment.setArguments(bundle);
                    showFragment(fragment);
                } else if (id == R.id.setting) {
                    showFragment(new SettingsFragment());
                }
                // Returning true for every id marks the tapped item as selected, unmatched ids
                // included.
                return true;
            }
        });

    }

    @Override
    public void attachContext(Context _c) {
        // Must run before setupContent, onResume and countFiles, which use this context and these
        // lists.
        context = _c;
        menuItems = new ArrayList<DrawerMenuItem>();
        pageItems = new ArrayList<PageItem>();
    }

    @Override
    public void bindViews() {
        // findViewById returns null until the content view is set, so this has to follow setting
        // the layout.
        drawerButton = findViewById(R.id.drawerButton);
        drawerLayout = findViewById(R.id.drawerLayout);
        navMenuList = findViewById(R.id.navMenuListView);
        cameraButton = findViewById(R.id.camera);
        closeDrawerButton = findViewById(R.id.close_drawer);
        bottomNav = findViewById(R.id.bottomNavigationView);


        TextView tvDrawerLogo = findViewById(R.id.tvDrawerLogo);

        tvDrawerLogo.setTextColor(ContextCompat.getColor(DashboardAct.this, R.color.themecolor));
        new LinearGradient(0, 0, tvDrawerLogo.getPaint().measureText(tvDrawerLogo.getText().toString()), tvDrawerLogo.getTextSize(),
                new int[]{ContextCompat.getColor(DashboardAct.this, R.color.themecolor), ContextCompat.getColor(DashboardAct.this, R.color.themecolor)},
                new float[]{0, 1}, Shader.TileMode.CLAMP);


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dashboard;
    }

    public void countFiles(String path, int pos) {
        // pos picks the pageItems entry for this folder; the lookup is skipped when the list is
        // shorter, so an empty list never throws.
        if (pageItems.size() > pos) {
            Objects.requireNonNull(pageItems.get(pos));
        }
        AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
            public int count = 0;

            @Override
            public Void doInBackground(Void... params) {
                // Counts direct entries, files and subfolders alike. A folder with four images and
                // one subfolder gives 5, while a path that isn't a directory, or a failed listing,
                // leaves 0.
                File dir = new File(path);
                if (dir.isDirectory()) {
                    File[] files = dir.listFiles();
                    if (files != null) {
                        count = files.length;
                    }
                    System.out.println("ALL IMAGES : " + count);
                }
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (pageItems.size() > pos) {
                    Objects.requireNonNull(pageItems.get(pos));
                }
            }
        };
        asyncTask.execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 311) {
            System.out.println("ALL ACCESS : " + Environment.isExternalStorageManager());
            Environment.isExternalStorageManager();
        }
        // Request 105 with data reports "isSucess" = true to the caller
        // and ends this activity; other results, such as a camera capture, return here.
        if (requestCode == 105 && resultCode == RESULT_OK && null != data) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("isSucess", true);
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a fresh start, selecting Home fires the bottom-nav listener, which shows HomeFragment
        // and puts the first entry on the back stack. After recreation the fragment manager
        // restores its own stack, so this is skipped. bottomNav has to be bound by the time
        // super.onCreate returns.
        if (savedInstanceState == null) {
            bottomNav.setSelectedItemId(R.id.home);
        }
    }

    @Override
    public void onPause() {

            Log.e("KLJHSBDSGVHDS", paused + "::PAUSEEE:");

        super.onPause();
    }


}
