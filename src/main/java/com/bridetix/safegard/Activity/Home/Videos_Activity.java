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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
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
 * Shows the hidden videos of one folder and handles hiding new ones from the gallery or another
 * folder, moving them to the recycle bin, unhiding them and sorting them.
 */
public class Videos_Activity extends AppCompatActivity implements View.OnClickListener {

    public static FloatingActionsMenu floatingMenu;
    public static LinearLayout selectionBar;
    /**
     * This selection is static, so it is shared across instances; it is cleared whenever select
     * mode ends.
     */
    public static ArrayList<MediaItem> selectedVideos = new ArrayList<>();
    public static boolean selectMode = false;
    public FloatingActionButton folderFab;
    public FloatingActionButton galleryFab;
    public LinearLayout unhideButton;
    public LinearLayout deleteButton;
    public RecyclerView videoRecycler;
    public String folderName;
    public ArrayList<MediaItem> videos = new ArrayList<>();
    public VideoAdapter adapter;
    public LinearLayout emptyView;
    public DatabaseHelper dbHelper;
    /**
     * Stays true until reloadVideos sees a connected network while the folder holds at least one
     * video.
     */
    public boolean needsNetworkCheck = true;

    // Moves a video by renaming it, or by copying it when the rename fails
    public static void moveVideoFile(Videos_Activity videos_activity, File file, File file2) {
        // The parent folders are created first so that both the rename and the copy can target a
        // folder that does not exist yet.
        if (!file2.getParentFile().exists()) {
            file2.getParentFile().mkdirs();
        }
        try {
            if (file.renameTo(file2)) {
                // The media store row is removed with a selection built by string concatenation
                // inside single quotes, so a path holding an apostrophe would end the quoted
                // literal early; such paths skip the delete and keep their media store row.
                if (file.getPath().contains("'")) {
                    return;
                }
                videos_activity.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data='" + file.getPath() + "'", null);
                return;
            } else if (file2.exists()) {
                // The rename failed but the destination already exists, so no copy is made and
                // only the source is removed.
                if (Build.VERSION.SDK_INT >= 30) {
                    if (file.exists()) {
                        // The authority must equal the one declared for the FileProvider, which
                        // here is the package name plus ".provider".
                        System.out.println("AFTER HIDE : delete ----> " + videos_activity.getContentResolver().delete(FileProvider.getUriForFile(videos_activity, videos_activity.getApplicationContext().getPackageName() + ".provider", file), null, null));
                    }
                    System.out.println("AFTER HIDE : delete ----> 0");
                    return;
                }
                file.delete();
                return;
            } else {
                file2.createNewFile();
                FileChannel channel = new FileInputStream(file).getChannel();
                FileChannel channel2 = null;
                try {
                    channel2 = new FileOutputStream(file2).getChannel();
                    // Copies the whole source from position 0, using the size of the source
                    // channel at this moment.
                    channel2.transferFrom(channel, 0, channel.size());
                    channel.close();
                    ArrayList<Uri> arrayList = new ArrayList<>();
                    arrayList.add(videos_activity.findVideoUriByName(videos_activity, file.getName()));
                    System.out.println("AFTER HIDE : " + file.getAbsolutePath());
                    System.out.println("AFTER HIDE : " + Build.VERSION.SDK_INT);
                    // From API 30, scoped storage generally stops a plain File.delete from
                    // removing shared media this app does not own, so the source goes through the
                    // content resolver there and through File.delete below that level.
                    if (Build.VERSION.SDK_INT >= 30) {
                        System.out.println("AFTER HIDE : delete ----> " + videos_activity.getContentResolver().delete(FileProvider.getUriForFile(videos_activity, videos_activity.getApplicationContext().getPackageName() + ".provider", file), null, null));
                    } else {
                        file.delete();
                    }
                    MediaScannerConnection.scanFile(videos_activity, new String[]{file.getPath()}, null, new VideosMediaScanListener(videos_activity));
                    MediaScannerConnection.scanFile(videos_activity, new String[]{file2.getPath()}, null, new VideosStorageScanListener(videos_activity));
                    channel.close();
                } catch (Exception e) {
                    System.out.println("AFTER HIDE : " + e.getMessage());
                } finally {
                    // Both channels are closed even when the copy or the later steps throw.
                    channel.close();
                    if (channel2 != null) {
                        channel2.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Moves a video and returns the media store uri of the copied source, if any
    public static Uri moveVideoFileForUri(Videos_Activity videos_activity, File file, File file2) throws IOException {
        if (!file2.getParentFile().exists()) {
            file2.getParentFile().mkdirs();
        }
        Uri uri = null;
        FileChannel channel = null;
        FileChannel channel2 = null;
        try {
            if (!file.renameTo(file2)) {
                if (!file2.exists()) {
                    file2.createNewFile();
                }
                channel = new FileInputStream(file).getChannel();
                channel2 = new FileOutputStream(file2).getChannel();
                try {
                    channel2.transferFrom(channel, 0, channel.size());
                    channel.close();
                    uri = videos_activity.findVideoUriByName(videos_activity, file.getName());
                    System.out.println("AFTER HIDE : " + uri);
                } catch (Throwable th) {
                    if (channel != null) {
                        channel.close();
                    }
                    if (channel2 != null) {
                        channel2.close();
                    }
                    throw th;
                }
            } else {
                if (!file.getPath().contains("'")) {
                    videos_activity.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data='" + file.getPath() + "'", null);
                }
            }
            MediaScannerConnection.scanFile(videos_activity, new String[]{file.getPath()}, null, new VideosScanListener(videos_activity));
            MediaScannerConnection.scanFile(videos_activity, new String[]{file2.getPath()}, null, new VideosScanReceiver(videos_activity));
            if (channel != null) {
                channel.close();
            }
            if (channel2 != null) {
                channel2.close();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return uri;
    }

    /**
     * Rebuilds the list from the files in this folder's directory and refreshes the views.
     */
    public final void reloadVideos() {
        this.videos.clear();
        File file = new File(PhotoLockPaths.videosDir + "/" + this.folderName);
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            for (int i = 0; i < listFiles.length; i++) {
                MediaItem mediaItem = new MediaItem();
                mediaItem.name = listFiles[i].getName();
                mediaItem.path = listFiles[i].getAbsolutePath();
                mediaItem.parent = listFiles[i].getParent();
                File file2 = new File(listFiles[i].getAbsolutePath());
                // The size is kept as a decimal string of bytes; the size sort parses it back with
                // Long.parseLong, so it must stay numeric.
                mediaItem.size = String.valueOf(file2.length());
                Date date = new Date(file2.lastModified());
                String.valueOf(date);
                // Date.toString text is stored because the date sort reads it back with
                // Date.parse.
                mediaItem.date = String.valueOf(date);
                this.videos.add(mediaItem);
            }
            // Reverses whatever order listFiles returned; the sort menu can reorder the list
            // later.
            Collections.reverse(this.videos);
        }
        // The flag only turns off once there is at least one video and an active connected network
        // has been seen.
        if (this.needsNetworkCheck && this.videos.size() > 0) {
            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                this.needsNetworkCheck = false;
            }
        }
        updateVideoView();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // -1 is RESULT_OK; cancelled or failed picks are ignored.
        if (i2 != -1) {
            return;
        }
        // 101 is the gallery picker and 103 is the folder picker, matching the request codes used
        // in onClick.
        if (i != 101) {
            if (i == 103) {
                // The folder picker returns a "result" bundle whose "selectedVideos" entry is a
                // serializable list of MediaItem.
                Bundle bundleExtra = intent.getBundleExtra("result");
                System.out.println("SELECTED VIDEOS : " + bundleExtra);
                ArrayList arrayList = (ArrayList) bundleExtra.getSerializable("selectedVideos");
                ArrayList arrayList2 = new ArrayList();
                for (int i3 = 0; i3 < arrayList.size(); i3++) {
                    File file = new File(((MediaItem) arrayList.get(i3)).path);
                    arrayList2.add(findVideoUri(file));
                    System.out.println("SELECTED VIDEOS : " + findVideoUri(new File(((MediaItem) arrayList.get(i3)).path)));
                }
                // The folder picker's static selection is cleared so its next launch starts empty.
                Folder_Video_Activity.selectedItems.clear();
                new HideUrisTask(arrayList2).execute(new Void[0]);
            }
        } else if (intent != null) {
            // A multi-select pick arrives as ClipData, while a single pick arrives only as
            // getData.
            if (intent.getClipData() != null) {
                // The task hides the picked items; the loop after it only logs the uris.
                new HideClipDataTask(intent.getClipData()).execute(new Void[0]);
                int itemCount = intent.getClipData().getItemCount();
                for (int i4 = 0; i4 < itemCount; i4++) {
                    Uri uri = intent.getClipData().getItemAt(i4).getUri();
                    System.out.println("AFTER HIDE : " + uri);
                }
            } else {
                File file2 = new File(UriPathResolver.getPath(this, intent.getData()));
                String str = PhotoLockPaths.videosDir + "/" + this.folderName + "/" + file2.getName();
                File file3 = new File(str);
                try {
                    String name = file2.getName();
                    String path = file2.getPath();
                    SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
                    ContentValues contentValues = new ContentValues();
                    // Apostrophes are stored as "@#" in the Hide table, so anything reading these
                    // columns has to map them back.
                    contentValues.put("hide_name", name.replace("'", "@#"));
                    contentValues.put("hide_path", path.replace("'", "@#"));
                    // The Hide record is written before the move is tried.
                    writableDatabase.insert("Hide", null, contentValues);
                    writableDatabase.close();
                    moveVideo(file2, file3);
                    if (Prefrancemanager.isSyncOn()) {
                        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
                        // The drive.file scope limits Drive access to files this app creates or
                        // opens.
                        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(this, Collections.singleton("https://www.googleapis.com/auth/drive.file"));
                        credential.setSelectedAccount(account.getAccount());
                        Drive drive = new Drive.Builder(new NetHttpTransport(), new GsonFactory(), credential).setRootUrl(DriveFileUploader.rootUrl()).setApplicationName(getResources().getString(R.string.app_name)).build();
                        DriveFileUploader driveFileUploader = new DriveFileUploader(drive);
                        // Network type 1 is ConnectivityManager.TYPE_WIFI.
                        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService("connectivity")).getNetworkInfo(1);
                        // With wifi-only sync off, the upload check runs on any network. With it
                        // on, the check runs only while wifi is connected or connecting.
                        if (!Prefrancemanager.isSyncWifi()) {
                            driveFileUploader.checkFile(file3.getName()).addOnSuccessListener(TaskExecutors.MAIN_THREAD, new VideoUploadCallback(this, file3, driveFileUploader));
                        } else if (networkInfo.isConnectedOrConnecting()) {
                            driveFileUploader.checkFile(file3.getName()).addOnSuccessListener(TaskExecutors.MAIN_THREAD, new VideoBackupCallback(this, file3, driveFileUploader));
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // This toast also shows for multi-select while hiding is still running in the
            // background.
            ToastUtil.makeText(this, "Successful Added", 0, 4, true).show();
            UriPathResolver.getPath(this, intent.getData());
        }
    }

    @Override
    public void onBackPressed() {
        FloatingActionsMenu floatingActionsMenu = floatingMenu;
        if (floatingActionsMenu.isExpanded()) {
            floatingActionsMenu.collapse();
        } else if (selectionBar.getVisibility() == 8) {
            super.onBackPressed();
        } else {
            selectMode = false;
            VideoAdapter.selectionMode = false;
            floatingMenu.setVisibility(0);
            selectionBar.setVisibility(8);
            selectedVideos.clear();
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab_folder:
                // The folder picker opens only after the interstitial ad is dismissed.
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
                // The action given here is replaced by GET_CONTENT below. ALLOW_MULTIPLE is what
                // lets the result carry ClipData.
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setType("video/*");
                intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                intent.setAction("android.intent.action.GET_CONTENT");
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
                        for (int i2 = 0; i2 < Videos_Activity.selectedVideos.size(); i2++) {
                            File file = new File(Videos_Activity.selectedVideos.get(i2).path);
                            try {
                                // Deleting moves the file into the recycle bin under the same
                                // folder name and records the day as dd/MM/yyyy in Delete_Data.
                                Videos_Activity.this.moveVideo(file, new File(PhotoLockPaths.recycleBinDir + "/" + Videos_Activity.this.folderName + "/" + Videos_Activity.selectedVideos.get(i2).name));
                                Calendar instance = Calendar.getInstance();
                                String str = Videos_Activity.selectedVideos.get(i2).name;
                                String valueOf = String.valueOf(new SimpleDateFormat("dd/MM/yyyy").format(instance.getTime()));
                                SQLiteDatabase writableDatabase = Videos_Activity.this.dbHelper.getWritableDatabase();
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("delete_name", str.replace("'", "@#"));
                                contentValues.put("delete_date", valueOf);
                                writableDatabase.insert("Delete_Data", null, contentValues);
                                writableDatabase.close();
                                // remove matches by equals. Entries added to selectedVideos by the
                                // select action are the same objects that videos holds.
                                Videos_Activity.this.videos.remove(Videos_Activity.selectedVideos.get(i2));
                                Videos_Activity videos_activity = Videos_Activity.this;
                                // One toast is shown for each file deleted.
                                ToastUtil.makeText(videos_activity, "Successful deleted", 0, 8, true).show();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        Videos_Activity.selectedVideos.clear();
                        Videos_Activity.this.adapter.notifyDataSetChanged();
                        VideoAdapter.selectionMode = false;
                        Videos_Activity.selectMode = false;
                        Videos_Activity.floatingMenu.setVisibility(0);
                        Videos_Activity.selectionBar.setVisibility(8);
                        if (Videos_Activity.this.videos.size() > 0) {
                            Videos_Activity.this.videoRecycler.setVisibility(0);
                            Videos_Activity.this.emptyView.setVisibility(8);
                            Videos_Activity.this.findViewById(R.id.card2).setVisibility(0);
                        } else {
                            Videos_Activity.this.videoRecycler.setVisibility(8);
                            Videos_Activity.this.emptyView.setVisibility(0);
                            Videos_Activity.this.findViewById(R.id.card2).setVisibility(8);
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
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.folderName = extras.getString("selectedFolderName");
            ((TextView) findViewById(R.id.tvSelectedName)).setText(this.folderName);
        }
        // floatingMenu and selectionBar are static, so they always refer to the views of the most
        // recently created instance.
        floatingMenu = (FloatingActionsMenu) findViewById(R.id.floating_btn_video);
        this.galleryFab = (FloatingActionButton) findViewById(R.id.fab_gallery);
        this.folderFab = (FloatingActionButton) findViewById(R.id.fab_folder);
        this.videoRecycler = (RecyclerView) findViewById(R.id.video_recycler);
        selectionBar = (LinearLayout) findViewById(R.id.video_btn_lay);
        this.unhideButton = (LinearLayout) findViewById(R.id.video_unhide);
        this.deleteButton = (LinearLayout) findViewById(R.id.video_delete);
        this.emptyView = (LinearLayout) findViewById(R.id.no_video);
        this.dbHelper = new DatabaseHelper(this);
        CardView cardView = (CardView) findViewById(R.id.cardInstall);
        // This must come after the views are found, because updateVideoView changes their
        // visibility.
        reloadVideos();
        this.galleryFab.setOnClickListener(this);
        this.folderFab.setOnClickListener(this);
        this.unhideButton.setOnClickListener(this);
        this.deleteButton.setOnClickListener(this);
    }

    /** Confirms the unhide: the selected videos go back where they were hidden from. */
    public class UnhideClickListener implements DialogInterface.OnClickListener {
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
        // The static selection flags are reset so that a later instance starts outside select
        // mode.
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
                        public int compare(Object obj, Object obj2) {
                            // Dates are stored as Date.toString text and read back with
                            // Date.parse, so both must keep that format. The long difference is
                            // folded to -1, 0 or 1 because casting it to int could overflow and
                            // flip the sign.
                            long parse = Date.parse(((MediaItem) obj).date) - Date.parse(((MediaItem) obj2).date);
                            return parse > 0 ? 1 : parse == 0 ? 0 : -1;
                        }
                    };
                    break;
                case R.id.sort_name:
                    arrayList = this.videos;
                    comparator = new Comparator() {
                        @Override
                        public int compare(Object obj, Object obj2) {
                            return ((MediaItem) obj).name.compareToIgnoreCase(((MediaItem) obj2).name);
                        }
                    };
                    break;
                case R.id.sort_size:
                    arrayList = this.videos;
                    comparator = new Comparator() {
                        @Override
                        public int compare(Object obj, Object obj2) {
                            long parseLong = Long.parseLong(((MediaItem) obj).size) - Long.parseLong(((MediaItem) obj2).size);
                            return parseLong > 0 ? 1 : parseLong == 0 ? 0 : -1;
                        }
                    };
                    break;
                default:
                    return false;
            }
            Collections.sort(arrayList, comparator);
            // The comparators sort in ascending order, and this reverse makes the list descending.
            // For example, sizes 10, 300 and 50 end up as 300, 50, 10.
            Collections.reverse(this.videos);
            updateVideoView();
        } else if (this.adapter != null) {
            // Entering select mode preselects every video in the folder; leaving it clears the
            // selection.
            if (!selectMode) {
                selectMode = true;
                VideoAdapter.selectionMode = true;
                menuItem.setIcon(getResources().getDrawable(R.drawable.iv_select));
                selectedVideos.clear();
                selectedVideos.addAll(this.videos);
                floatingMenu.setVisibility(8);
                selectionBar.setVisibility(0);
            } else {
                selectMode = false;
                VideoAdapter.selectionMode = false;
                floatingMenu.setVisibility(0);
                selectionBar.setVisibility(8);
                menuItem.setIcon(getResources().getDrawable(R.drawable.iv_unselect));
                selectedVideos.clear();
            }
            this.adapter.notifyDataSetChanged();
        }
        // Returns false for every item, including the ones handled above.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadVideos();
    }

    // Moves a video by renaming it, or by copying it and removing the source when the rename fails
    public final void moveVideo(File file, File file2) throws IOException {
        if (!file2.getParentFile().exists()) {
            file2.getParentFile().mkdirs();
        }
        FileChannel channel = null;
        FileChannel channel2 = null;
        try {
            if (file.renameTo(file2)) {
                if (!file.getPath().contains("'")) {
                    getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data='" + file.getPath() + "'", null);
                }
            } else {
                if (!file2.exists()) {
                    file2.createNewFile();
                }
                channel = new FileInputStream(file).getChannel();
                channel2 = new FileOutputStream(file2).getChannel();
                try {
                    channel2.transferFrom(channel, 0, channel.size());
                    channel.close();
                    ArrayList<Uri> arrayList = new ArrayList<>();
                    arrayList.add(findVideoUriByName(this, file.getName()));
                    System.out.println("AFTER HIDE : " + file.getAbsolutePath());
                    System.out.println("AFTER HIDE : " + Build.VERSION.SDK_INT);
                    // From API 30 the copied source is not deleted here; requestMediaDelete asks
                    // the user to confirm, so the original stays until they accept. On older
                    // levels File.delete removes it at once.
                    if (Build.VERSION.SDK_INT >= 30) {
                        requestMediaDelete(arrayList);
                    } else {
                        file.delete();
                    }
                } catch (Throwable th) {
                    if (channel != null) {
                        channel.close();
                    }
                    if (channel2 != null) {
                        channel2.close();
                    }
                    throw th;
                }
            }
            MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String str, Uri uri) {
                    Logger.log("Scanned ", str, ":", uri, "ExternalStorage");
                }
            });
            MediaScannerConnection.scanFile(this, new String[]{file2.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String str, Uri uri) {
                    Logger.log("Scanned ", str, ":", uri, "ExternalStorage");
                }
            });
            if (channel != null) {
                channel.close();
            }
            if (channel2 != null) {
                channel2.close();
            }
        } catch (Throwable th) {
            th.printStackTrace();
            // A failed move reaches the caller, which then records no deletion.
            if (th instanceof IOException) throw (IOException) th;
        }
    }

    /**
     * Looks the file up by its full path. If the media store has no row but the file exists, a row
     * is inserted so a uri is still returned; null means no row and no file.
     */
    public Uri findVideoUri(File file) {
        String absolutePath = file.getAbsolutePath();
        Cursor query = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{absolutePath}, null);
        if (query != null && query.moveToFirst()) {
            int i = query.getInt(query.getColumnIndex("_id"));
            query.close();
            return Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "" + i);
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
     * LIKE treats % and _ in the name as wildcards. Names are matched without their folder, so the
     * first matching row wins. Returns null when nothing matches.
     */
    public Uri findVideoUriByName(Context context, String str) {
        String[] strArr = {"_id"};
        Cursor query = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, strArr, "_display_name LIKE ?", new String[]{str}, null);
        query.moveToFirst();
        if (query.getCount() <= 0) {
            query.close();
            return null;
        }
        long j = query.getLong(query.getColumnIndex(strArr[0]));
        query.close();
        return Uri.parse(MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString() + "/" + j);
    }

    /**
     * A new adapter is built on every call. The grid has 3 columns and scrolls vertically
     * (orientation 1). An empty list hides the grid and the second card and shows the empty view
     * instead.
     */
    public final void updateVideoView() {
        if (this.videos.size() > 0) {
            this.videoRecycler.setVisibility(0);
            this.emptyView.setVisibility(8);
            findViewById(R.id.card2).setVisibility(0);
            VideoAdapter videoAdapter = new VideoAdapter(this, this.videos);
            this.adapter = videoAdapter;
            RecyclerView recyclerView = this.videoRecycler;
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3, 1, false));
            this.videoRecycler.setAdapter(this.adapter);
            return;
        }
        this.videoRecycler.setVisibility(8);
        this.emptyView.setVisibility(0);
        findViewById(R.id.card2).setVisibility(8);
    }

    /**
     * Collects the picked uris and hands them to HideUrisTask from onPostExecute, which runs on
     * the UI thread, where AsyncTask.execute has to be called.
     */
    public class HideClipDataTask extends AsyncTask<Void, Void, Void> {
        public ClipData clipData;
        public List<Uri> pendingUris = new ArrayList<>();

        public HideClipDataTask(ClipData clipData) {
            this.clipData = clipData;
        }

        @Override
        public Void doInBackground(Void... voidArr) {
            for (int i = 0; i < this.clipData.getItemCount(); i++) {
                this.pendingUris.add(this.clipData.getItemAt(i).getUri());
            }
            return null;
        }

        @Override
        public void onPostExecute(Void voidR) {
            super.onPostExecute(voidR);
            System.out.println("AFTER HIDE : 1  ---> " + this.pendingUris.size());
            new HideUrisTask(this.pendingUris).execute(new Void[0]);
        }
    }

    /**
     * For each uri, this records the file in Hide, moves it into the current folder and may queue
     * a Drive upload. The original copies are then removed once the batch is done.
     */
    public class HideUrisTask extends AsyncTask<Void, Void, Void> {
        public List<Uri> uriResults = new ArrayList<>();
        public List<Uri> pendingUris;

        public HideUrisTask(List<Uri> list) {
            this.pendingUris = list;
            System.out.println("AFTER HIDE : called  ---> ");
        }

        @Override
        public Void doInBackground(Void... voidArr) {
            List<Uri> list = this.pendingUris;
            ArrayList<Uri> arrayList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Each content uri is resolved to a file path, and that file's name becomes the
                // name inside the hidden folder.
                File file = new File(UriPathResolver.getPath(Videos_Activity.this, list.get(i)));
                String str = PhotoLockPaths.videosDir + "/" + Videos_Activity.this.folderName + "/" + file.getName();
                File file2 = new File(str);
                try {
                    String name = file.getName();
                    String path = file.getPath();
                    SQLiteDatabase writableDatabase = Videos_Activity.this.dbHelper.getWritableDatabase();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("hide_name", name.replace("'", "@#"));
                    contentValues.put("hide_path", path.replace("'", "@#"));
                    writableDatabase.insert("Hide", null, contentValues);
                    writableDatabase.close();
                    // Only copied sources yield a uri. These are collected so all originals can be
                    // removed in one batch after the loop.
                    Uri movedUri = Videos_Activity.moveVideoFileForUri(Videos_Activity.this, file, file2);
                    if (movedUri != null) {
                        arrayList.add(movedUri);
                    }
                    if (Prefrancemanager.isSyncOn()) {
                        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(Videos_Activity.this);
                        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(Videos_Activity.this, Collections.singleton("https://www.googleapis.com/auth/drive.file"));
                        credential.setSelectedAccount(account.getAccount());
                        Drive drive = new Drive.Builder(new NetHttpTransport(), new GsonFactory(), credential).setRootUrl(DriveFileUploader.rootUrl()).setApplicationName(Videos_Activity.this.getResources().getString(R.string.app_name)).build();
                        DriveFileUploader driveFileUploader = new DriveFileUploader(drive);
                        NetworkInfo networkInfo = ((ConnectivityManager) Videos_Activity.this.getSystemService("connectivity")).getNetworkInfo(1);
                        if (!Prefrancemanager.isSyncWifi()) {
                            driveFileUploader.checkFile(file2.getName()).addOnSuccessListener(TaskExecutors.MAIN_THREAD, new VideoUploadCallback(Videos_Activity.this, file2, driveFileUploader));
                        } else if (networkInfo.isConnectedOrConnecting()) {
                            driveFileUploader.checkFile(file2.getName()).addOnSuccessListener(TaskExecutors.MAIN_THREAD, new VideoBackupCallback(Videos_Activity.this, file2, driveFileUploader));
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    System.out.println("AFTER HIDE : error  ---> " + e.getMessage());
                }
            }
            this.uriResults = arrayList;
            return null;
        }

        @Override
        public void onPostExecute(Void voidR) {
            super.onPostExecute(voidR);
            List<Uri> list = this.uriResults;
            System.out.println("AFTER HIDE : 2  ---> " + list.size());
            Videos_Activity videos_activity = Videos_Activity.this;
            // From API 30 the originals can only be removed after the user confirms a media store
            // delete request, so reloadVideos runs inside requestMediaDelete rather than here.
            if (Build.VERSION.SDK_INT >= 30) {
                videos_activity.requestMediaDelete(list);
                return;
            }
            // Below API 30 each returned uri's file is deleted directly, and the list is reloaded
            // afterwards.
            for (int i = 0; i < list.size(); i++) {
                try {
                    new File(UriPathResolver.getPath(videos_activity, list.get(i))).delete();
                } catch (Exception e) {
                    System.out.println("AFTER HIDE : " + e.getMessage());
                }
            }
            videos_activity.reloadVideos();
        }
    }

    // Asks the user to confirm deleting the originals through the media store
    public final void requestMediaDelete(List<Uri> list) {
        for (int i = 0; i < list.size(); i++) {
            System.out.println("AFTER HIDE : " + list.get(i));
        }
        try {
            // The confirmation result comes back to onActivityResult with request code 3, which
            // takes neither the 101 nor the 103 branch there.
            startIntentSenderForResult(MediaStore.createDeleteRequest(getContentResolver(), list).getIntentSender(), 3, null, 0, 0, 0, null);
        } catch (Exception e) {
            System.out.println("AFTER HIDE : " + e.getMessage());
        }
        // The list reloads as soon as the request is launched, without waiting for the user to
        // answer the dialog.
        reloadVideos();
    }
}
