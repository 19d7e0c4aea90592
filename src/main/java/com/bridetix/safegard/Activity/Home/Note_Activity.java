/*
 * Lists the notes from the database and handles their selection and deletion. onResume calls
 * loadNotes, which always ends any selecting before reloading, so returning from the editor shows
 * a clean list. Selection lives in static fields that NoteAdapter also reads and writes, and
 * clearSelection puts them, the floating buttons and the menu item back in their idle state.
 * Deleting goes through a confirm dialog, removes each selected row by its id and then reloads.
 */
package com.bridetix.safegard.Activity.Home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridetix.safegard.Activity.Add_Note_Activity;
import com.bridetix.safegard.R;

import java.util.ArrayList;

import app.actions.NoteBackListener;
import app.adapter.NoteAdapter;
import app.model.NoteItem;
import base.BaseActivity;
import database.DatabaseHelper;

/**
 * The secret notes. A tap opens a note, a long press starts selecting; the select item selects all
 * or none, and the delete button removes the selected notes after a confirm.
 */
public class Note_Activity extends BaseActivity {
    /**
     * Static, so NoteAdapter's long press and taps add to the same list this activity deletes
     * from.
     */
    public static ArrayList<NoteItem> selectedNotes = new ArrayList<>();
    public static View addButton;
    public static View deleteButton;
    /**
     * Null until the options menu is built; clearSelection checks for that.
     */
    public static MenuItem selectItem;
    /** True while every note is selected. */
    public static boolean selectionMode = false;

    public DatabaseHelper dbHelper;
    public ArrayList<NoteItem> notes = new ArrayList<>();
    public RecyclerView noteRecycler;
    public LinearLayout emptyView;
    public NoteAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note);
        noteRecycler = findViewById(R.id.note_recycler);
        emptyView = findViewById(R.id.no_note);
        addButton = findViewById(R.id.floating_btn_note);
        deleteButton = findViewById(R.id.floating_del_note);
        dbHelper = new DatabaseHelper(this);
        noteRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ((ImageView) findViewById(R.id.backButton)).setOnClickListener(new NoteBackListener(this));
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Note_Activity.this, Add_Note_Activity.class);
                // Type 0 tells the editor that this is a new note rather than an existing one.
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDelete();
            }
        });
    }

    /** Reloads on every return, so notes saved in Add_Note_Activity show. */
    @Override
    public void onResume() {
        super.onResume();
        loadNotes();
    }

    public void loadNotes() {
        // Clearing first means every reload, including the one after a delete, leaves selecting
        // mode.
        clearSelection();
        notes.clear();
        notes.addAll(dbHelper.getAllNotes());
        // Rebuilt on each load, so the adapter always holds the list just read from the database.
        adapter = new NoteAdapter(this, notes);
        noteRecycler.setAdapter(adapter);
        noteRecycler.setVisibility(notes.isEmpty() ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(notes.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_note, menu);
        selectItem = menu.findItem(R.id.select);
        // The select item stays hidden until a long press has selected something.
        selectItem.setVisible(!selectedNotes.isEmpty());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.select) {
            // Selects every note, or none when every note is selected already.
            boolean all = !selectionMode;
            clearSelection();
            if (all) {
                selectedNotes.addAll(notes);
                selectionMode = true;
                NoteAdapter.selectionMode = true;
                addButton.setVisibility(View.GONE);
                deleteButton.setVisibility(View.VISIBLE);
                item.setVisible(true);
                item.setIcon(R.drawable.iv_select);
            }
            adapter.notifyDataSetChanged();
        }
        // Returns false for every item, so the event is not reported as consumed.
        return false;
    }

    /** Leaves selecting: nothing selected, the add button back. */
    public void clearSelection() {
        selectedNotes.clear();
        selectionMode = false;
        NoteAdapter.selectionMode = false;
        addButton.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.GONE);
        if (selectItem != null) {
            selectItem.setVisible(false);
            selectItem.setIcon(R.drawable.iv_unselect);
        }
    }

    public void confirmDelete() {
        new AlertDialog.Builder(this)
                .setTitle("Delete")
                .setMessage("Are you sure,you want to delete this notes?")
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        for (NoteItem note : selectedNotes) {
                            // Each selected note is removed by its note_id; the list is then
                            // rebuilt by loadNotes.
                            dbHelper.getWritableDatabase().delete("Note", "note_id = ?", new String[]{note.id});
                        }
                        dialog.dismiss();
                        loadNotes();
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
        if (!selectedNotes.isEmpty()) {
            clearSelection();
            adapter.notifyDataSetChanged();
        } else {
            super.onBackPressed();
        }
    }
}
