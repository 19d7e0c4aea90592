/*
 * Lists one recycle-bin folder's files in a grid and deletes selected ones for good. onCreate
 * builds the path from the folder-name extra, wires the select-all, delete and back buttons,
 * resets the shared selection and calls loadItems. loadItems rereads the folder into the static
 * allItems and builds a new adapter with a selection listener. The static selectedItems,
 * allSelected and the adapter's selectionMode must be changed together, as the select-all, delete
 * and back paths all do.
 */
package com.bridetix.safegard.Activity.Home;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridetix.safegard.R;

import java.io.File;
import java.util.ArrayList;

import app.actions.RecyclebinSelectionListener;
import app.adapter.RecycleBinAdapter;
import app.model.MediaItem;
import app.photolock.PhotoLockPaths;
import base.BaseActivity;
import database.DatabaseHelper;

/**
 * One recycle-bin folder ("selectedFolderName"): its deleted photos and videos as a grid. A long
 * press starts selecting, the select-all button selects all or none, and delete removes the
 * selected files for good.
 */
public class Recyclebin_Activity extends BaseActivity {
    public static ArrayList<MediaItem> selectedItems = new ArrayList<>();
    public static boolean allSelected = false;
    /**
     * Static and replaced with a new list on each load, so the select-all button always compares
     * against the current folder.
     */
    public static ArrayList<MediaItem> allItems = new ArrayList<>();

    public String rootPath;
    public RecyclerView recycler;
    public LinearLayout emptyLayout;
    public ImageView selectAllButton;
    public RecycleBinAdapter recycleBinAdapter;
    public DatabaseHelper dbHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recyclebin);
        String folderName = getIntent().getStringExtra("selectedFolderName");
        // If the extra is missing the name becomes the text null, a folder that lists nothing, so
        // the empty layout shows.
        rootPath = PhotoLockPaths.recycleBinDir + "/" + folderName;
        ((TextView) findViewById(R.id.tvSelectedName)).setText(folderName);
        recycler = findViewById(R.id.recycle_recycler);
        emptyLayout = findViewById(R.id.no_recycle);
        selectAllButton = findViewById(R.id.select_all);
        dbHelper = new DatabaseHelper(this);
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, with 5 files and 2 selected, all is true and all 5 get selected;
                // with 5 of 5 it is false and the selection empties. In an empty folder both sizes
                // are 0, so it clears.
                boolean all = selectedItems.size() != allItems.size();
                selectedItems.clear();
                if (all) {
                    selectedItems.addAll(allItems);
                }
                allSelected = all;
                RecycleBinAdapter.selectionMode = all;
                selectAllButton.setImageResource(all ? R.drawable.ic_select_all : R.drawable.ic_select);
                recycleBinAdapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.recycle_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm dialog opens only when something is selected.
                if (!selectedItems.isEmpty()) {
                    confirmDelete();
                }
            }
        });
        // Reset before loading so the new adapter starts out of selecting mode.
        selectedItems.clear();
        allSelected = false;
        RecycleBinAdapter.selectionMode = false;
        loadItems();
    }

    public void loadItems() {
        allItems = new ArrayList<>();
        // listFiles gives null for a missing folder, which leaves the grid empty.
        File[] files = new File(rootPath).listFiles();
        if (files != null) {
            for (File file : files) {
                MediaItem item = new MediaItem();
                item.name = file.getName();
                item.path = file.getAbsolutePath();
                item.parent = file.getParent();
                allItems.add(item);
            }
        }
        recycleBinAdapter = new RecycleBinAdapter(this, rootPath, allItems, new RecyclebinSelectionListener(this));
        recycler.setAdapter(recycleBinAdapter);
        recycler.setVisibility(allItems.isEmpty() ? View.GONE : View.VISIBLE);
        emptyLayout.setVisibility(allItems.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Deletes the selected files for good, with their Delete_Data rows. */
    public void confirmDelete() {
        new AlertDialog.Builder(this)
                .setTitle("Delete")
                .setMessage("Are you sure,you want to delete permanently?")
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Each file is removed from disk and then its Delete_Data row is matched
                        // by name.
                        for (MediaItem item : selectedItems) {
                            new File(item.path).delete();
                            dbHelper.getWritableDatabase().delete("Delete_Data", "delete_name = ?",
                                    new String[]{item.name.replace("'", "@#")});
                        }
                        selectedItems.clear();
                        allSelected = false;
                        RecycleBinAdapter.selectionMode = false;
                        selectAllButton.setImageResource(R.drawable.ic_select);
                        // Reloading rereads the folder, so only files that are still there stay in
                        // the grid.
                        loadItems();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /** Back leaves selecting first, then the screen. */
    @Override
    public void onBackPressed() {
        if (!selectedItems.isEmpty()) {
            selectedItems.clear();
            allSelected = false;
            RecycleBinAdapter.selectionMode = false;
            selectAllButton.setImageResource(R.drawable.ic_select);
            recycleBinAdapter.notifyDataSetChanged();
        } else {
            super.onBackPressed();
        }
    }
}
