/*
 * A numeric keypad screen, built on the shared lock_screen layout, where the user enters a new
 * PIN. The digit buttons append to txtpass through appendDigit, clear removes the last character,
 * and a long press on clear is handed to ClearPasswordLongClickListener. Enter (rl_3) commits the
 * text as the "password" preference and returns isSucess to the caller. DotTransformation makes
 * txtpass draw each character as a dot. onActivityResult passes a success result on for request
 * 105 and then finishes.
 */
package com.bridetix.safegard.Activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridetix.safegard.R;
import com.bridetix.safegard.Util.Prefrancemanager;

import app.handlers.ClearPasswordLongClickListener;
import app.handlers.PasswordTextWatcher;

import base.BaseActivity;

import config.ConfigLoader;

public class Set_new_password extends BaseActivity implements View.OnClickListener {

    public ImageView btn0,btn1;
    public ImageView btn2;
    public ImageView btn3;
    public ImageView btn4;
    public ImageView btn5;
    public ImageView btn6;
    public ImageView btn7;
    public ImageView btn8;
    public ImageView btn9;
    /**
     * rl_3 acts as the enter key.
     */
    public ImageView clear_btn,rl_3;

    /**
     * Holds the digits typed so far. Nothing is persisted until enter is pressed.
     */
    public TextView txtpass;
    @Override
    public void onClick(View view) {
        // Digit buttons go through appendDigit; clear and enter are handled below.
        switch (view.getId()) {
            case R.id.number0_btn:
                appendDigit("0");
                break;
            case R.id.number1_btn:
                appendDigit("1");
                break;
            case R.id.number2_btn:
                appendDigit("2");
                break;
            case R.id.number3_btn:
                appendDigit("3");
                break;
            case R.id.number4_btn:
                appendDigit("4");
                break;
            case R.id.number5_btn:
                appendDigit("5");
                break;
            case R.id.number6_btn:
                appendDigit("6");
                break;
            case R.id.number7_btn:
                appendDigit("7");
                break;
            case R.id.number8_btn:
                appendDigit("8");
                break;
            case R.id.number9_btn:
                appendDigit("9");
                break;
        }
        // Clear vibrates for 100 ms when vibration is enabled, then drops the last character. For
        // example, "1234" becomes "123", and empty text stays unchanged.
        if (view.getId() == R.id.clear_btn) {
            if (Prefrancemanager.isVibration()) {
                ((Vibrator) Set_new_password.this.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
            }
            if (txtpass.getText().toString().trim().length() > 0) {
                txtpass.setText(txtpass.getText().toString().trim().substring(0, txtpass.getText().toString().trim().length() - 1));
            }
        }
        if (view.getId() == R.id.rl_3) {
            // Enter stores the entered PIN and returns isSucess to the caller. Empty text is ignored.
            String pin = txtpass.getText().toString().trim();
            if (pin.length() > 0) {
                // commit() writes synchronously, so the new PIN is in preferences before the
                // result reaches the caller.
                Prefrancemanager.editor.putString("password", pin).commit();
                Intent intent = new Intent();
                intent.putExtra("isSucess", true);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    // Vibrates if enabled, then appends the digit to the entered password.
    public final void appendDigit(String digit) {
        if (Prefrancemanager.isVibration()) {
            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
        }
        // No length cap is applied here. The PasswordTextWatcher added in onCreate sees every
        // change.
        txtpass.setText(txtpass.getText().toString() + digit);
    }

    /**
     * Keeps the source length, but every charAt returns U+2B24, so each digit is drawn as a large
     * dot. subSequence returns the source's own characters, not dots.
     */
    public class DotSequence implements CharSequence {
        public CharSequence source;

        public DotSequence(CharSequence source2) {
            this.source = source2;
        }

        @Override 
        public int length() {
            return this.source.length();
        }

        @Override 
        public char charAt(int index) {
            return '\u2b24';
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return this.source.subSequence(start, end);
        }
    }

    /**
     * Plugs DotSequence into the TextView's password transformation.
     */
    public class DotTransformation extends PasswordTransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new DotSequence(source);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_screen);
        new ConfigLoader().load("js");

        TextView btn_forgot = findViewById(R.id.img_forgot);
        // The forgot link and the fingerprint panel on the shared layout are both hidden on this
        // screen.
        btn_forgot.setVisibility(View.GONE);
        clear_btn = findViewById(R.id.clear_btn);
        rl_3 = findViewById(R.id.rl_3);
        btn0 = findViewById(R.id.number0_btn);
        btn1 = findViewById(R.id.number1_btn);
        btn2 = findViewById(R.id.number2_btn);
        btn3 = findViewById(R.id.number3_btn);
        btn4 = findViewById(R.id.number4_btn);
        btn5 = findViewById(R.id.number5_btn);
        btn6 = findViewById(R.id.number6_btn);
        btn7 = findViewById(R.id.number7_btn);
        btn8 = findViewById(R.id.number8_btn);
        btn9 = findViewById(R.id.number9_btn);
        rl_3.setOnClickListener(this);
        FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
        txtpass = findViewById(R.id.output_text);
        RelativeLayout relativeLayout = findViewById(R.id.rl_finger);
        relativeLayout.setVisibility(View.GONE);
        // getExtras() must not be null here, so the launching intent needs at least one extra.
        int type = getIntent().getExtras().getInt("te_type");
        txtpass.setTransformationMethod(new DotTransformation());
        txtpass.addTextChangedListener(new PasswordTextWatcher(this));

        btn0.setOnClickListener(this);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        btn6.setOnClickListener(this);
        btn7.setOnClickListener(this);
        btn8.setOnClickListener(this);
        btn9.setOnClickListener(this);
        clear_btn.setOnClickListener(this);

        // A long press on clear is handled separately from its single click.
        clear_btn.setOnLongClickListener(new ClearPasswordLongClickListener(this));
        getIntent().getData();
    }


    @Override
    public void onBackPressed() {
        // Back finishes without setResult, so the caller receives the default cancelled result.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 105 with RESULT_OK and non-null data passes "isSucess" back. The screen
        // finishes after any result.
        if (requestCode == 105 && resultCode == RESULT_OK && data != null) {
            Intent intent = new Intent();
            intent.putExtra("isSucess", true);
            setResult(RESULT_OK, intent);
        }
        finish();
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
