/*
 * Hides videos by moving them into a named folder under PhotoLockPaths.videosDir, shows that
 * folder as a three-column grid, and lets the user sort the grid, send a selection to the recycle
 * bin, or unhide it. Videos come from the system picker (request 101, either one item or a
 * ClipData set) or from Folder_Video_Activity (request 103). Each video gets a row in the Hide
 * table and is moved by a rename-or-copy helper. When sync is on, it is also checked and uploaded
 * to Google Drive. On API 30 and above, the originals are removed through a media store delete
 * request. The public static fields floatingMenu, selectionBar, selectedVideos and selectMode hold
 * the selection state, are kept in step with VideoAdapter.selectionMode, and are reset on back and
 * on destroy. reloadVideos rereads the folder and rebuilds the grid, and it runs on create, on
 * resume and after each hide.
 */
package com.bridetix.safegard.Activity.Home;

import android.content.ClipData;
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.bridetix.safegard.Activity.Folder_Video_Activity;
import com.bridetix.safegard.R;
import com.bridetix.safegard.Util.Prefrancemanager;

import app.actions.UnhideVideosRunnable;
import app.actions.VideoBackupCallback;
import app.actions.VideoUploadCallback;
import app.actions.VideosMediaScanListener;
import app.actions.VideosScanListener;
import app.actions.VideosScanReceiver;
import app.actions.VideosStorageScanListener;

import app.adapter.VideoAdapter;

import app.ads.AdManager;

import database.DatabaseHelper;

import app.logging.Logger;

import app.model.MediaItem;

import app.photolock.DriveFileUploader;
import app.photolock.PhotoLockPaths;
import app.photolock.UriPathResolver;

import toast.ToastUtil;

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
import java.util.concurrent.Executors;

/**
 * This activity is the click listener for four buttons: the gallery and folder floating buttons,
 * and the unhide and delete buttons on the selection bar.
 */
public class Videos_Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so it is reassigned on every onCreate. It is shown whenever select mode is off and
     * hidden while the selection bar is shown.
     */
    public static FloatingActionsMenu floatingMenu;
    /**
     * Its visibility doubles as the select-mode flag for onBackPressed: GONE means not selecting,
     * so back leaves the screen.
     */
    public static LinearLayout selectionBar;
    /**
     * Filled with every video when select mode is turned on from the menu. It is cleared when
     * select mode ends and after a delete, and the delete and unhide actions read it.
     */
    public static ArrayList<MediaItem> selectedVideos = new ArrayList<>();
    /**
     * Kept equal to VideoAdapter.selectionMode. Every place that changes one of them also changes
     * the other.
     */
    public static boolean selectMode = false;
    public FloatingActionButton folderFab;
    public FloatingActionButton galleryFab;
    public LinearLayout unhideButton;
    public LinearLayout deleteButton;
    public RecyclerView videoRecycler;
    /**
     * Read from the "selectedFolderName" extra, and used as the last directory name for both the
     * hidden folder and the recycle-bin folder.
     */
    public String folderName;
    /**
     * Rebuilt from the folder's files by reloadVideos. The sort menu reorders it in place before
     * the grid is rebuilt.
     */
    public ArrayList<MediaItem> videos = new ArrayList<>();
    public VideoAdapter adapter;
    public LinearLayout emptyView;
    public DatabaseHelper dbHelper;
    /**
     * Stays true until a reload finds at least one video while a network is connected.
     */
    public boolean needsNetworkCheck = true;

    // Moves a video by renaming it, or by copying it when the rename fails
    public static void moveVideoFile(Videos_Activity activity, File source, File target) {
        // The parent folder is created first so that both the rename and the copy have a
        // destination.
        if (!target.getParentFile().exists()) {
            target.getParentFile().mkdirs();
        }
        try {
            // renameTo succeeds only when the move needs no copy. The old media store row is then
            // removed by its _data path.
            if (source.renameTo(target)) {
                // The path goes inside a single-quoted selection string, so a path containing a
                // quote returns early and its media store row is left as it is.
                if (source.getPath().contains("'")) {
                    return;
                }
                activity.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data='" + source.getPath() + "'", null);
                return;
            } else if (target.exists()) {
                if (Build.VERSION.SDK_INT >= 30) {
                    if (source.exists()) {
                        System.out.println("AFTER HIDE : delete ----> " + activity.getContentResolver().delete(FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", source), null, null));
                    }
                    System.out.println("AFTER HIDE : delete ----> 0");
                    return;
                }
                source.delete();
                return;
            } else {
                // Copy path: transferFrom copies inChannel.size() bytes starting at position 0
                // into the new target file.
                target.createNewFile();
                FileChannel inChannel = new FileInputStream(source).getChannel();
                FileChannel outChannel = null;
                try {
                    outChannel = new FileOutputStream(target).getChannel();
                    outChannel.transferFrom(inChannel, 0, inChannel.size());
                    inChannel.close();
                    ArrayList<Uri> arrayList = new ArrayList<>();
                    arrayList.add(activity.findVideoUriByName(activity, source.getName()));
                    System.out.println("AFTER HIDE : " + source.getAbsolutePath());
                    System.out.println("AFTER HIDE : " + Build.VERSION.SDK_INT);
                    // The source is removed only after the copy has finished, so a failed copy
                    // leaves the original in place.
                    if (Build.VERSION.SDK_INT >= 30) {
                        System.out.println("AFTER HIDE : delete ----> " + activity.getContentResolver().delete(FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", source), null, null));
                    } else {
                        source.delete();
                    }
                    // Both paths are scanned so that the media store drops the source entry and
                    // picks up the hidden copy.
                    MediaScannerConnection.scanFile(activity, new String[]{source.getPath()}, null, new VideosMediaScanListener(activity));
                    MediaScannerConnection.scanFile(activity, new String[]{target.getPath()}, null, new VideosStorageScanListener(activity));
                    inChannel.close();
                } catch (Exception e) {
                    System.out.println("AFTER HIDE : " + e.getMessage());
                } finally {
                    // Both channels are closed even when the copy or the later steps throw.
                    inChannel.close();
                    if (outChannel != null) {
                        outChannel.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Moves a video and returns the media store uri of the copied source, if any
    public static Uri moveVideoFileForUri(Videos_Activity activity, File source, File target) throws IOException {
        if (!target.getParentFile().exists()) {
            target.getParentFile().mkdirs();
        }
        Uri uri = null;
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            // This branch is the only one that sets a uri. A successful rename returns null
            // because the source path no longer exists.
            if (!source.renameTo(target)) {
                if (!target.exists()) {
                    target.createNewFile();
                }
                inChannel = new FileInputStream(source).getChannel();
                outChannel = new FileOutputStream(target).getChannel();
                try {
                    outChannel.transferFrom(inChannel, 0, inChannel.size());
                    inChannel.close();
                    // The lookup goes by the source's display name after the copy. The source is
                    // not deleted here; the caller uses this uri to delete the original.
                    uri = activity.findVideoUriByName(activity, source.getName());
                    System.out.println("AFTER HIDE : " + uri);
                } catch (Throwable error) {
                    if (inChannel != null) {
                        inChannel.close();
                    }
                    if (outChannel != null) {
                        outChannel.close();
                    }
                    // Rethrown to the outer catch, which prints it. A copy that fails before this
                    // lookup therefore returns null.
                    throw error;
                }
            } else {
                if (!source.getPath().contains("'")) {
                    activity.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data='" + source.getPath() + "'", null);
                }
            }
            // Both paths are scanned after either a rename or a copy, so the media store reflects
            // the move.
            MediaScannerConnection.scanFile(activity, new String[]{source.getPath()}, null, new VideosScanListener(activity));
            MediaScannerConnection.scanFile(activity, new String[]{target.getPath()}, null, new VideosScanReceiver(activity));
            if (inChannel != null) {
                inChannel.close();
            }
            if (outChannel != null) {
                outChannel.close();
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
        return uri;
    }

    /**
     * Rebuilds the list from whatever files are in the folder right now, then refreshes the grid.
     * If the folder is missing, the list stays empty and the empty view is shown.
     */
    public final void reloadVideos() {
        this.videos.clear();
        File file = new File(PhotoLockPaths.videosDir + "/" + this.folderName);
        if (file.isDirectory()) {
            // Each file in the folder, of any type, becomes one MediaItem.
            File[] listFiles = file.listFiles();
            for (int i = 0; i < listFiles.length; i++) {
                MediaItem mediaItem = new MediaItem();
                mediaItem.name = listFiles[i].getName();
                mediaItem.path = listFiles[i].getAbsolutePath();
                mediaItem.parent = listFiles[i].getParent();
                File videoFile = new File(listFiles[i].getAbsolutePath());
                // Size is stored as the byte count in decimal text, which the size sort parses
                // back with Long.parseLong.
                mediaItem.size = String.valueOf(videoFile.length());
                Date date = new Date(videoFile.lastModified());
                // The date is stored as Date.toString() text, which the date sort parses back with
                // Date.parse.
                mediaItem.date = String.valueOf(date);
                this.videos.add(mediaItem);
            }
            // Shows the files in the reverse of the order listFiles returned them.
            Collections.reverse(this.videos);
        }
        if (this.needsNetworkCheck && this.videos.size() > 0) {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                this.needsNetworkCheck = false;
            }
        }
        // updateVideoView needs videoRecycler and emptyView to be set, so this method must not run
        // before onCreate has found those views.
        updateVideoView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed picks are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        // For example, requestCode 3 with RESULT_OK fails both the 101 and the 103 test, so
        // nothing happens.
        if (requestCode != 101) {
            if (requestCode == 103) {
                Bundle bundleExtra = intent.getBundleExtra("result");
                System.out.println("SELECTED VIDEOS : " + bundleExtra);
                // Folder_Video_Activity returns its picks as a serializable list of MediaItem
                // under "selectedVideos" inside the "result" bundle.
                ArrayList pickedVideos = (ArrayList) bundleExtra.getSerializable("selectedVideos");
                ArrayList uris = new ArrayList();
                for (int i = 0; i < pickedVideos.size(); i++) {
                    File file = new File(((MediaItem) pickedVideos.get(i)).path);
                    // findVideoUri inserts a media store row for a file that exists but has none,
                    // so each existing file yields a uri.
                    uris.add(findVideoUri(file));
                    System.out.println("SELECTED VIDEOS : " + findVideoUri(new File(((MediaItem) pickedVideos.get(i)).path)));
                }
                // The picker screen's static selection is cleared so that it opens empty the next
                // time.
                Folder_Video_Activity.selectedItems.clear();
                // The picked videos are moved by HideUrisTask off the UI thread.
                new HideUrisTask(uris).execute(new Void[0]);
            }
        } else if (intent != null) {
            if (intent.getClipData() != null) {
                // A multi-select pick arrives as ClipData. HideClipDataTask collects its uris and
                // then chains into HideUrisTask.
                new HideClipDataTask(intent.getClipData()).execute(new Void[0]);
                int itemCount = intent.getClipData().getItemCount();
                for (int i = 0; i < itemCount; i++) {
                    Uri uri = intent.getClipData().getItemAt(i).getUri();
                    System.out.println("AFTER HIDE : " + uri);
                }
            } else {
                // A single pick arrives as getData and is hidden right here on the UI thread.
                File source = new File(UriPathResolver.getPath(this, intent.getData()));
                String targetPath = PhotoLockPaths.videosDir + "/" + this.folderName + "/" + source.getName();
                File target = new File(targetPath);
                try {
                    String name = source.getName();
                    String path = source.getPath();
                    SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
                    ContentValues contentValues = new ContentValues();
                    // Quotes are swapped for "@#" before storing, so "my'clip.mp4" is saved as
                    // "my@#clip.mp4".
                    contentValues.put("hide_name", name.replace("'", "@#"));
                    contentValues.put("hide_path", path.replace("'", "@#"));
                    writableDatabase.insert("Hide", null, contentValues);
                    writableDatabase.close();
                    // The Hide row is written before the move, so a move that throws still leaves
                    // the row in place.
                    moveVideo(source, target);
                    if (Prefrancemanager.isSyncOn()) {
                        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
                        // The credential asks only for the drive.file scope and uses the last
                        // signed-in Google account.
                        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(this, Collections.singleton("https://www.googleapis.com/auth/drive.file"));
                        credential.setSelectedAccount(account.getAccount());
                        Drive drive = new Drive.Builder(new NetHttpTransport(), new GsonFactory(), credential).setRootUrl(DriveFileUploader.rootUrl()).setApplicationName(getResources().getString(R.string.app_name)).build();
                        DriveFileUploader driveFileUploader = new DriveFileUploader(drive);
                        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                        // With the wifi-only setting off, the upload path is always taken. With it
                        // on, the backup path runs only while wifi is connected or connecting;
                        // otherwise nothing is uploaded.
                        if (!Prefrancemanager.isSyncWifi()) {
                            driveFileUploader.checkFile(target.getName()).addOnSuccessListener(TaskExecutors.MAIN_THREAD, new VideoUploadCallback(this, target, driveFileUploader));
                        } else if (networkInfo.isConnectedOrConnecting()) {
                            driveFileUploader.checkFile(target.getName()).addOnSuccessListener(TaskExecutors.MAIN_THREAD, new VideoBackupCallback(this, target, driveFileUploader));
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The toast appears for both branches, before any background hide has finished.
            ToastUtil.makeText(this, "Successful Added", Toast.LENGTH_SHORT, ToastUtil.SUCCESS, true).show();
            UriPathResolver.getPath(this, intent.getData());
        }
    }

    @Override
    public void onBackPressed() {
        if (floatingMenu.isExpanded()) {
            floatingMenu.collapse();
        } else if (selectionBar.getVisibility() == View.GONE) {
            super.onBackPressed();
        } else {
            selectMode = false;
            VideoAdapter.selectionMode = false;
            floatingMenu.setVisibility(View.VISIBLE);
            selectionBar.setVisibility(View.GONE);
            selectedVideos.clear();
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab_folder:
                // The folder picker opens only after the interstitial ad is dismissed, and its
                // result comes back as request 103.
                AdManager.showInterstitialAd(this, new AdManager.DismissCallback() {
                    @Override
                    public void onDismiss() {
                        Intent intent = new Intent(Videos_Activity.this, Folder_Video_Activity.class);
                        intent.putExtra("selectedFolderName", Videos_Activity.this.folderName);
                        Videos_Activity.this.startActivityForResult(intent, 103);
                        Videos_Activity.floatingMenu.collapse();
                    }
                });
                return;
            case R.id.fab_gallery:
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("video/*");
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, 101);
                floatingMenu.collapse();
                return;
            case R.id.video_delete:
                AlertDialog.Builder deleteBuilder = new AlertDialog.Builder(this);
                deleteBuilder.setTitle("Delete");
                deleteBuilder.setMessage("Are you sure,you want to delete this videos?");
                DialogInterface.OnClickListener deleteListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Each selected video is moved to recycleBinDir/folderName/name and then
                        // gets a Delete_Data row dated dd/MM/yyyy, such as 05/03/2024.
                        for (int j = 0; j < Videos_Activity.selectedVideos.size(); j++) {
                            File file = new File(Videos_Activity.selectedVideos.get(j).path);
                            try {
                                Videos_Activity.this.moveVideo(file, new File(PhotoLockPaths.recycleBinDir + "/" + Videos_Activity.this.folderName + "/" + Videos_Activity.selectedVideos.get(j).name));
                                Calendar calendar = Calendar.getInstance();
                                String name = Videos_Activity.selectedVideos.get(j).name;
                                String date = String.valueOf(new SimpleDateFormat("dd/MM/yyyy").format(calendar.getTime()));
                                SQLiteDatabase writableDatabase = Videos_Activity.this.dbHelper.getWritableDatabase();
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("delete_name", name.replace("'", "@#"));
                                contentValues.put("delete_date", date);
                                writableDatabase.insert("Delete_Data", null, contentValues);
                                writableDatabase.close();
                                // The item is removed only after the move succeeds. If an
                                // IOException occurs, the video stays in the list and no
                                // Delete_Data row is written.
                                Videos_Activity.this.videos.remove(Videos_Activity.selectedVideos.get(j));
                                // One toast is shown for each video deleted, not one for the whole
                                // batch.
                                ToastUtil.makeText(Videos_Activity.this, "Successful deleted", Toast.LENGTH_SHORT, 8, true).show();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        Videos_Activity.selectedVideos.clear();
                        Videos_Activity.this.adapter.notifyDataSetChanged();
                        VideoAdapter.selectionMode = false;
                        Videos_Activity.selectMode = false;
                        Videos_Activity.floatingMenu.setVisibility(View.VISIBLE);
                        Videos_Activity.selectionBar.setVisibility(View.GONE);
                        // The grid is not rebuilt here; only the visibility of the grid, the empty
                        // view and card2 is updated to match what remains.
                        if (Videos_Activity.this.videos.size() > 0) {
                            Videos_Activity.this.videoRecycler.setVisibility(View.VISIBLE);
                            Videos_Activity.this.emptyView.setVisibility(View.GONE);
                            Videos_Activity.this.findViewById(R.id.card2).setVisibility(View.VISIBLE);
                        } else {
                            Videos_Activity.this.videoRecycler.setVisibility(View.GONE);
                            Videos_Activity.this.emptyView.setVisibility(View.VISIBLE);
                            Videos_Activity.this.findViewById(R.id.card2).setVisibility(View.GONE);
                        }
                        dialogInterface.dismiss();
                    }
                };
                deleteBuilder.setPositiveButton("Delete", deleteListener);
                DialogInterface.OnClickListener deleteCancelListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                };
                deleteBuilder.setNegativeButton("cancel", deleteCancelListener);
                deleteBuilder.create().show();
                return;
            case R.id.video_unhide:
                AlertDialog.Builder unhideBuilder = new AlertDialog.Builder(this);
                unhideBuilder.setTitle("Unhide");
                unhideBuilder.setMessage("Are you sure,you want to unhide this videos?");
                // Confirming hands the unhide to UnhideClickListener, which runs it on a
                // background executor.
                DialogInterface.OnClickListener unhideListener = new UnhideClickListener(this);
                unhideBuilder.setPositiveButton("Unhide", unhideListener);
                DialogInterface.OnClickListener unhideCancelListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                };
                unhideBuilder.setNegativeButton("cancel", unhideCancelListener);
                unhideBuilder.create().show();
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_videos);
        AdManager.showSmallNativeBanner(this, (TemplateView) findViewById(R.id.my_template2));
        ((ImageView) findViewById(R.id.backButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Videos_Activity.this.onBackPressed();
            }
        });
        // Without extras, folderName stays null and the paths built from it end in "null".
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.folderName = extras.getString("selectedFolderName");
            ((TextView) findViewById(R.id.tvSelectedName)).setText(this.folderName);
        }
        floatingMenu = findViewById(R.id.floating_btn_video);
        this.galleryFab = findViewById(R.id.fab_gallery);
        this.folderFab = findViewById(R.id.fab_folder);
        this.videoRecycler = findViewById(R.id.video_recycler);
        selectionBar = findViewById(R.id.video_btn_lay);
        this.unhideButton = findViewById(R.id.video_unhide);
        this.deleteButton = findViewById(R.id.video_delete);
        this.emptyView = findViewById(R.id.no_video);
        this.dbHelper = new DatabaseHelper(this);
        // This reload comes after every view lookup that reloadVideos and updateVideoView depend
        // on.
        reloadVideos();
        this.galleryFab.setOnClickListener(this);
        this.folderFab.setOnClickListener(this);
        this.unhideButton.setOnClickListener(this);
        this.deleteButton.setOnClickListener(this);
    }

    /** Confirms the unhide: the selected videos go back where they were hidden from. */
    public class UnhideClickListener implements DialogInterface.OnClickListener {
        /**
         * Holds the activity that built the dialog.
         */
        public final Videos_Activity activity;

        public UnhideClickListener(Videos_Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // The Hide rows give the original paths. Unhiding runs on a new single-thread
            // executor, off the UI thread, and is given a Handler bound to the main looper.
            Executors.newSingleThreadExecutor().execute(new UnhideVideosRunnable(this, new Handler(Looper.getMainLooper())));
            dialogInterface.dismiss();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sort_item, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static flags outlive the activity, so they are reset here to keep the next screen
        // from opening in select mode.
        selectMode = false;
        VideoAdapter.selectionMode = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        ArrayList<MediaItem> arrayList;
        Comparator comparator;
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
        } else if (itemId != R.id.select) {
            switch (itemId) {
                case R.id.sort_adate:
                    arrayList = this.videos;
                    comparator = new Comparator() {
                        @Override
                        public int compare(Object first, Object second) {
                            // The long difference is mapped to -1, 0 or 1 instead of being cast to
                            // int. A gap of about 25 days already passes Integer.MAX_VALUE
                            // milliseconds, so a cast could flip the sign.
                            long difference = Date.parse(((MediaItem) first).date) - Date.parse(((MediaItem) second).date);
                            return difference > 0 ? 1 : difference == 0 ? 0 : -1;
                        }
                    };
                    break;
                case R.id.sort_name:
                    arrayList = this.videos;
                    comparator = new Comparator() {
                        @Override
                        public int compare(Object first, Object second) {
                            // Names are compared with case ignored, so "b.mp4" sorts before
                            // "C.mp4".
                            return ((MediaItem) first).name.compareToIgnoreCase(((MediaItem) second).name);
                        }
                    };
                    break;
                case R.id.sort_size:
                    arrayList = this.videos;
                    comparator = new Comparator() {
                        @Override
                        public int compare(Object first, Object second) {
                            // The same sign mapping avoids int overflow when sizes differ by more
                            // than about 2 GB.
                            long difference = Long.parseLong(((MediaItem) first).size) - Long.parseLong(((MediaItem) second).size);
                            return difference > 0 ? 1 : difference == 0 ? 0 : -1;
                        }
                    };
                    break;
                default:
                    return false;
            }
            // Each comparator sorts in ascending order and the reverse then flips it, so the
            // newest, last-named or largest video ends up first.
            Collections.sort(arrayList, comparator);
            Collections.reverse(this.videos);
            updateVideoView();
        } else if (this.adapter != null) {
            if (!selectMode) {
                selectMode = true;
                VideoAdapter.selectionMode = true;
                menuItem.setIcon(getResources().getDrawable(R.drawable.iv_select));
                selectedVideos.clear();
                // Entering select mode selects every video at once. The delete and unhide buttons
                // then act on all of them unless the selection is changed elsewhere.
                selectedVideos.addAll(this.videos);
                floatingMenu.setVisibility(View.GONE);
                selectionBar.setVisibility(View.VISIBLE);
            } else {
                selectMode = false;
                VideoAdapter.selectionMode = false;
                floatingMenu.setVisibility(View.VISIBLE);
                selectionBar.setVisibility(View.GONE);
                menuItem.setIcon(getResources().getDrawable(R.drawable.iv_unselect));
                selectedVideos.clear();
            }
            // The adapter is told to redraw so that each cell shows the new selection mode.
            this.adapter.notifyDataSetChanged();
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up files moved by other screens, such as the recycle bin
        // or the unhide task.
        reloadVideos();
    }

    // Moves a video by renaming it, or by copying it and removing the source when the rename fails
    public final void moveVideo(File source, File target) throws IOException {
        if (!target.getParentFile().exists()) {
            target.getParentFile().mkdirs();
        }
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            // A successful rename needs no copy. Only the old media store row is removed, and a
            // path containing a quote skips that removal, as in moveVideoFile.
            if (source.renameTo(target)) {
                if (!source.getPath().contains("'")) {
                    getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data='" + source.getPath() + "'", null);
                }
            } else {
                if (!target.exists()) {
                    target.createNewFile();
                }
                inChannel = new FileInputStream(source).getChannel();
                outChannel = new FileOutputStream(target).getChannel();
                try {
                    outChannel.transferFrom(inChannel, 0, inChannel.size());
                    inChannel.close();
                    ArrayList<Uri> arrayList = new ArrayList<>();
                    // The original is found by its display name so that API 30 and above can
                    // delete it through the media store.
                    arrayList.add(findVideoUriByName(this, source.getName()));
                    System.out.println("AFTER HIDE : " + source.getAbsolutePath());
                    System.out.println("AFTER HIDE : " + Build.VERSION.SDK_INT);
                    if (Build.VERSION.SDK_INT >= 30) {
                        // On API 30 and above the source cannot be deleted here.
                        // requestMediaDelete shows the system delete dialog and reloads the list.
                        requestMediaDelete(arrayList);
                    } else {
                        source.delete();
                    }
                } catch (Throwable error) {
                    if (inChannel != null) {
                        inChannel.close();
                    }
                    if (outChannel != null) {
                        outChannel.close();
                    }
                    throw error;
                }
            }
            // Both scans run after either a rename or a copy. Their results are only logged.
            MediaScannerConnection.scanFile(this, new String[]{source.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    Logger.log("Scanned ", path, ":", uri, "ExternalStorage");
                }
            });
            MediaScannerConnection.scanFile(this, new String[]{target.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    Logger.log("Scanned ", path, ":", uri, "ExternalStorage");
                }
            });
            if (inChannel != null) {
                inChannel.close();
            }
            if (outChannel != null) {
                outChannel.close();
            }
        } catch (Throwable error) {
            error.printStackTrace();
            // A failed move reaches the caller, which then records no deletion.
            if (error instanceof IOException) throw (IOException) error;
        }
    }

    /**
     * Looks up the row whose _data equals the absolute path. If there is none, it inserts a row
     * for a file that exists and returns null for one that does not.
     */
    public Uri findVideoUri(File file) {
        String absolutePath = file.getAbsolutePath();
        Cursor query = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{absolutePath}, null);
        if (query != null && query.moveToFirst()) {
            int id = query.getInt(query.getColumnIndex("_id"));
            query.close();
            // An _id of 42 gives EXTERNAL_CONTENT_URI with "/42" appended.
            return Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "" + id);
        }
        if (query != null) query.close();
        if (!file.exists()) {
            return null;
        } else {
            ContentValues contentValues = new ContentValues();
            contentValues.put("_data", absolutePath);
            return getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
        }
    }

    /**
     * LIKE is given the raw name, so "_" and "%" in a file name act as wildcards, and the first
     * matching row wins.
     */
    public Uri findVideoUriByName(Context context, String name) {
        String[] projection = {"_id"};
        Cursor query = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, "_display_name LIKE ?", new String[]{name}, null);
        query.moveToFirst();
        // No match returns null, and a null entry then ends up in the caller's uri list.
        if (query.getCount() <= 0) {
            query.close();
            return null;
        }
        long id = query.getLong(query.getColumnIndex(projection[0]));
        query.close();
        // Builds the same content-uri form as findVideoUri, with the id appended to the external
        // video uri.
        return Uri.parse(MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString() + "/" + id);
    }

    /**
     * A new adapter is built on every call. The grid has 3 columns and scrolls vertically. An
     * empty list hides the grid and the second card and shows the empty view
     * instead.
     */
    public final void updateVideoView() {
        if (this.videos.size() > 0) {
            this.videoRecycler.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
            findViewById(R.id.card2).setVisibility(View.VISIBLE);
            this.adapter = new VideoAdapter(this, this.videos);
            this.videoRecycler.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
            this.videoRecycler.setAdapter(this.adapter);
            return;
        }
        this.videoRecycler.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.VISIBLE);
        findViewById(R.id.card2).setVisibility(View.GONE);
    }

    /**
     * Collects the uris from a multi-select pick and then starts HideUrisTask with them.
     */
    public class HideClipDataTask extends AsyncTask<Void, Void, Void> {
        public ClipData clipData;
        public List<Uri> pendingUris = new ArrayList<>();

        public HideClipDataTask(ClipData clipData) {
            this.clipData = clipData;
        }

        @Override
        public Void doInBackground(Void... params) {
            // Item uris are read in ClipData order, one per picked video.
            for (int i = 0; i < this.clipData.getItemCount(); i++) {
                this.pendingUris.add(this.clipData.getItemAt(i).getUri());
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            System.out.println("AFTER HIDE : 1  ---> " + this.pendingUris.size());
            // onPostExecute runs on the main thread, so HideUrisTask is started from there.
            new HideUrisTask(this.pendingUris).execute(new Void[0]);
        }
    }

    /**
     * Hides each uri as its own step: it writes a Hide row, moves the file, and starts a Drive
     * check if sync is on. Afterwards it removes the originals that were copied rather than
     * renamed.
     */
    public class HideUrisTask extends AsyncTask<Void, Void, Void> {
        public List<Uri> uriResults = new ArrayList<>();
        public List<Uri> pendingUris;

        public HideUrisTask(List<Uri> list) {
            this.pendingUris = list;
            System.out.println("AFTER HIDE : called  ---> ");
        }

        @Override
        public Void doInBackground(Void... params) {
            ArrayList<Uri> copiedUris = new ArrayList<>();
            for (int i = 0; i < this.pendingUris.size(); i++) {
                // The uri is resolved to a file path. The target keeps the same file name inside
                // the current folder.
                File file = new File(UriPathResolver.getPath(Videos_Activity.this, this.pendingUris.get(i)));
                String targetPath = PhotoLockPaths.videosDir + "/" + Videos_Activity.this.folderName + "/" + file.getName();
                File target = new File(targetPath);
                try {
                    String name = file.getName();
                    String path = file.getPath();
                    SQLiteDatabase writableDatabase = Videos_Activity.this.dbHelper.getWritableDatabase();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("hide_name", name.replace("'", "@#"));
                    contentValues.put("hide_path", path.replace("'", "@#"));
                    // The Hide row is written before the move, so a failed move still leaves the
                    // row behind.
                    writableDatabase.insert("Hide", null, contentValues);
                    writableDatabase.close();
                    // A non-null uri means the file was copied and its original still exists, so
                    // it is queued for removal.
                    Uri movedUri = Videos_Activity.moveVideoFileForUri(Videos_Activity.this, file, target);
                    if (movedUri != null) {
                        copiedUris.add(movedUri);
                    }
                    // Uses the same Drive flow as a single pick, but it starts from the background
                    // thread, with its callbacks posted to the main thread.
                    if (Prefrancemanager.isSyncOn()) {
                        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(Videos_Activity.this);
                        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(Videos_Activity.this, Collections.singleton("https://www.googleapis.com/auth/drive.file"));
                        credential.setSelectedAccount(account.getAccount());
                        Drive drive = new Drive.Builder(new NetHttpTransport(), new GsonFactory(), credential).setRootUrl(DriveFileUploader.rootUrl()).setApplicationName(Videos_Activity.this.getResources().getString(R.string.app_name)).build();
                        DriveFileUploader driveFileUploader = new DriveFileUploader(drive);
                        NetworkInfo networkInfo = ((ConnectivityManager) Videos_Activity.this.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                        if (!Prefrancemanager.isSyncWifi()) {
                            driveFileUploader.checkFile(target.getName()).addOnSuccessListener(TaskExecutors.MAIN_THREAD, new VideoUploadCallback(Videos_Activity.this, target, driveFileUploader));
                        } else if (networkInfo.isConnectedOrConnecting()) {
                            driveFileUploader.checkFile(target.getName()).addOnSuccessListener(TaskExecutors.MAIN_THREAD, new VideoBackupCallback(Videos_Activity.this, target, driveFileUploader));
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    System.out.println("AFTER HIDE : error  ---> " + e.getMessage());
                }
            }
            // The list is read in onPostExecute once the loop ends. Items whose move failed are
            // left out of it.
            this.uriResults = copiedUris;
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            List<Uri> list = this.uriResults;
            System.out.println("AFTER HIDE : 2  ---> " + list.size());
            // On API 30 and above the originals go through a single delete request for the whole
            // batch, which also reloads the list.
            if (Build.VERSION.SDK_INT >= 30) {
                Videos_Activity.this.requestMediaDelete(list);
                return;
            }
            // Below API 30 each returned uri's file is deleted directly, and the list is reloaded
            // afterwards.
            for (int i = 0; i < list.size(); i++) {
                try {
                    new File(UriPathResolver.getPath(Videos_Activity.this, list.get(i))).delete();
                } catch (Exception e) {
                    System.out.println("AFTER HIDE : " + e.getMessage());
                }
            }
            Videos_Activity.this.reloadVideos();
        }
    }

    // Asks the user to confirm deleting the originals through the media store
    public final void requestMediaDelete(List<Uri> uris) {
        for (int i = 0; i < uris.size(); i++) {
            System.out.println("AFTER HIDE : " + uris.get(i));
        }
        try {
            // Request code 3 comes back to onActivityResult, which has no branch for it. Any
            // exception, including one on a platform without createDeleteRequest, is only printed.
            startIntentSenderForResult(MediaStore.createDeleteRequest(getContentResolver(), uris).getIntentSender(), 3, null, 0, 0, 0, null);
        } catch (Exception e) {
            System.out.println("AFTER HIDE : " + e.getMessage());
        }
        // The uris reloads as soon as the request is launched, without waiting for the user to
        // answer the dialog.
        reloadVideos();
    }
}
