/*
 * Lets the user add a new contact or edit an existing one, and stores it in the "Contact" table
 * through DatabaseHelper. The launching intent's "type" extra picks the mode in onCreate, and
 * onClick reads the same field later to choose between insert and update. A menu item opens the
 * system phone picker, and onActivityResult copies the picked name and number into the two fields.
 * Saving waits for an interstitial ad to be dismissed, then validates the fields, writes the row
 * and finishes the activity.
 */
package com.bridetix.safegard.Activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.AdManager;
import database.DatabaseHelper;
import app.handlers.AddContactBackListener;
import app.handlers.Utils;

import util.Hasher;

import com.google.android.ads.nativetemplates.TemplateView;
import com.bridetix.safegard.R;

import androidx.appcompat.app.AppCompatActivity;

import model.Contact;

import toast.ToastUtil;

public class Add_Contact_Activity extends AppCompatActivity implements View.OnClickListener {
    public DatabaseHelper dbHelper;
    public ImageView backButton;
    public TextView saveButton;
    /**
     * Mode from the "type" extra: 0 (also the value when the extra is missing) adds a contact, and
     * 1 edits the Contact passed as "data". Any other value saves nothing but still closes the
     * screen after validation.
     */
    public int type;
    /**
     * Set only when type is 1; its id selects the row that an update rewrites.
     */
    public Contact contact;
    public EditText nameEdit, numberEdit;
    /**
     * Last display name returned by the phone picker, which is also copied into nameEdit.
     */
    public String pickedName;

    /**
     * Forwards to the back dispatcher, so any registered back callbacks run before the default
     * finish.
     */
    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_add_contact);

        RelativeLayout adContainer = findViewById(R.id.ad_rl);
        TemplateView template = findViewById(R.id.my_template);

        ImageView imageViewrefresh = findViewById(R.id.bannerimg);

        FrameLayout flBannerad = findViewById(R.id.framcustom);

        AdManager.showNativeAd(this, template, adContainer, imageViewrefresh, flBannerad);


        nameEdit = findViewById(R.id.name);
        numberEdit = findViewById(R.id.number);
        backButton = findViewById(R.id.backButton);
        saveButton = findViewById(R.id.contact_save);
        this.dbHelper = new DatabaseHelper(this);
        backButton.setOnClickListener(new AddContactBackListener(this));
        saveButton.setOnClickListener(this);
        type = getIntent().getIntExtra("type", 0);
        // In edit mode the "data" extra must hold a Contact, because its fields are read right
        // away; the button label changes to show that saving updates rather than adds.
        if (type == 1) {
            contact = (Contact) getIntent().getSerializableExtra("data");
            nameEdit.setText(contact.name);
            numberEdit.setText(contact.number);
            saveButton.setText("Update");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 110 is the request code the picker is started with in onOptionsItemSelected. A cancelled pick leaves both fields unchanged.
        if (requestCode == 110 && resultCode == RESULT_OK) {
            // Reads the display name and the number column ("data1") from the row behind the
            // returned URI, which are the two values the form needs.
            Cursor query = getContentResolver().query(intent.getData(), new String[]{"display_name", "data1"}, null, null, null);
            // A null cursor or a result with no rows leaves the form as it was.
            if (query == null || !query.moveToFirst()) {
                return;
            }
            String number = query.getString(query.getColumnIndex("data1"));
            this.pickedName = query.getString(query.getColumnIndex("display_name"));
            this.numberEdit.setText(number.trim());
            this.nameEdit.setText(this.pickedName);
            query.close();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.contact_save) {
            // Validation and the database write run inside the ad's dismiss callback, so nothing
            // is checked or saved until the interstitial closes.
            AdManager.showInterstitialAd(this, new AdManager.DismissCallback() {
                @Override
                public void onDismiss() {
                    if (Utils.getTrimmedLength(nameEdit) <= 0) {
                        ToastUtil.makeText(Add_Contact_Activity.this, "Enter Name...", Toast.LENGTH_SHORT, 10, true).show();
                    } else if (Utils.getTrimmedLength(numberEdit) <= 0) {
                        ToastUtil.makeText(Add_Contact_Activity.this, "Enter Number...", Toast.LENGTH_SHORT, 10, true).show();
                    } else if (!Patterns.PHONE.matcher(numberEdit.getText().toString()).matches() || numberEdit.getText().toString().length() > 15) {
                        ToastUtil.makeText(Add_Contact_Activity.this, "Please enter valid number..", Toast.LENGTH_SHORT, ToastUtil.ERROR, true).show();
                    } else {
                        // The stored values are what Hasher.fromField returns for each field, not
                        // the raw text typed.
                        String name = Hasher.fromField(nameEdit);
                        String number = Hasher.fromField(numberEdit);
                        if (type == 0) {
                            SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("contact_name", name);
                            contentValues.put("contact_number", number);
                            writableDatabase.insert("Contact", null, contentValues);
                            writableDatabase.close();
                        } else if (type == 1) {
                            String id = contact.id;
                            SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("contact_name", name);
                            contentValues.put("contact_number", number);
                            // Rewrites only the row whose contact_id equals the id of the Contact
                            // received at start.
                            writableDatabase.update("Contact", contentValues, "contact_id = ?", new String[]{id});
                            writableDatabase.close();
                        }
                        // Runs after any input that passes validation, whether or not a row was
                        // written.
                        Add_Contact_Activity.this.finish();
                    }
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_contact, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
            return false;
        } else if (itemId != R.id.contacts) {
            return false;
        } else {
            // Opens the system picker over phone-number entries (the phone_v2 directory type), so
            // the result URI points at a single number row.
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("vnd.android.cursor.dir/phone_v2");
            startActivityForResult(intent, 110);
            return false;
        }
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
