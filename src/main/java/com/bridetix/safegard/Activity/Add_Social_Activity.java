/*
 * Creates, edits or shows a record in the "Social" table. The "type" extra picks the mode, and
 * modes 1 and 2 fill the four fields from the serialized SocialItem in "data". A touch listener
 * built with this activity is attached to the password field. Saving requires every field, stores
 * what Hasher.fromField gives for each, inserts or updates by social_id, then closes the screen.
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
import app.handlers.PasswordVisibilityTouchListener;
import app.handlers.Utils;
import database.DatabaseHelper;
import model.SocialItem;
import util.Hasher;

/**
 * Form for "Social" records: the network, the account name, its email and password. The password is
 * hidden until its field is tapped. Type 0 adds a record, type 1 edits the one in the "data" extra,
 * and type 2 shows it read-only.
 */
public class Add_Social_Activity extends AppCompatActivity implements View.OnClickListener {
    public DatabaseHelper dbHelper;
    public EditText typeEdit, nameEdit, emailEdit, passwordEdit;
    public TextView saveButton;
    public boolean passwordHidden = true;
    public int type;
    public SocialItem socialData;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_add_social);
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
        typeEdit = findViewById(R.id.add_social_type);
        nameEdit = findViewById(R.id.add_social_name);
        emailEdit = findViewById(R.id.add_social_email);
        passwordEdit = findViewById(R.id.add_social_password);
        saveButton = findViewById(R.id.social_save);
        // The touch listener is attached in every mode, including view mode, and before the fields
        // are filled.
        passwordEdit.setOnTouchListener(new PasswordVisibilityTouchListener(this));
        dbHelper = new DatabaseHelper(this);
        saveButton.setOnClickListener(this);
        if (type == 1 || type == 2) {
            // Modes 1 and 2 need the "data" extra, which is cast to SocialItem and read at once.
            socialData = (SocialItem) getIntent().getSerializableExtra("data");
            EditText[] fields = {typeEdit, nameEdit, emailEdit, passwordEdit};
            // The arrays are parallel, so field i receives value i and both must keep the same
            // order.
            String[] values = {socialData.type, socialData.name, socialData.email, socialData.password};
            for (int i = 0; i < fields.length; i++) {
                fields[i].setText(values[i]);
                if (type == 2) {
                    // TYPE_NULL opens no keyboard, so the shown values cannot be typed over in
                    // view mode.
                    fields[i].setInputType(InputType.TYPE_NULL);
                }
            }
            if (type == 1) {
                saveButton.setText("Update");
            } else {
                // In view mode the save button is hidden, so onClick never saves.
                saveButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks from any view other than save are ignored.
        if (view.getId() != R.id.social_save) {
            return;
        }
        // The field and message arrays are parallel. The first empty field in screen order gets
        // the message at its index, so with type and name filled but email empty it shows "Enter
        // email" and stops.
        EditText[] required = {typeEdit, nameEdit, emailEdit, passwordEdit};
        String[] errors = {"Enter social type", "Enter name", "Enter email", "Enter password"};
        for (int i = 0; i < required.length; i++) {
            if (Utils.getTrimmedLength(required[i]) <= 0) {
                required[i].setError(errors[i]);
                return;
            }
        }
        ContentValues values = new ContentValues();
        // Each column stores what Hasher.fromField gives for its field.
        values.put("social_type", Hasher.fromField(typeEdit));
        values.put("social_name", Hasher.fromField(nameEdit));
        values.put("social_email", Hasher.fromField(emailEdit));
        values.put("social_password", Hasher.fromField(passwordEdit));
        if (type == 0) {
            dbHelper.getWritableDatabase().insert("Social", null, values);
        } else if (type == 1) {
            // The update matches the row by the id of the record passed in, and only in mode 1.
            dbHelper.getWritableDatabase().update("Social", values, "social_id = ?", new String[]{socialData.id});
        }
        // The screen closes after every valid save. A type other than 0 or 1 writes nothing but
        // still closes.
        finish();
    }
}
