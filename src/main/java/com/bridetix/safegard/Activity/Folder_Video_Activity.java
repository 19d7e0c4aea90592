/*
 * Lists the device's videos by folder in a three-column grid and collects the ones the user picks.
 * The loading runs on its own thread through VideoLoader, while the spinner, the select toggle,
 * the back button and the "Hide (n)" text each hand this activity to a listener. The selection
 * lives in static fields, so the adapter and the listeners share one list and one count label with
 * this screen. showVideos swaps the grid's contents each time a folder is chosen.
 */
package com.bridetix.safegard.Activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridetix.safegard.R;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import app.adapter.FolderVideoAdapter;
import app.handlers.ConfirmVideoSelectionListener;
import app.handlers.FinishClickListener;
import app.handlers.SelectToggleListener;
import app.handlers.VideoFolderSpinnerListener;
import app.handlers.VideoLoader;
import app.model.MediaItem;

/**
 * The in-app picker for videos to hide: the gallery's videos by folder, with their durations,
 * chosen through the spinner or the folder list, tapped or all selected, and handed back by
 * "Hide (n)" as the "result" bundle's "selectedVideos" list.
 */
public class Folder_Video_Activity extends AppCompatActivity implements FolderVideoAdapter.FolderVideoCallback {
    /**
     * Static, so it outlives the activity; onCreate clears it and isSelecting so a second visit
     * starts with nothing picked.
     */
    public static ArrayList<MediaItem> selectedItems = new ArrayList<>();
    public static boolean isSelecting = false;
    /**
     * Set only once the options menu is built, so it stays null before onCreateOptionsMenu runs.
     */
    public static MenuItem selectMenuItem;
    public static TextView hideCountText;

    public ArrayList<MediaItem> allVideos = new ArrayList<>();
    public ArrayList<MediaItem> otherFolderVideos = new ArrayList<>();
    /** The videos the grid shows now. */
    public ArrayList<MediaItem> videoList = new ArrayList<>();
    public ArrayList<String> folderNames = new ArrayList<>();
    public FolderVideoAdapter videoAdapter;
    public ProgressBar progressBar;
    public TextView noVideoLayout;
    public Spinner folderSpinner;
    public RecyclerView folderRecycler, videoRecycler;
    public ImageView selectImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder_video);
        progressBar = findViewById(R.id.loading);
        noVideoLayout = findViewById(R.id.no_video);
        folderSpinner = findViewById(R.id.folder_spinner);
        folderRecycler = findViewById(R.id.folder_recycler);
        videoRecycler = findViewById(R.id.video_recycler);
        selectImage = findViewById(R.id.select_all);
        hideCountText = findViewById(R.id.hide_text);
        // Resetting the shared state must come before any listener or the loader can add to it.
        selectedItems.clear();
        isSelecting = false;
        hideCountText.setText("Hide (0)");
        folderRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        videoRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        findViewById(R.id.backButton).setOnClickListener(new FinishClickListener(this));
        selectImage.setOnClickListener(new SelectToggleListener(this));
        hideCountText.setOnClickListener(new ConfirmVideoSelectionListener(this));
        folderSpinner.setOnItemSelectedListener(new VideoFolderSpinnerListener(this));
        // The query runs off the UI thread so opening the screen does not block on the media
        // store; the executor's thread is created per visit.
        Executors.newSingleThreadExecutor().execute(new VideoLoader(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_note, menu);
        selectMenuItem = menu.findItem(R.id.select);
        // The select item appears only when something is already picked, so a fresh screen shows
        // no select item.
        selectMenuItem.setVisible(!selectedItems.isEmpty());
        return true;
    }

    /** Shows these videos in the grid. */
    public void showVideos(ArrayList<MediaItem> videos) {
        // A new adapter is built on every call rather than reusing the old one, so the grid always
        // reflects exactly the list passed in.
        videoList = videos;
        videoAdapter = new FolderVideoAdapter(this, videos, this);
        videoRecycler.setAdapter(videoAdapter);
    }
}
