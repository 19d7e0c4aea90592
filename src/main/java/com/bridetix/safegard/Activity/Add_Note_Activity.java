/*
 * Lets the user write a new note or edit an existing one. onCreate fills the text field from the
 * NoteItem in the "data" extra when the "type" extra is 1, and hands the add button to
 * SaveNoteClickListener along with this activity. showTitleDialog builds a title dialog and keeps
 * it in the titleDialog field, where listeners given the activity can reach it. It wires the
 * dialog's cancel and done buttons to DismissDialogListener and SaveNoteListener.
 */
package com.bridetix.safegard.Activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.AdManager;
import database.DatabaseHelper;
import app.handlers.AddNoteBackListener;
import app.handlers.DismissDialogListener;
import app.handlers.SaveNoteClickListener;
import app.handlers.SaveNoteListener;

import com.google.android.ads.nativetemplates.TemplateView;
import com.bridetix.safegard.R;

import androidx.appcompat.app.AppCompatActivity;

import app.model.NoteItem;

public class Add_Note_Activity extends AppCompatActivity {
    public DatabaseHelper dbHelper;
    public ImageView backButton;
    public EditText noteEdit;
    /**
     * Replaced each time showTitleDialog runs, so it holds the most recently shown title dialog.
     */
    public Dialog titleDialog;
    public NoteItem noteData;
    /**
     * Defaults to 0 when the extra is missing; only 1 loads noteData, so noteData stays null in
     * every other mode.
     */
    public int type;
    public TextView addButton;


    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_add_note);

        RelativeLayout adContainer = findViewById(R.id.ad_rl);
        TemplateView template = findViewById(R.id.my_template);

        ImageView imageViewrefresh = findViewById(R.id.bannerimg);

        FrameLayout flBannerad = findViewById(R.id.framcustom);

        AdManager.showNativeAd(this, template, adContainer, imageViewrefresh, flBannerad);

        noteEdit = findViewById(R.id.note);
        backButton = findViewById(R.id.backButton);
        addButton = findViewById(R.id.addButton);
        this.dbHelper = new DatabaseHelper(this);
        backButton.setOnClickListener(new AddNoteBackListener(this));
        addButton.setOnClickListener(new SaveNoteClickListener(this));
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            // Edit mode expects a NoteItem under "data"; its note text is read at once.
            noteData = (NoteItem) getIntent().getSerializableExtra("data");
            noteEdit.setText(noteData.note);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home) {
            return false;
        }
        onBackPressed();
        return false;
    }

    /**
     * Static and given the activity explicitly, so code that only holds a reference to the
     * activity can open the dialog.
     */
    public static void showTitleDialog(Add_Note_Activity activity) {
        activity.titleDialog = new Dialog(activity, R.style.WideDialog);
        activity.titleDialog.setContentView(R.layout.dialog_title);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        activity.titleDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        EditText editText = activity.titleDialog.findViewById(R.id.note_title);
        // The title is prefilled only in edit mode, the one mode in which noteData is set.
        if (activity.type == 1) {
            editText.setText(activity.noteData.title);
        }
        ((TextView) activity.titleDialog.findViewById(R.id.cancel)).setOnClickListener(new DismissDialogListener(activity));
        ((TextView) activity.titleDialog.findViewById(R.id.done)).setOnClickListener(new SaveNoteListener(activity, editText));
        activity.titleDialog.show();
        // With cancelable off, a back press or an outside tap does not close the dialog, which
        // leaves closing to the listeners on its buttons.
        activity.titleDialog.setCancelable(false);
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
