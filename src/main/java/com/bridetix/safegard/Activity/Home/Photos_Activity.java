/*
 * Shows the photos hidden in one folder under PhotoLockPaths.photosDir as a three-column grid, and
 * runs hiding, deleting and unhiding for that folder. Pictures come in from the system picker
 * (request 101) or from Folder_Photo_Activity (request 103). For each one, its path is resolved, a
 * Hide row records its original path, the file is moved into the folder, and with sync on it is
 * queued for a Google Drive upload. Moves try a rename first and fall back to a channel copy; the
 * copied source is then deleted directly or, on Android 11 and up, through a MediaStore delete
 * request the user confirms. loadPhotos rebuilds the list from disk and refreshGrid rebinds it,
 * while selection state sits in static fields kept in step with PhotoAdapter.selectionMode.
 */
package com.bridetix.safegard.Activity.Home;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.PhotoBackupCallback;
import app.actions.PhotoUploadCallback;
import app.actions.PhotosBackListener;
import app.actions.PhotosMediaScanListener;
import app.actions.PhotosRescanListener;
import app.actions.PhotosScanListener;
import app.actions.UnhidePhotosRunnable;
import app.adapter.PhotoAdapter;
import app.ads.AdManager;
import base.BaseActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.services.drive.Drive;
import database.DatabaseHelper;
import app.json2.StreamJsonFactory;
import app.logging.Logger;
import models.HiddenItem;
import app.model.MediaItem;
import models.PhotoFolder;
import toast.ToastUtil;
import app.photolock.DriveFileUploader;
import app.photolock.PhotoLockPaths;
import app.photolock.UriPathResolver;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.bridetix.safegard.Activity.Folder_Photo_Activity;
import com.bridetix.safegard.R;
import com.bridetix.safegard.Util.Prefrancemanager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Lists the photos in PhotoLockPaths.photosDir/folderName. Picked images are hidden by moving them
 * there, and deleted ones are moved to recycleBinDir. Selection state lives in static fields shared
 * with PhotoAdapter.
 */
public class Photos_Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Cleared and refilled from dbHelper.getHiddenItems() each time the unhide dialog is
     * confirmed, just before UnhidePhotosRunnable starts.
     */
    public ArrayList<HiddenItem> unhideList = new ArrayList<>();
    /**
     * The grid's backing list: loadPhotos rebuilds it from disk, and the sort menu reorders it in
     * place. The same list object is handed to every new PhotoAdapter, so removals made here show
     * after notifyDataSetChanged.
     */
    public ArrayList<MediaItem> photos = new ArrayList<>();
    public RecyclerView photoRecycler;
    /**
     * Static, like photoBtnLayout, and the two swap visibility. In selection mode the
     * unhide/delete bar shows and the FAB menu hides, and every exit from selection mode swaps
     * them back.
     */
    public static FloatingActionsMenu fabMenu;
    public FloatingActionButton fabGallery, fabFolder;
    public static LinearLayout photoBtnLayout;
    public LinearLayout noImageLayout;
    /**
     * Static selection shared with PhotoAdapter. The select menu item fills it with every entry of
     * photos, and delete, back and a second select press clear it.
     */
    public static ArrayList<MediaItem> selectedPhotos = new ArrayList<>();
    public ProgressBar progressBar;
    public LinearLayout photoUnhideLayout, photoDeleteLayout;
    /**
     * Mirror of PhotoAdapter.selectionMode. Each place here that sets one sets the other to the
     * same value.
     */
    public static boolean selectionMode;
    public PhotoAdapter adapter;
    public String folderName;
    public DatabaseHelper dbHelper;
    /**
     * Starts true and turns false the first time loadPhotos finds photos while a network is
     * connected; from then on the connectivity check is skipped.
     */
    public boolean checkConnectivity = true;
    public Boolean processing = false;
    /**
     * MediaStore URIs looked up by file name for each picked image; a lookup that finds no row
     * adds null.
     */
    public List<Uri> addedUris = new ArrayList<>();
    public ImageView backButton;
    public static boolean initialized;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos);
        AdManager.showSmallNativeBanner(this, findViewById(R.id.my_template2));

        initialized = false;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // folderName picks the subfolder of both photosDir and recycleBinDir used by every
            // load, hide and delete below.
            folderName = bundle.getString("selectedFolderName");
            TextView textView = findViewById(R.id.tvSelectedName);
            textView.setText(folderName);
        }

        fabMenu = findViewById(R.id.floating_btn_photo);
        fabGallery = findViewById(R.id.fab_gallery);
        fabFolder = findViewById(R.id.fab_folder);
        photoRecycler = findViewById(R.id.photo_recycler);
        photoBtnLayout = findViewById(R.id.photo_btn_lay);
        photoUnhideLayout = findViewById(R.id.photo_unhide);
        photoDeleteLayout = findViewById(R.id.photo_delete);
        noImageLayout = findViewById(R.id.no_image);
        progressBar = findViewById(R.id.progress);
        dbHelper = new DatabaseHelper(this);
        backButton = findViewById(R.id.backButton);

        // Runs before the listeners are attached; onResume loads again right after onCreate, so
        // the grid is built twice on first start.
        loadPhotos();

        backButton.setOnClickListener(new PhotosBackListener(this));
        fabGallery.setOnClickListener(this);
        fabFolder.setOnClickListener(this);
        photoUnhideLayout.setOnClickListener(this);
        photoDeleteLayout.setOnClickListener(this);

    }

    /**
     * Rebuilds photos from the folder's files and then rebinds the grid through refreshGrid. If
     * the folder doesn't exist, photos stays empty and the empty layout shows.
     */
    public final void loadPhotos() {

        photos.clear();

        // The folder is photosDir/folderName; isDirectory is false both for a missing path and for
        // a plain file, and either way no items are read.
        File dir = new File(PhotoLockPaths.photosDir + "/" + folderName);
        if (dir.isDirectory()) {

            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                MediaItem mdata = new MediaItem();
                mdata.name = files[i].getName();
                mdata.path = files[i].getAbsolutePath();
                mdata.parent = files[i].getParent();

                File ff = new File(files[i].getAbsolutePath());
                // Byte length kept as a decimal string, e.g. "20480"; the size sort parses it back
                // with Long.parseLong.
                mdata.size = String.valueOf(ff.length());

                Date lastModDate = new Date(ff.lastModified());
                // Date.toString text of the modification time; the date sort reads it back with
                // Date.parse, so this format and that parser must stay paired.
                String dateText = String.valueOf(lastModDate);
                mdata.date = dateText;

                photos.add(mdata);
                Log.d("Data", "getImages: ====>" + files[i].getName());
            }

            // Reverses whatever order listFiles returned; listFiles itself guarantees no order.
            Collections.reverse(photos);
        }

        if (checkConnectivity) {
            if (photos.size() > 0) {
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    checkConnectivity = false;
                }
            }
        }

        refreshGrid();
    }

    //refresh layout
    public final void refreshGrid() {
        // Chooses between grid and empty layout by photos.size(); card2 follows the grid's
        // visibility.
        if (photos.size() > 0) {
            photoRecycler.setVisibility(View.VISIBLE);
            noImageLayout.setVisibility(View.GONE);
            findViewById(R.id.card2).setVisibility(View.VISIBLE);

            // Groups photos by parent directory into PhotoFolder entries. loadPhotos reads a
            // single directory, so after a load every item shares one parent and this yields one
            // group holding all photos.
            ArrayList<String> list = new ArrayList<>();
            ArrayList<PhotoFolder> folders = new ArrayList<>();
            for (int i = 0; i < photos.size(); i++) {
                MediaItem photo = photos.get(i);
                String parentFolder = photo.parent;
                if (!list.contains(parentFolder)) {
                    list.add(parentFolder);
                }
            }
            for (int i = 0; i < list.size(); i++) {
                ArrayList<MediaItem> folderPhotos = new ArrayList<>();
                for (int j = 0; j < photos.size(); j++) {
                    if (list.get(i).equals(photos.get(j).parent)) {
                        folderPhotos.add(photos.get(j));
                    }
                }
                folders.add(new PhotoFolder(list.get(i), folderPhotos));
            }

            adapter = new PhotoAdapter(this, photos);
            // Three columns, vertical, not reversed. A new adapter is set on each call so sorted
            // order shows.
            photoRecycler.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
            photoRecycler.setAdapter(adapter);
        } else {
            photoRecycler.setVisibility(View.GONE);
            noImageLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.card2).setVisibility(View.GONE);

        }
    }


    @Override
    public void onBackPressed() {

        // Back works in three steps. An open FAB menu collapses first; otherwise a visible action
        // bar ends selection mode and clears the selection; only with both closed does the
        // activity finish.
        if (fabMenu.isExpanded())
            fabMenu.collapse();
        else {
            if (photoBtnLayout.getVisibility() == View.GONE)
                super.onBackPressed();
            else {
                selectionMode = false;
                PhotoAdapter.selectionMode = false;
                fabMenu.setVisibility(View.VISIBLE);
                photoBtnLayout.setVisibility(View.GONE);
                selectedPhotos.clear();
                // The adapter redraws with the cleared selection and the selection flag off.
                adapter.notifyDataSetChanged();
            }
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.fab_gallery:
                Intent pickIntent = new Intent(Intent.ACTION_PICK);
                pickIntent.setType("image/*");
                pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                pickIntent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(pickIntent, 101);
                fabMenu.collapse();
                break;

            case R.id.fab_folder:

                // Folder_Photo_Activity opens only once the interstitial is dismissed, passing the
                // current folder name; its result returns under 103.
                AdManager.showInterstitialAd(this, new AdManager.DismissCallback() {
                    @Override
                    public void onDismiss() {
                        Intent i = new Intent(Photos_Activity.this, Folder_Photo_Activity.class);
                        i.putExtra("selectedFolderName", folderName);
                        startActivityForResult(i, 103);
                        fabMenu.collapse();
                    }
                });
                break;

            case R.id.photo_unhide:

                AlertDialog.Builder alertDialogUnhide = new AlertDialog.Builder(this);
                alertDialogUnhide.setTitle("Unhide");
                alertDialogUnhide.setMessage("Are you sure,you want to unhide this images?");
                // Confirming runs UnhideClickListener, which moves work to a worker thread; cancel
                // only dismisses.
                DialogInterface.OnClickListener unhideListener = new UnhideClickListener(this);
                alertDialogUnhide.setPositiveButton("Unhide", unhideListener);
                DialogInterface.OnClickListener unhideCancelListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                };
                alertDialogUnhide.setNegativeButton("cancel", unhideCancelListener);
                alertDialogUnhide.create().show();
                break;

            case R.id.photo_delete:
                AlertDialog.Builder alertDialogDelete = new AlertDialog.Builder(this);
                alertDialogDelete.setTitle("Delete");
                alertDialogDelete.setMessage("Are you sure,you want to delete this images?");
                DialogInterface.OnClickListener deleteListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs on the main thread, so the spinner set here doesn't get drawn until
                        // the loop and the database writes below have finished.
                        progressBar.setVisibility(View.VISIBLE);
                        // Each selected photo moves to recycleBinDir/folderName/name, and a
                        // Delete_Data row records the name (single quotes stored as "@#") and the
                        // day as dd/MM/yyyy.
                        for (int i = 0; i < selectedPhotos.size(); i++) {
                            File sourceFile = new File(selectedPhotos.get(i).path);

                            // Kept under a subfolder named like the current folder;
                            // moveFileAndScan creates the missing parent directories.
                            String recyclePath = PhotoLockPaths.recycleBinDir + "/" + folderName + "/" + selectedPhotos.get(i).name;
                            Log.e("recyclepath___", "onClick: " + recyclePath);
                            File recycleFile = new File(recyclePath);
                            System.out.println("DESTI DELETE : " + recyclePath);
                            try {
                                // moveFileAndScan catches its own errors, so control reaches the
                                // insert below after it returns. On Android 11 and up, a copied
                                // source also triggers requestDeleteUris, which reloads photos
                                // from disk.
                                moveFileAndScan(sourceFile, recycleFile);
                                Calendar c = Calendar.getInstance();
                                String name = selectedPhotos.get(i).name;
                                SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                                String date = String.valueOf(df.format(c.getTime()));
                                SQLiteDatabase db = dbHelper.getWritableDatabase();
                                ContentValues values = new ContentValues();
                                values.put("delete_name", name.replace("'", "@#"));
                                values.put("delete_date", date);
                                long newRowId = db.insert("Delete_Data", null, values);
                                db.close();
                                // The spinner is hidden here after the last item's move and insert,
                                // and after the loop in any case.
                                if (i == selectedPhotos.size() - 1) {
                                    progressBar.setVisibility(View.GONE);
                                }
                                // Removes the matching entry by equals. The notifyDataSetChanged
                                // after the loop then redraws the adapter, which holds this same
                                // list.
                                photos.remove(selectedPhotos.get(i));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        progressBar.setVisibility(View.GONE);
                        selectedPhotos.clear();

                        adapter.notifyDataSetChanged();

                        fabMenu.setVisibility(View.VISIBLE);
                        photoBtnLayout.setVisibility(View.GONE);
                        PhotoAdapter.selectionMode = false;
                        selectionMode = false;

                        // Same grid/empty switch as refreshGrid, done here without building a new
                        // adapter.
                        if (photos.size() > 0) {
                            photoRecycler.setVisibility(View.VISIBLE);
                            noImageLayout.setVisibility(View.GONE);
                            findViewById(R.id.card2).setVisibility(View.VISIBLE);
                        } else {
                            photoRecycler.setVisibility(View.GONE);
                            noImageLayout.setVisibility(View.VISIBLE);
                            findViewById(R.id.card2).setVisibility(View.GONE);

                        }

                        dialog.dismiss();
                    }
                };
                alertDialogDelete.setPositiveButton("Delete", deleteListener);
                DialogInterface.OnClickListener deleteCancelListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                };
                alertDialogDelete.setNegativeButton("cancel", deleteCancelListener);
                alertDialogDelete.create().show();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // android.R.id.home routes to onBackPressed, so the toolbar arrow follows the same
        // three-step back logic.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.select) {
            // adapter stays null until refreshGrid has found photos, so select does nothing in a
            // folder that has been empty since the screen opened.
            if (adapter != null) {

                if (!selectionMode) {
                    selectionMode = true;
                    PhotoAdapter.selectionMode = true;
                    fabMenu.setVisibility(View.GONE);
                    photoBtnLayout.setVisibility(View.VISIBLE);
                    item.setIcon(getResources().getDrawable(R.drawable.iv_select));
                    selectedPhotos.clear();
                    // Entering selection mode preselects every photo, so unhide or delete pressed
                    // at once acts on the whole folder.
                    selectedPhotos.addAll(photos);

                } else {
                    selectionMode = false;
                    PhotoAdapter.selectionMode = false;
                    fabMenu.setVisibility(View.VISIBLE);
                    photoBtnLayout.setVisibility(View.GONE);
                    item.setIcon(getResources().getDrawable(R.drawable.iv_unselect));
                    selectedPhotos.clear();
                }

                adapter.notifyDataSetChanged();
            }

        } else if (id == R.id.sort_name) {
            // Sorted ascending ignoring case, then reversed: names apple, Banana, cat end up as
            // cat, Banana, apple.
            Collections.sort(photos, new Comparator<MediaItem>() {
                @Override
                public int compare(MediaItem o1, MediaItem o2) {
                    return o1.name.compareToIgnoreCase(o2.name);
                }

            });
            Collections.reverse(photos);
            refreshGrid();
        } else if (id == R.id.sort_size) {
            // Sizes compare as numbers parsed from the strings loadPhotos stored, then reverse for
            // largest first. Sizes "50", "1500", "200" end up as 1500, 200, 50, whereas comparing
            // the strings as text would rank "50" above "1500".
            Collections.sort(photos, new Comparator<MediaItem>() {
                @Override
                public int compare(MediaItem o1, MediaItem o2) {
                    long o1Size = Long.parseLong(o1.size);
                    long o2Size = Long.parseLong(o2.size);
                    if (o1Size > o2Size) {
                        return 1;
                    } else if (o1Size == o2Size) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            });
            Collections.reverse(photos);
            refreshGrid();
        } else if (id == R.id.sort_adate) {
            // Date.parse turns the stored Date.toString text back into milliseconds. The ascending
            // order, reversed, puts the newest file first.
            Collections.sort(photos, new Comparator<MediaItem>() {
                @Override
                public int compare(MediaItem o1, MediaItem o2) {
                    long o1Date = Date.parse(o1.date);
                    long o2Date = Date.parse(o2.date);
                    if (o1Date > o2Date) {
                        return 1;
                    } else if (o1Date == o2Date) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            });
            Collections.reverse(photos);
            refreshGrid();
        }
        // Every branch returns false, including the ones that handled the item.
        return false;
    }


    /**
     * Moves sourceFile to destFile by renaming when possible, otherwise by copying bytes and
     * deleting the source. After a rename, the MediaStore row for the old path is dropped only
     * when the path has no single quote, since the path is put inside a quoted SQL literal. Then
     * destFile is scanned with PhotosScanListener. IOExceptions are logged and rethrown; other
     * throwables are only logged.
     */
    public static void moveFileToDir(Photos_Activity activity, File sourceFile, File destFile) throws IOException {
        // mkdirs creates the whole missing chain, e.g. recycleBinDir/folderName on the first move
        // into it.
        if (!destFile.getParentFile().exists()) {
            destFile.getParentFile().mkdirs();
        }
        FileChannel inputChannel = null, outputChannel = null;
        try {
            // renameTo can return false, for example when source and destination lie on different
            // filesystems; that leads to the copy branch.
            Boolean renamed = sourceFile.renameTo(destFile);
            if (renamed) {
                if (!sourceFile.getPath().contains("'"))
                    activity.getContentResolver()
                            .delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.DATA + "='" + sourceFile.getPath() + "'", null);
            } else {
                if (!destFile.exists()) {
                    destFile.createNewFile();
                }
                inputChannel = new FileInputStream(sourceFile).getChannel();
                outputChannel = new FileOutputStream(destFile).getChannel();
                // Copies from position 0 for the source's full size into destFile, which exists by
                // now and is truncated by FileOutputStream.
                outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
                inputChannel.close();
                sourceFile.delete();
            }
            MediaScannerConnection.scanFile(activity, new String[]{destFile.getPath()}, null, new PhotosScanListener(activity));
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("jkjkjkjjk123", "onClick: " + e.getMessage());
            // A failed copy reaches the caller, which keeps the photo's row.
            if (e instanceof IOException) throw (IOException) e;
        } finally {
            // Closing again is harmless, since closing an already closed channel has no effect.
            try {
                if (inputChannel != null) {
                    inputChannel.close();
                }
                if (outputChannel != null) {
                    outputChannel.close();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same rename-or-copy move as moveFileToDir, bound to this activity, with two differences. In
     * the copy branch the source is removed through requestDeleteUris on Android 11 and up, which
     * asks the user in a system dialog and reloads photos, and is deleted directly below that.
     * Both the source and destination paths are then rescanned. Every throwable is logged and
     * swallowed, so callers carry on past a failed move.
     */
    public final void moveFileAndScan(File sourceFile, File destFile) throws IOException {
        if (!destFile.getParentFile().exists()) {
            destFile.getParentFile().mkdirs();
        }
        FileChannel inputChannel = null, outputChannel = null;
        try {
            Boolean renamed = sourceFile.renameTo(destFile);
            if (renamed) {
                if (!sourceFile.getPath().contains("'"))
                    getContentResolver()
                            .delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.DATA + "='" + sourceFile.getPath() + "'", null);
            } else {
                if (!destFile.exists()) {
                    destFile.createNewFile();
                }
                inputChannel = new FileInputStream(sourceFile).getChannel();
                outputChannel = new FileOutputStream(destFile).getChannel();
                outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
                inputChannel.close();
                ArrayList<Uri> list = new ArrayList<Uri>();
                // The source's URI is found by file name, not by path. When no row matches,
                // getMediaUriByName returns null and that null goes into the list.
                list.add(getMediaUriByName(sourceFile.getName()));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    requestDeleteUris(list);
                } else {
                    sourceFile.delete();
                }

            }
            // Rescanning the source path lets MediaStore notice that the file is gone after a
            // rename or a direct delete; the destination scan then registers the new location.
            MediaScannerConnection.scanFile(this, new String[]{sourceFile.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    Logger.log("Scanned ", path, ":", uri, "ExternalStorage");
                }
            });
            MediaScannerConnection.scanFile(this, new String[]{destFile.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    Logger.log("Scanned ", path, ":", uri, "ExternalStorage");
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputChannel != null) {
                    inputChannel.close();
                }
                if (outputChannel != null) {
                    outputChannel.close();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("AFTER HIDE : " + resultCode);
        // Only RESULT_OK is handled, so a cancelled picker or folder screen changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101: //photos
                    if (data != null) {
                        // Several picks arrive as ClipData and go through ClipUrisTask and then
                        // HidePhotosTask. A single pick arrives through getData and is hidden
                        // right here on the main thread.
                        if (data.getClipData() != null) {
                            ClipData mClipData = data.getClipData();
                            new ClipUrisTask(mClipData).execute();
                        } else {
                            Uri uri = data.getData();
                            Uri selectedImageUri = null;
                            String filePath = null;

                            selectedImageUri = data.getData();
                            String path = uri.getPath();
                            File uriFile = new File(path);
                            // This name-based lookup replaces the URI assigned just above and only
                            // feeds addedUris; the file itself is located through UriPathResolver.
                            selectedImageUri = getMediaUriByName(uriFile.getName());
                            System.out.println("AFTER HIDE : " + uri.getPath());
                            addedUris.add(selectedImageUri);
                            filePath = UriPathResolver.getPath(this, uri);

                            System.out.println("MULTIPLE IMAGES : " + filePath);
                            // A null path, when the URI can't be mapped to a file, skips the hide,
                            // but the toast below still shows.
                            if (filePath != null) {
                                File pickedFile = new File(filePath);
                                File sourceFile = pickedFile;
                                File hiddenFile = new File(PhotoLockPaths.photosDir + "/" + folderName + "/" + pickedFile.getName());
                                try {

                                    String name = sourceFile.getName();
                                    String originalPath = sourceFile.getPath();

                                    // The Hide row keeps the original path for unhide, as for
                                    // several picks.
                                    SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
                                    ContentValues values = new ContentValues();
                                    values.put("hide_name", name.replace("'", "@#"));
                                    values.put("hide_path", originalPath.replace("'", "@#"));
                                    sqLiteDatabase.insert("Hide", null, values);
                                    sqLiteDatabase.close();

                                    // The Hide row with the original path is written before this
                                    // move starts.
                                    moveFileAndScan(sourceFile, hiddenFile);

                                    // With sync on, a Drive client is built for the last signed-in
                                    // Google account with the drive.file scope and
                                    // DriveFileUploader's root URL. checkFile on the hidden file's
                                    // name runs first, and its success callback carries on. With
                                    // isSyncWifi off the upload goes ahead on any connection
                                    // through PhotoUploadCallback; with it on, only when the Wi-Fi
                                    // network info reports connected or connecting, through
                                    // PhotoBackupCallback.
                                    if (Prefrancemanager.isSyncOn()) {
                                        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
                                        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(this,
                                                Collections.singleton("https://www.googleapis.com/auth/drive.file"));
                                        credential.setSelectedAccount(account.getAccount());
                                        NetHttpTransport transport = new NetHttpTransport();
                                        StreamJsonFactory jsonFactory = new StreamJsonFactory();
                                        Drive.Builder builder = new Drive.Builder(transport, jsonFactory, credential).setRootUrl(DriveFileUploader.rootUrl());
                                        builder.setApplicationName(getResources().getString(R.string.app_name));
                                        Drive drive = builder.build();
                                        DriveFileUploader uploader = new DriveFileUploader(drive);
                                        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                                        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                                        if (!Prefrancemanager.isSyncWifi()) {
                                            uploader.checkFile(hiddenFile.getName()).addOnSuccessListener(TaskExecutors.MAIN_THREAD, new PhotoUploadCallback(this, hiddenFile, uploader));
                                        } else {
                                            if (networkInfo.isConnectedOrConnecting()) {
                                                uploader.checkFile(hiddenFile.getName()).addOnSuccessListener(TaskExecutors.MAIN_THREAD, new PhotoBackupCallback(this, hiddenFile, uploader));
                                            }
                                        }
                                    }

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                        // Shown whenever data is non-null, so for several picks it appears before
                        // the background tasks have finished.
                        ToastUtil.makeText(this, "Successful Added", Toast.LENGTH_SHORT, 4, true).show();
                    }
                    break;

                case 103:
                    // getMediaUri queries and may insert into MediaStore, so the mapping runs on a
                    // worker thread. The result is posted to the main looper because
                    // AsyncTask.execute has to be called from the main thread.
                    ExecutorService executorService = Executors.newSingleThreadExecutor();
                    Looper mainLooper = Looper.getMainLooper();
                    Handler mainHandler = new Handler(mainLooper);

                    executorService.execute(new Runnable() {
                        @Override
                        public void run() {
                            Bundle bundle = data.getBundleExtra("result");
                            System.out.println("SELECTED VIDEOS : " + bundle);
                            // The pick is read from the "result" bundle under the key
                            // "selectedVideos", a serialized list of MediaItem whose path fields
                            // locate the files.
                            ArrayList<MediaItem> pickedPhotos = (ArrayList<MediaItem>) bundle.getSerializable("selectedVideos");
                            ArrayList<Uri> uris = new ArrayList<>();
                            for (int i = 0; i < pickedPhotos.size(); i++) {
                                // A path with no MediaStore row gets a new row inserted by
                                // getMediaUri; a file that no longer exists gives null.
                                uris.add(getMediaUri(new File(pickedPhotos.get(i).path)));
                                System.out.println("SELECTED VIDEOS : " + getMediaUri(new File(pickedPhotos.get(i).path)));
                            }

                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Clears the static selection held by Folder_Photo_Activity
                                    // before the hide starts.
                                    Folder_Photo_Activity.selectedImages.clear();
                                    new HidePhotosTask(uris).execute();
                                }
                            });
                        }
                    });
                    // The one task runs to its end; the thread goes after it.
                    executorService.shutdown();

                    break;
            }
        }
    }

    /**
     * Finds the image's MediaStore URI by exact DATA path and builds it as EXTERNAL_CONTENT_URI
     * plus the row id. With no row, an existing file gets a new row holding only its path, and the
     * insert's URI is returned; a missing file returns null. Example: a matching row with _ID 42
     * yields EXTERNAL_CONTENT_URI followed by "/42".
     */
    public Uri getMediaUri(File file) {
        Cursor localCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.ImageColumns._ID}, MediaStore.Images.ImageColumns.DATA + "=? ",
                new String[]{file.getAbsolutePath()}, null);
        if ((localCursor != null) && (localCursor.moveToFirst())) {
            int id = localCursor.getInt(localCursor.getColumnIndex(MediaStore.MediaColumns._ID));
            localCursor.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
        } else {
            if (localCursor != null) localCursor.close();
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * Looks up an image by DISPLAY_NAME using LIKE with the bare file name as the pattern, and
     * takes the first row's _ID. No wildcards are added, but % or _ inside the name still act as
     * wildcards, so "IMG_1.jpg" also matches "IMGA1.jpg"; SQLite's LIKE also ignores ASCII case.
     * Returns null when no row matches.
     */
    public Uri getMediaUriByName(String fileName) {
        String[] projection = new String[]{MediaStore.Images.Media._ID};

        Cursor cursor = getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                MediaStore.Images.Media.DISPLAY_NAME + " LIKE ?",
                new String[]{fileName},
                null
        );
        cursor.moveToFirst();
        // The result of moveToFirst is not checked; getCount decides whether a row is read.
        if (cursor.getCount() > 0) {
            // get the id
            long id = cursor.getLong(cursor.getColumnIndex(projection[0]));
            cursor.close();
            Uri uri = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString() + "/" + id);

            return uri;
        }
        cursor.close();
        return null;
    }

    /**
     * Hides a list of content URIs in the background, then removes the originals on the main
     * thread. For each URI it resolves a file path, writes the Hide row, moves the file into the
     * folder and, with sync on, queues a Drive upload the same way the single-pick path does.
     */
    public class HidePhotosTask extends AsyncTask<Void, Void, Void> {
        public List<Uri> sourceUris;
        /**
         * MediaStore URIs of sources left behind after a copy; sources that were renamed are
         * already gone and never appear here.
         */
        public List<Uri> hiddenUris = new ArrayList<>();

        public HidePhotosTask(List<Uri> sourceUris) {
            this.sourceUris = sourceUris;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // A failed path lookup leaves that URI out entirely: no Hide row, no move and no entry
            // in hiddenUris.
            List<Uri> sourceUris = this.sourceUris;
            List<Uri> outUris = new ArrayList<>();
            for (int i = 0; i < sourceUris.size(); i++) {
                Uri uri = sourceUris.get(i);
                String path = uri.getPath();
                Uri selectedImageUri = getMediaUriByName(new File(path).getName());
                System.out.println("AFTER HIDE : " + uri.getPath());
                addedUris.add(selectedImageUri);
                String filePath = UriPathResolver.getPath(Photos_Activity.this, uri);
                System.out.println("MULTIPLE IMAGES : " + filePath);
                if (filePath != null) {
                    File pickedFile = new File(filePath);

                    File sourceFile = pickedFile;
                    File hiddenFile = new File(PhotoLockPaths.photosDir + "/" + folderName + "/" + pickedFile.getName());
                    try {

                        String name = sourceFile.getName();
                        String originalPath = sourceFile.getPath();

                        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        String newName = name.replace("'", "@#");
                        String newPath = originalPath.replace("'", "@#");
                        values.put("hide_name", newName);
                        values.put("hide_path", newPath);
                        long j = sqLiteDatabase.insert("Hide", null, values);
                        sqLiteDatabase.close();

                        // Returns null after a successful rename, so only copied sources end up
                        // queued for deletion.
                        final Uri originalUri = moveFileAndGetUri(Photos_Activity.this, sourceFile, hiddenFile);
                        System.out.println("AFTER HIDE : " + originalUri);
                        if (originalUri != null) {
                            outUris.add(originalUri);
                        }

                        if (Prefrancemanager.isSyncOn()) {
                            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(Photos_Activity.this);
                            GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(Photos_Activity.this,
                                    Collections.singleton("https://www.googleapis.com/auth/drive.file"));
                            credential.setSelectedAccount(account.getAccount());
                            NetHttpTransport transport = new NetHttpTransport();
                            StreamJsonFactory jsonFactory = new StreamJsonFactory();
                            Drive.Builder builder = new Drive.Builder(transport, jsonFactory, credential).setRootUrl(DriveFileUploader.rootUrl());
                            builder.setApplicationName(getResources().getString(R.string.app_name));
                            Drive drive = builder.build();
                            DriveFileUploader uploader = new DriveFileUploader(drive);
                            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                            if (!Prefrancemanager.isSyncWifi()) {
                                uploader.checkFile(hiddenFile.getName()).addOnSuccessListener(TaskExecutors.MAIN_THREAD, new PhotoUploadCallback(Photos_Activity.this, hiddenFile, uploader));
                            } else {
                                if (networkInfo.isConnectedOrConnecting()) {
                                    uploader.checkFile(hiddenFile.getName()).addOnSuccessListener(TaskExecutors.MAIN_THREAD, new PhotoBackupCallback(Photos_Activity.this, hiddenFile, uploader));
                                }
                            }
                        }

                    } catch (Exception e) {
                        // A failure for one URI is printed and the loop moves on to the next.
                        e.printStackTrace();
                    }
                }

            }

            // Assigned once the loop has finished, so onPostExecute sees the complete list.
            hiddenUris = outUris;

            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);

            // On Android 11 and up the user confirms the deletion through MediaStore, and
            // requestDeleteUris reloads the list. Below that, each URI is turned back into a file
            // path, the file is deleted directly, and the list is reloaded here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Photos_Activity.this.requestDeleteUris(hiddenUris);
            } else {
                for (int i = 0; i < hiddenUris.size(); i++) {
                    File file = new File(UriPathResolver.getPath(Photos_Activity.this, hiddenUris.get(i)));
                    try {

                        file.delete();


                    } catch (Exception e) {
                        System.out.println("AFTER HIDE : " + e.getMessage());
                    }
                }
                loadPhotos();
            }
        }
    }

    /**
     * Asks the user, through MediaStore.createDeleteRequest (Android 11 and up), to confirm
     * deleting the given media. The request runs under code 3, which has no case in
     * onActivityResult, so the answer isn't read here. loadPhotos runs at once without waiting for
     * it; the moved copies are already in the folder.
     */
    public final void requestDeleteUris(final List<Uri> uris) {
        for (int i = 0; i < uris.size(); i++) {
            System.out.println("AFTER HIDE : " + uris.get(i));
        }
        try {
            ContentResolver resolver = getContentResolver();
            PendingIntent pendingIntent = MediaStore.createDeleteRequest(resolver, uris);
            startIntentSenderForResult(pendingIntent.getIntentSender(), 3, null, 0, 0, 0, null);
        } catch (Exception e) {
            System.out.println("AFTER HIDE : " + e.getMessage());
        }

        loadPhotos();
    }

    // Moves the file and returns the media URI of the source when it had to be copied
    public static Uri moveFileAndGetUri(Photos_Activity activity, File sourceFile, File destFile) {
        // Same rename-or-copy move as the other two, except that the source is never deleted here.
        // After a copy, the source's URI, found by name, is returned so the caller can remove it.
        // Both paths are scanned, the source with PhotosMediaScanListener and the destination with
        // PhotosRescanListener. Errors are printed and leave outUri as it stood.
        if (!destFile.getParentFile().exists()) {
            destFile.getParentFile().mkdirs();
        }
        FileChannel inputChannel = null, outputChannel = null;
        Uri outUri = null;
        try {
            Boolean renamed = sourceFile.renameTo(destFile);
            if (renamed) {
                if (!sourceFile.getPath().contains("'"))
                    activity.getContentResolver()
                            .delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.DATA + "='" + sourceFile.getPath() + "'", null);
            } else {
                if (!destFile.exists()) {
                    destFile.createNewFile();
                }
                inputChannel = new FileInputStream(sourceFile).getChannel();
                outputChannel = new FileOutputStream(destFile).getChannel();
                outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
                inputChannel.close();
                outUri = activity.getMediaUriByName(sourceFile.getName());
                System.out.println("ORIGINAL : " + outUri);

            }
            MediaScannerConnection.scanFile(activity, new String[]{sourceFile.getPath()}, null, new PhotosMediaScanListener(activity));
            MediaScannerConnection.scanFile(activity, new String[]{destFile.getPath()}, null, new PhotosRescanListener(activity));
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputChannel != null) {
                    inputChannel.close();
                }
                if (outputChannel != null) {
                    outputChannel.close();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return outUri;
    }

    /**
     * Copies each ClipData item's URI into uris in the background, then hands them to a new
     * HidePhotosTask from onPostExecute, which runs on the main thread. An item that carries no
     * URI adds null.
     */
    public class ClipUrisTask extends AsyncTask<Void, Void, Void> {
        public ClipData clipData;
        public List<Uri> uris = new ArrayList<>();

        public ClipUrisTask(ClipData clipData) {
            this.clipData = clipData;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                System.out.println("AFTER HIDE : " + uri);
                uris.add(uri);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            new HidePhotosTask(uris).execute();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Static flags outlive this activity, so both are reset here to keep the next screen from
        // opening in selection mode.
        Photos_Activity.selectionMode = false;
        PhotoAdapter.selectionMode = false;

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the screen returns, so files moved while it was in the background,
        // for example by the folder picker or a delete request, show up.
        loadPhotos();

    }

    /** Confirms the unhide: the selected photos go back where they were hidden from. */
    public class UnhideClickListener implements DialogInterface.OnClickListener {
        /**
         * The activity given at construction; this is an inner class, so its own code reaches the
         * outer fields directly.
         */
        public final Photos_Activity activity;

        public UnhideClickListener(Photos_Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Shows the spinner and reloads unhideList with every hidden record from the database.
            // It then runs UnhidePhotosRunnable on a single worker thread, with a main-looper
            // Handler for work that has to go back to the UI thread. The runnable receives this
            // listener.
            progressBar.setVisibility(View.VISIBLE);
            unhideList.clear();
            unhideList.addAll(dbHelper.getHiddenItems());
            System.out.println("UNHIDE PHOTS : " + selectedPhotos.size());

            ExecutorService executorService = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            executorService.execute(new UnhidePhotosRunnable(this, handler));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the select and sort items that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.menu_sort_item, menu);
        return true;
    }
}
