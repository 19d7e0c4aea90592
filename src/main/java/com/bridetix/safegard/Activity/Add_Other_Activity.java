/*
 * Shows a form with a title and seven free fields for an "Other" record, and saves it to the
 * "Other" table. The "type" extra selects the mode in onCreate: 0 gives a blank form that inserts,
 * and 1 gives a form filled from the OtherItem in "data" that updates. Mode 2 is a read-only view
 * of that item with empty fields hidden and no save button. onClick checks the title, reads every
 * field through Hasher.fromField, writes according to the same type, and then finishes.
 */
package com.bridetix.safegard.Activity;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.AdManager;
import database.DatabaseHelper;
import app.handlers.Utils;

import util.Hasher;

import com.google.android.ads.nativetemplates.TemplateView;
import com.bridetix.safegard.R;

import androidx.appcompat.app.AppCompatActivity;

import model.OtherItem;

public class Add_Other_Activity extends AppCompatActivity implements View.OnClickListener {
    public DatabaseHelper dbHelper;
    public TextView saveButton;
    public EditText field1Edit, field2Edit, field3Edit, field4Edit, field5Edit, field6Edit, field7Edit, titleEdit;
    /**
     * Read in onCreate to build the form and again in onClick to choose insert or update; a value
     * other than 0 or 1 writes nothing.
     */
    public int type;
    /**
     * Set only for types 1 and 2, from the "data" extra; its id selects the row that updates
     * rewrite.
     */
    public OtherItem otherData;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_add_other);

        TemplateView template = findViewById(R.id.my_template2);
        AdManager.showSmallNativeBanner(this, template);
        type = getIntent().getIntExtra("type", 0);
        ((ImageView) findViewById(R.id.backButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleEdit = findViewById(R.id.other_title);
        field1Edit = findViewById(R.id.other1);
        field2Edit = findViewById(R.id.other2);
        field3Edit = findViewById(R.id.other3);
        field4Edit = findViewById(R.id.other4);
        field5Edit = findViewById(R.id.other5);
        field6Edit = findViewById(R.id.other6);
        field7Edit = findViewById(R.id.other7);
        saveButton = findViewById(R.id.other_save);
        this.dbHelper = new DatabaseHelper(this);
        saveButton.setOnClickListener(this);
        if (type == 1) {
            otherData = (OtherItem) getIntent().getSerializableExtra("data");
            titleEdit.setText(otherData.title);
            field1Edit.setText(otherData.other1);
            field2Edit.setText(otherData.other2);
            field3Edit.setText(otherData.other3);
            field4Edit.setText(otherData.other4);
            field5Edit.setText(otherData.other5);
            field6Edit.setText(otherData.other6);
            field7Edit.setText(otherData.other7);
            saveButton.setText("Update");
        } else if (type == 2) {
            otherData = (OtherItem) getIntent().getSerializableExtra("data");
            titleEdit.setText(otherData.title);
            // TYPE_NULL gives the field no editable text type, so the keyboard does not offer text
            // entry and the value stays as shown.
            titleEdit.setInputType(InputType.TYPE_NULL);
            // A field is shown only when its value has non-whitespace text. For example, an other3
            // of "   " trims to length 0, so field3 is hidden.
            if (otherData.other1.trim().length() > 0) {
                field1Edit.setText(otherData.other1);
                field1Edit.setInputType(InputType.TYPE_NULL);
            } else {
                field1Edit.setVisibility(View.GONE);
            }
            if (otherData.other2.trim().length() > 0) {
                field2Edit.setText(otherData.other2);
                field2Edit.setInputType(InputType.TYPE_NULL);
            } else {
                field2Edit.setVisibility(View.GONE);
            }
            if (otherData.other3.trim().length() > 0) {
                field3Edit.setText(otherData.other3);
                field3Edit.setInputType(InputType.TYPE_NULL);
            } else {
                field3Edit.setVisibility(View.GONE);
            }
            if (otherData.other4.trim().length() > 0) {
                field4Edit.setText(otherData.other4);
                field4Edit.setInputType(InputType.TYPE_NULL);
            } else {
                field4Edit.setVisibility(View.GONE);
            }
            if (otherData.other5.trim().length() > 0) {
                field5Edit.setText(otherData.other5);
                field5Edit.setInputType(InputType.TYPE_NULL);
            } else {
                field5Edit.setVisibility(View.GONE);
            }
            if (otherData.other6.trim().length() > 0) {
                field6Edit.setText(otherData.other6);
                field6Edit.setInputType(InputType.TYPE_NULL);
            } else {
                field6Edit.setVisibility(View.GONE);
            }
            if (otherData.other7.trim().length() > 0) {
                field7Edit.setText(otherData.other7);
                field7Edit.setInputType(InputType.TYPE_NULL);
            } else {
                field7Edit.setVisibility(View.GONE);
            }
            // With the save button gone, onClick cannot be reached in view mode.
            saveButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.other_save) {
            // Only the title is required; an error is shown on it and nothing is saved. The seven
            // fields may be empty.
            if (Utils.getTrimmedLength(titleEdit) <= 0) {
                titleEdit.setError("Enter other title");
                return;
            }
            // Every stored value is what Hasher.fromField returns for its field, not the raw text.
            String title = Hasher.fromField(titleEdit);
            String field1 = Hasher.fromField(field1Edit);
            String field2 = Hasher.fromField(field2Edit);
            String field3 = Hasher.fromField(field3Edit);
            String field4 = Hasher.fromField(field4Edit);
            String field5 = Hasher.fromField(field5Edit);
            String field6 = Hasher.fromField(field6Edit);
            String field7 = Hasher.fromField(field7Edit);
            if (type == 0) {
                SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("other_title", title);
                contentValues.put("other1", field1);
                contentValues.put("other2", field2);
                contentValues.put("other3", field3);
                contentValues.put("other4", field4);
                contentValues.put("other5", field5);
                contentValues.put("other6", field6);
                contentValues.put("other7", field7);
                writableDatabase.insert("Other", null, contentValues);
                writableDatabase.close();
            } else if (type == 1) {
                String id = otherData.id;
                SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("other_title", title);
                contentValues.put("other1", field1);
                contentValues.put("other2", field2);
                contentValues.put("other3", field3);
                contentValues.put("other4", field4);
                contentValues.put("other5", field5);
                contentValues.put("other6", field6);
                contentValues.put("other7", field7);
                // Rewrites only the row whose other_id matches the id of the item that was opened.
                writableDatabase.update("Other", contentValues, "other_id = ?", new String[]{id});
                writableDatabase.close();
            }
            // Closes the screen after any valid title, including when the type matched neither
            // branch.
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home) {
            return false;
        }
        // Only the toolbar home item is handled, and it is routed through the back dispatcher.
        getOnBackPressedDispatcher().onBackPressed();
        return false;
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
