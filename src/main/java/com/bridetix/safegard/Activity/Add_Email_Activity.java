/*
 * Creates, edits or shows a record in the "Email" table. The "type" extra picks the mode, and
 * modes 1 and 2 fill the fields from the serialized Email in "data". Saving requires all three
 * fields, stores what Hasher.fromField gives for each, inserts or updates by email_id, then closes
 * the screen.
 */
package com.bridetix.safegard.Activity;

import android.content.ContentValues;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bridetix.safegard.R;
import com.google.android.ads.nativetemplates.TemplateView;

import app.ads.AdManager;
import app.handlers.Utils;
import database.DatabaseHelper;
import model.Email;
import util.Hasher;

/**
 * Form for "Email" records: a name, the address and its password. Type 0 adds a record, type 1 edits
 * the one in the "data" extra, and type 2 shows it read-only.
 */
public class Add_Email_Activity extends AppCompatActivity implements View.OnClickListener {
    public DatabaseHelper dbHelper;
    public EditText nameEdit, emailEdit, passwordEdit;
    public TextView saveButton;
    public int type;
    public Email emailData;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_add_email);
        TemplateView template = findViewById(R.id.my_template2);
        AdManager.showSmallNativeBanner(this, template);
        // A missing extra gives 0, which is add mode.
        type = getIntent().getIntExtra("type", 0);
        ((ImageView) findViewById(R.id.backButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        nameEdit = findViewById(R.id.add_email_name);
        emailEdit = findViewById(R.id.add_email_address);
        passwordEdit = findViewById(R.id.add_email_password);
        saveButton = findViewById(R.id.email_save);
        dbHelper = new DatabaseHelper(this);
        saveButton.setOnClickListener(this);
        if (type == 1 || type == 2) {
            // Modes 1 and 2 need the "data" extra, which is cast to Email and read at once.
            emailData = (Email) getIntent().getSerializableExtra("data");
            nameEdit.setText(emailData.name);
            emailEdit.setText(emailData.email);
            passwordEdit.setText(emailData.password);
            if (type == 1) {
                saveButton.setText("Update");
            } else {
                // In view mode, TYPE_NULL on each field means no keyboard opens, and hiding save
                // below keeps onClick from writing.
                nameEdit.setInputType(InputType.TYPE_NULL);
                emailEdit.setInputType(InputType.TYPE_NULL);
                passwordEdit.setInputType(InputType.TYPE_NULL);
                saveButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.email_save) {
            // Clicks from any view other than save are ignored.
            return;
        }
        // The checks run in screen order and stop at the first empty field. An empty email with a
        // name filled in shows only "Enter email".
        if (Utils.getTrimmedLength(nameEdit) <= 0) {
            nameEdit.setError("Enter name");
            return;
        }
        if (Utils.getTrimmedLength(emailEdit) <= 0) {
            emailEdit.setError("Enter email");
            return;
        }
        if (Utils.getTrimmedLength(passwordEdit) <= 0) {
            passwordEdit.setError("Enter password");
            return;
        }
        ContentValues values = new ContentValues();
        // Each column stores what Hasher.fromField gives for its field.
        values.put("email_name", Hasher.fromField(nameEdit));
        values.put("email_address", Hasher.fromField(emailEdit));
        values.put("email_password", Hasher.fromField(passwordEdit));
        if (type == 0) {
            dbHelper.getWritableDatabase().insert("Email", null, values);
        } else if (type == 1) {
            // The update matches the row by the id of the record passed in, and only in mode 1.
            dbHelper.getWritableDatabase().update("Email", values, "email_id = ?", new String[]{emailData.id});
        }
        // The screen closes after every valid save. A type other than 0 or 1 writes nothing but
        // still closes.
        finish();
    }
}
