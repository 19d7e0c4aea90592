/*
 * Creates, edits or shows a record in the "Bank" table. The "type" extra picks the mode: modes 1
 * and 2 fill the fields from the serialized BankDetail in "data", and mode 2 also blocks typing
 * and hides save. Saving checks the required fields, builds ContentValues from Hasher.fromField of
 * each field, then inserts or updates by bank_id and closes the screen.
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
import app.model.BankDetail;
import database.DatabaseHelper;
import util.Hasher;

/**
 * Form for "Bank" records: bank name, IFSC code, account number and the bank's website. Type 0 adds
 * a record, type 1 edits the one in the "data" extra, and type 2 shows it read-only.
 */
public class Add_Bank_Activity extends AppCompatActivity implements View.OnClickListener {
    public DatabaseHelper dbHelper;
    public EditText nameEdit, ifscEdit, accountEdit, linkEdit;
    public TextView saveButton;
    public int type;
    public BankDetail bankData;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_add_bank);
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
        nameEdit = findViewById(R.id.add_bank_name);
        ifscEdit = findViewById(R.id.add_bank_ifsc);
        accountEdit = findViewById(R.id.add_bank_account);
        linkEdit = findViewById(R.id.add_bank_link);
        saveButton = findViewById(R.id.bank_save);
        dbHelper = new DatabaseHelper(this);
        saveButton.setOnClickListener(this);
        if (type == 1 || type == 2) {
            // Modes 1 and 2 need the "data" extra, which is cast to BankDetail and read at once.
            bankData = (BankDetail) getIntent().getSerializableExtra("data");
            // The arrays are parallel, so field i receives value i and both must keep the same
            // order.
            EditText[] fields = {nameEdit, ifscEdit, accountEdit, linkEdit};
            String[] values = {bankData.bankName, bankData.ifscCode, bankData.accountNumber, bankData.link};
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
        if (view.getId() != R.id.bank_save) {
            return;
        }
        // The website may be left empty; the other fields are checked in screen order.
        if (Utils.getTrimmedLength(nameEdit) <= 0) {
            // Checking stops at the first empty field, so only one error shows at a time.
            nameEdit.setError("Enter bank name");
            return;
        }
        if (Utils.getTrimmedLength(ifscEdit) <= 0) {
            ifscEdit.setError("Enter IFSC code");
            return;
        }
        if (Utils.getTrimmedLength(accountEdit) <= 0) {
            accountEdit.setError("Enter account number");
            return;
        }
        ContentValues values = new ContentValues();
        // Every column, including the optional link, stores what Hasher.fromField gives for its
        // field.
        values.put("bank_name", Hasher.fromField(nameEdit));
        values.put("bank_ifsc", Hasher.fromField(ifscEdit));
        values.put("bank_account", Hasher.fromField(accountEdit));
        values.put("bank_link", Hasher.fromField(linkEdit));
        if (type == 0) {
            dbHelper.getWritableDatabase().insert("Bank", null, values);
        } else if (type == 1) {
            // The update matches the row by the bankId of the record passed in.
            dbHelper.getWritableDatabase().update("Bank", values, "bank_id = ?", new String[]{bankData.bankId});
        }
        // The screen closes after every valid save. A type other than 0 or 1 writes nothing but
        // still closes.
        finish();
    }
}
