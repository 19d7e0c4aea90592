/*
 * Shows the subfolders of one storage directory, passed in the "selectedPath" extra, as a
 * two-column grid, and opens a tapped folder after an interstitial ad is dismissed. setupContent
 * relies on the views from bindViews and the lists from initState. It builds the adapter over the
 * shared folders list and starts FolderLoadTask, which fills folders and folderNames off the main
 * thread through loadFolders. onPostExecute then attaches the adapter and toggles the empty image.
 * The add button creates a directory and appends to the same two lists under a lock on folders.
 */
package com.bridetix.safegard.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FixedFolderAdapter;
import app.ads.AdManager;
import base.BaseActivity;
import app.photolock.PhotoLockPaths;
import app.album.CreateAlbumDialog;
import listener.ItemClickListener;
import model.FolderItem;
import toast.ToastUtil;
import app.text.LogBuilder;
import com.bridetix.safegard.Activity.Home.Photos_Activity;
import com.bridetix.safegard.Activity.Home.Recyclebin_Activity;
import com.bridetix.safegard.Activity.Home.Videos_Activity;
import com.bridetix.safegard.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FixedFolderAct extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;

    public RecyclerView recyclerView;
    public FixedFolderAdapter adapter;
    /**
     * Kept in step with folders, one name per item, and used only to reject duplicate album names
     * in onFolderCreated.
     */
    public ArrayList<String> folderNames;
    /**
     * -1 means no folder has been opened yet; onResume refreshes a tile only when this is at least
     * DEFAULT_INDEX (0).
     */
    public int pendingPosition = -1;

    public ImageView emptyView;
    public ImageView addFolderButton;
    public Context context;
    public ImageView backButton;
    public TextView titleView;
    public ArrayList<FolderItem> folders;
    public String selectedPath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fixed_folder;
    }

    @Override
    public void bindViews() {
        backButton = findViewById(R.id.backButton);
        titleView = findViewById(R.id.tvTitle);
        recyclerView = findViewById(R.id.rcvFixFolder);
        emptyView = findViewById(R.id.ivNoData);
        addFolderButton = findViewById(R.id.addfolder);
    }

    @Override
    public void initState(Context context) {
        this.context = context;
        folders = new ArrayList<>();
        folderNames = new ArrayList<>();
    }

    @Override
    public void setupContent() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            selectedPath = extras.getString("selectedPath");
            // Exact string equality picks the title, so any path other than the photos or videos
            // directory is labelled as the recycle bin.
            if (selectedPath.equals(PhotoLockPaths.photosDir)) {
                titleView.setText("Photos");
            } else if (selectedPath.equals(PhotoLockPaths.videosDir)) {
                titleView.setText("Videos");
            } else {
                titleView.setText("Recycle Bin");
            }

            adapter = new FixedFolderAdapter(context, folders, selectedPath, new ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Recorded before the ad is shown so onResume can redraw this tile when the
                    // user returns from the opened folder.
                    pendingPosition = position;
                    if (selectedPath.equals(PhotoLockPaths.photosDir)) {
                        // Navigation happens only inside onDismiss, so the folder screen starts
                        // once the ad callback fires; both extras carry the same folder name.
                        AdManager.showInterstitialAd(FixedFolderAct.this, new AdManager.DismissCallback() {
                            @Override
                            public void onDismiss() {
                                Intent intent = new Intent(context, Photos_Activity.class);
                                intent.putExtra("selectedFolderName", folders.get(position).name);
                                intent.putExtra("selectedItem", folders.get(position).name);
                                startActivity(intent);
                            }
                        });
                    } else if (selectedPath.equals(PhotoLockPaths.videosDir)) {
                        AdManager.showInterstitialAd(FixedFolderAct.this, new AdManager.DismissCallback() {
                            @Override
                            public void onDismiss() {
                                Intent intent = new Intent(context, Videos_Activity.class);
                                intent.putExtra("selectedFolderName", folders.get(position).name);
                                intent.putExtra("selectedItem", folders.get(position).name);
                                startActivity(intent);
                            }
                        });
                    } else {
                        AdManager.showInterstitialAd(FixedFolderAct.this, new AdManager.DismissCallback() {
                            @Override
                            public void onDismiss() {
                                Intent intent = new Intent(context, Recyclebin_Activity.class);
                                intent.putExtra("selectedFolderName", folders.get(position).name);
                                intent.putExtra("selectedItem", folders.get(position).name);
                                startActivity(intent);
                            }
                        });
                    }

                }
            });
            System.out.println(LogBuilder.create("FOLDER IMAGES : ").append(selectedPath).toString());
        }
        // Two columns, so for example five folders fill three rows with the last row half full.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        // Load the folders of the selected path in the background
        new FolderLoadTask().execute();
        // Runs right after the task is started, usually before it has listed anything; the grid
        // actually shows its items once onPostExecute attaches the adapter.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        addFolderButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                CreateAlbumDialog createAlbumDialog = new CreateAlbumDialog((Activity) context, new CreateAlbumDialog.FolderCreatedListener() {
                    @Override
                    public void onFolderCreated(FolderItem newFolder) {
                        // The check below is case-sensitive and sees only names loaded or created
                        // on this screen, e.g. a loaded "Trip" blocks a new "Trip" but not "trip".
                        File file = new File(selectedPath + "/" + newFolder.name);
                        if (folderNames.contains(newFolder.name)) {
                            ToastUtil.makeText(FixedFolderAct.this, "Folder with the same name already exists!", Toast.LENGTH_SHORT, ToastUtil.ERROR, true).show();
                            return;
                        }
                        // mkdir returns false when the directory already exists or cannot be
                        // created, and both cases end in the error toast.
                        if (file.mkdir()) {
                            // The load task may still be adding to the same lists.
                            synchronized (folders) {
                                folderNames.add(newFolder.name);
                                folders.add(newFolder);
                            }
                            // New albums go to the end of the list, after any folders loaded from
                            // disk.
                            adapter.notifyDataSetChanged();
                            emptyView.setVisibility(View.GONE);
                        } else {
                            ToastUtil.makeText(FixedFolderAct.this, "Something went wrong please try again letter!", Toast.LENGTH_SHORT, ToastUtil.ERROR, true).show();
                        }

                    }
                });
                createAlbumDialog.show();
            }
        });

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refresh the folder that was opened last
        if (pendingPosition >= DEFAULT_INDEX) {
            // Rebinds only the tile that was last tapped, so changes made inside that folder show
            // without reloading the whole list.
            adapter.notifyItemChanged(pendingPosition);
        }

    }

    @Override
    public void onBackPressed() {
        // Hands the event to the dispatcher, which falls back to finishing the activity when no
        // callback handles it.
        getOnBackPressedDispatcher().onBackPressed();
    }

    public class FolderLoadTask extends AsyncTask<Void, Void, Void> {


        @Override
        public Void doInBackground(Void... voids) {
            // Runs on a worker thread, so folders and folderNames are filled here while the main
            // thread may also append to them.
            loadFolders(selectedPath);
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // An empty result covers both an empty directory and a path that could not be listed.
            // The adapter is attached either way, so albums created later show.
            recyclerView.setAdapter(adapter);
            if (folders.size() > 0) {
                emptyView.setVisibility(View.GONE);
            } else {

                emptyView.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * Each direct subdirectory of path becomes one FolderItem, in the order listFiles returns,
     * which is not sorted. Plain files are skipped. listFiles returns null when path is not a
     * readable directory, leaving the lists empty. Any exception stops the scan and keeps the
     * items already added.
     */
    private void loadFolders(String path) {
        try {
            File file = new File(path);

            File[] files = file.listFiles();
            if (files != null) {
                for (int i = DEFAULT_INDEX; i < files.length; i++) {
                    File f = files[i];
                    if (f.isDirectory()) {
                        // Both strings come from the folder's last-modified time in the default
                        // locale: day, short month name and year joined by colons, then 12-hour
                        // time with an AM/PM marker.
                        String date = new SimpleDateFormat("dd:MMM:yyyy").format(new Date(files[i].lastModified()));
                        String time = new SimpleDateFormat("hh:mm aa").format(new Date(files[i].lastModified()));
                        FolderItem folderItem = new FolderItem();
                        folderItem.name = f.getName();
                        folderItem.date = date;
                        folderItem.time = time;
                        // Every loaded folder starts with a count of "0" and an empty description;
                        // nothing here counts the files inside.
                        folderItem.itemCount = "0";
                        folderItem.description = "";
                        // The same lock as in onFolderCreated, so each name and its item are
                        // appended as a pair and the two lists stay the same length.
                        synchronized (folders) {
                            folderNames.add(f.getName());
                            folders.add(folderItem);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }

    }
}
