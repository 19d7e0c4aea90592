/*
 * Collects one card's fields on a form, shows an interstitial ad when save is pressed, then
 * validates and writes the card once the ad is dismissed. onCreate reads the "type" extra and, for
 * types 1 and 2, fills the form from the serialized card and parses its "MM/yyyy" expiry into
 * expireMonth and expireYear. Tapping the expiry text opens a month picker, which starts on the
 * stored month and year once a date is known. Saving inserts a row for type 0 and updates the row
 * keyed by cardData.id otherwise, then closes the database and finishes the screen.
 */
package com.bridetix.safegard.Activity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import util.Hasher;

import com.google.android.ads.nativetemplates.TemplateView;
import com.bridetix.safegard.R;

import androidx.appcompat.app.AppCompatActivity;

import app.handlers.CardDateListener;
import app.handlers.CardDateUpdater;
import app.handlers.Utils;
import app.color.ColorUtils;
import app.ads.AdManager;

import toast.ToastUtil;

import database.DatabaseHelper;

import model.CardItem;

import java.util.Locale;

import ads.overlay.CardTypeListener;

import z8.DatePickerBuilder;
import z8.DatePickerBuilder.DatePickerHolder;
import z8.DatePickerCancelListener;
import z8.DatePickerConfirmListener;

/**
 * Collects one card's fields and saves them as a single row of the "Card" table. Type 0 adds a card,
 * type 1 edits the card in the "data" extra, and type 2 shows it read-only.
 */
public class Add_Card_Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The six inputs are checked in this order by the save step, and onCreate fills them from the
     * card in the same order.
     */
    public EditText bankNameInput, cardTypeInput, cardNumberInput, cardHolderInput, pinInput, cvvInput;
    public TextView expireDateText, saveButton;
    public DatabaseHelper dbHelper;
    /**
     * Month and year parsed from a stored "MM/yyyy" expiry; the picker reads them only when
     * dateChosen is true.
     */
    public int expireMonth, expireYear;
    /**
     * Starts false for a new card, so save shows a toast and stops until it becomes true; onCreate
     * sets it for types 1 and 2.
     */
    public boolean dateChosen = false;
    /**
     * Read from the "type" extra with 0 as the default; save inserts only for 0 and updates the
     * row of cardData for any other value.
     */
    public int type;
    /**
     * Set only for types 1 and 2; its id is the key for the update, so a save with a non-zero type
     * needs it loaded.
     */
    public CardItem cardData;

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        // The expiry text and the save button both send clicks here; any other id falls to default
        // and does nothing.
        switch (v.getId()) {
            case R.id.card_date:
                // Hides the soft keyboard of the focused view, if there is one, before the picker
                // opens over the form.
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = this.getCurrentFocus();
                if (view != null) {
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                DatePickerBuilder datePickerBuilder;
                // With a date already known, the picker opens on that month and year; otherwise it
                // opens on its own default with the theme color applied.
                if (dateChosen) {
                    datePickerBuilder = new DatePickerBuilder(this);
                    datePickerBuilder.setLocale(Locale.ENGLISH);
                    DatePickerHolder pickerHolder = datePickerBuilder.holder;
                    pickerHolder.monthView.setSelectedMonth(expireMonth);
                    pickerHolder.titleView.setText(pickerHolder.monthView.getMonthLabel() + ", " + pickerHolder.year);
                    // The title is written again after year is set, so it ends as the month label
                    // plus the stored year; for example, month 4 and year 2027 show that month's
                    // label followed by ", 2027".
                    pickerHolder.year = expireYear;
                    pickerHolder.yearView.setText(expireYear + "");
                    pickerHolder.titleView.setText(pickerHolder.monthView.getMonthLabel() + ", " + expireYear);
                    // Each branch sets its own set and cancel listeners, while the confirm and
                    // cancel buttons forward to the holder in both branches.
                    datePickerBuilder.dateSetListener = new CardDateListener(this);
                    datePickerBuilder.confirmButton.setOnClickListener(new DatePickerConfirmListener(datePickerBuilder.holder));
                    datePickerBuilder.cancelListener = new ColorUtils(this);
                    datePickerBuilder.cancelButton.setOnClickListener(new DatePickerCancelListener(datePickerBuilder.holder));

                } else {
                    datePickerBuilder = new DatePickerBuilder(this);
                    datePickerBuilder.setLocale(Locale.ENGLISH);
                    DatePickerHolder pickerHolder = datePickerBuilder.holder;
                    int defaultColor = getResources().getColor(R.color.themecolor);
                    pickerHolder.setColor(defaultColor);
                    datePickerBuilder.dateSetListener = new CardDateUpdater(this);
                    datePickerBuilder.confirmButton.setOnClickListener(new DatePickerConfirmListener(datePickerBuilder.holder));
                    datePickerBuilder.cancelListener = new CardTypeListener(this);
                    datePickerBuilder.cancelButton.setOnClickListener(new DatePickerCancelListener(datePickerBuilder.holder));
                }
                datePickerBuilder.show();
                break;
            case R.id.card_save:

                // Validation and the write run only in the callback after the interstitial is
                // dismissed, so nothing is saved until then.
                AdManager.showInterstitialAd(this, new AdManager.DismissCallback() {
                    @Override
                    public void onDismiss() {
                        // Fields are checked in form order and only the first blank one is
                        // flagged. For example, if bank and type are filled but the number is
                        // blank, the number input gets the error and the database is untouched.
                        // Trimmed length means a field holding only whitespace counts as blank.
                        if (Utils.getTrimmedLength(bankNameInput) > 0) {
                            if (Utils.getTrimmedLength(cardTypeInput) > 0) {
                                if (Utils.getTrimmedLength(cardNumberInput) > 0) {
                                    if (Utils.getTrimmedLength(cardHolderInput) > 0) {
                                        if (dateChosen) {
                                            if (Utils.getTrimmedLength(pinInput) > 0) {
                                                if (Utils.getTrimmedLength(cvvInput) > 0) {

                                                    String bankname = Hasher.fromField(bankNameInput);
                                                    String cardtype = Hasher.fromField(cardTypeInput);
                                                    String cardnumber = Hasher.fromField(cardNumberInput);
                                                    String cardholder = Hasher.fromField(cardHolderInput);
                                                    // The expiry is stored as the displayed text,
                                                    // trimmed, and does not go through Hasher.fromField
                                                    // like the other fields.
                                                    String expiredate = expireDateText.getText().toString().trim();
                                                    String pin = Hasher.fromField(pinInput);
                                                    String cvv = Hasher.fromField(cvvInput);
                                                    SQLiteDatabase db = dbHelper.getWritableDatabase();

                                                    ContentValues values = new ContentValues();
                                                    values.put("card_name", bankname);
                                                    values.put("card_type", cardtype);
                                                    values.put("card_number", cardnumber);
                                                    values.put("card_holder", cardholder);
                                                    values.put("card_edate", expiredate);
                                                    values.put("card_pin", pin);
                                                    values.put("card_cvv", cvv);
                                                    if (type == 0) {
                                                        db.insert("Card", null, values);
                                                    } else {
                                                        // Matches the row whose card_id equals cardData.id;
                                                        // if no row matches, nothing changes and the screen
                                                        // still closes.
                                                        db.update("Card", values, "card_id = ?", new String[]{cardData.id});
                                                    }
                                                    // The database is closed and the screen finished
                                                    // right after the single insert or update.
                                                    db.close();
                                                    finish();

                                                } else {
                                                    cvvInput.setError("Enter card cvv");
                                                }
                                            } else {
                                                pinInput.setError("Enter card pin");
                                            }
                                        } else {
                                            ToastUtil.makeText(Add_Card_Activity.this, "Select card expire date", Toast.LENGTH_SHORT, 10, true).show();
                                        }
                                    } else {
                                        cardHolderInput.setError("Enter card holder name");
                                    }
                                } else {
                                    cardNumberInput.setError("Enter card number");
                                }
                            } else {
                                cardTypeInput.setError("Enter card type");
                            }
                        } else {
                            bankNameInput.setError("Enter card bank name");
                        }
                    }
                });


                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);
        TemplateView myTemplate2 = findViewById(R.id.my_template2);
        AdManager.showSmallNativeBanner(this, myTemplate2);
        bankNameInput = findViewById(R.id.card_bank_name);
        cardTypeInput = findViewById(R.id.card_type);
        cardNumberInput = findViewById(R.id.card_number);
        cardHolderInput = findViewById(R.id.card_holder);
        expireDateText = findViewById(R.id.card_date);
        pinInput = findViewById(R.id.card_pin);
        cvvInput = findViewById(R.id.card_cvv);
        saveButton = findViewById(R.id.card_save);
        dbHelper = new DatabaseHelper(this);
        saveButton.setOnClickListener(this);
        expireDateText.setOnClickListener(this);
        type = getIntent().getIntExtra("type", 0);
        if (type == 1 || type == 2) {
            cardData = (CardItem) getIntent().getSerializableExtra("data");
            // The two arrays are paired by index, so the order of the inputs and the card values
            // must stay aligned.
            EditText[] inputs = {bankNameInput, cardTypeInput, cardNumberInput, cardHolderInput, pinInput, cvvInput};
            String[] values = {cardData.name, cardData.type, cardData.number, cardData.holder, cardData.pin, cardData.cvv};
            for (int i = 0; i < inputs.length; i++) {
                inputs[i].setText(values[i]);
                if (type == 2) {
                    // In view mode, TYPE_NULL keeps the keyboard from editing every input.
                    inputs[i].setInputType(InputType.TYPE_NULL);
                }
            }
            expireDateText.setText(cardData.expiryDate);
            // The stored expiry is "MM/yyyy"; the picker opens on it.
            String[] expiry = cardData.expiryDate.split("/");
            // Parses "04/2027" into month 4 and year 2027; an expiry with no slash or with
            // non-numeric parts throws here.
            expireMonth = Integer.parseInt(expiry[0]);
            expireYear = Integer.parseInt(expiry[1]);
            dateChosen = true;
            if (type == 1) {
                saveButton.setText("Update");
            } else {
                // In view mode the picker can no longer be opened and the save button is removed
                // from the layout.
                expireDateText.setOnClickListener(null);
                saveButton.setVisibility(View.GONE);
            }
        }
        // The back arrow in the layout takes the same back path as the system back.
        ImageView backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home calls onBackPressed, and every item returns false, home included.
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return false;
            }
        }
        return false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the back-press dispatcher, which finishes when nothing else handles it.
        getOnBackPressedDispatcher().onBackPressed();
    }
}
