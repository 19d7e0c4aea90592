/*
 * Lets the user set, update or check a security question and answer, with the mode taken from the
 * "type" intent extra. onCreate reads the mode and shows either the question picker panel (simple)
 * or the answer check panel (recover), filling fields from shared preferences. onClick on save
 * then branches on the same stored mode. Modes 0 and 3 store a new question and answer, mode 1
 * overwrites them, and mode 2 compares the typed answer against the stored "ans" value before
 * opening Calculator_Activity. All persistent state goes through the static Prefrancemanager
 * preferences and editor.
 */
package com.bridetix.safegard.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import toast.ToastUtil;

import util.Hasher;

import com.google.android.ads.nativetemplates.TemplateView;
import com.bridetix.safegard.R;
import com.bridetix.safegard.Util.Prefrancemanager;

import app.ads.AdManager;
import app.handlers.Utils;
import app.photolock.PhotoLockPaths;

import androidx.core.content.ContextCompat;

import base.BaseActivity;

public class Recovery_Question_Activity extends BaseActivity implements View.OnClickListener {

    public LinearLayout simple, recover;
    public EditText ans_edx, rans_edx;
    public TextView recovTV, headerNameTV, save;
    public ImageView btnBack;
    public Spinner spinner_question;
    /**
     * Mode from the "type" extra, set once in onCreate and read by onClick. Values other than 0 to
     * 3 make save do nothing.
     */
    public int type;

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Only the save view is handled here, because the back button gets its own listener in
        // onCreate.
        if (v.getId() == R.id.save) {
            int i = this.type;
            if (i == 0) {
                // Mode 0, first setup. A blank answer shows the toast and nothing is stored.
                if (Utils.getTrimmedLength(this.ans_edx) > 0) {
                    // "pass" is committed before the question and answer setters run. The screen
                    // then opens DashboardAct and finishes, so back does not return here.
                    Prefrancemanager.editor.putBoolean("pass", true);
                    Prefrancemanager.editor.commit();
                    Prefrancemanager.setQuestionSet(true);
                    // The question is stored as the spinner position, which indexes
                    // PhotoLockPaths.securityQuestions, so reordering that array changes what a
                    // stored index means.
                    Prefrancemanager.setQuestion(this.spinner_question.getSelectedItemPosition());
                    Prefrancemanager.setAnswer(this.ans_edx.getText().toString().trim());
                    startActivity(new Intent(this, DashboardAct.class));
                    finish();
                } else {
                    ToastUtil.makeText(this, "Select Question and Write Answer...", Toast.LENGTH_SHORT, ToastUtil.INFO, true).show();
                }
            } else if (i == 1) {
                // Mode 1, update. It stores the same question and answer fields as mode 0 but
                // leaves "pass" alone and returns to the caller.
                if (Utils.getTrimmedLength(this.ans_edx) > 0) {
                    Prefrancemanager.setQuestionSet(true);
                    Prefrancemanager.setQuestion(this.spinner_question.getSelectedItemPosition());
                    Prefrancemanager.setAnswer(this.ans_edx.getText().toString().trim());
                    finish();
                } else {
                    ToastUtil.makeText(this, "Select Question and Write Answer...", Toast.LENGTH_SHORT, ToastUtil.INFO, true).show();
                }
            } else if (i == 2) {
                if (Utils.getTrimmedLength(this.rans_edx) > 0) {
                    // The typed answer is passed through Hasher.fromField and compared as a string
                    // with the "ans" preference, which defaults to "" when unset.
                    if (Hasher.fromField(this.rans_edx).equals(Prefrancemanager.preferences.getString("ans", ""))) {
                        // A static field on Calculator_Activity, set before the launch so that
                        // screen sees it on start.
                        Calculator_Activity.forgotState = 10;
                        Intent intent = new Intent(this, Calculator_Activity.class);
                        intent.putExtra("type", 2);
                        startActivity(intent);
                        finish();
                        // The return skips the wrong-answer toast below.
                        return;
                    }
                    ToastUtil.makeText(this, "Enter Correct Answer...", Toast.LENGTH_SHORT, ToastUtil.INFO, true).show();
                    return;
                }
                // A blank answer in mode 2 shows an error on the field instead of a toast.
                this.rans_edx.setError("Enter Answer");
            } else if (i == 3) {
                if (Utils.getTrimmedLength(this.ans_edx) > 0) {
                    Prefrancemanager.editor.putBoolean("pass", true);
                    Prefrancemanager.editor.commit();
                    Prefrancemanager.setQuestionSet(true);
                    // Mode 3 also switches the finger setting off before storing the question and
                    // answer.
                    Prefrancemanager.setFinger(false);
                    Prefrancemanager.setQuestion(this.spinner_question.getSelectedItemPosition());
                    Prefrancemanager.setAnswer(this.ans_edx.getText().toString().trim());
                    Intent output = new Intent();
                    output.putExtra("isSucess", true);
                    // -1 is Activity.RESULT_OK, so the caller gets isSucess true with a success
                    // code.
                    setResult(-1, output);
                    finish();
                    return;
                }
                ToastUtil.makeText(this, "Select Question and Write Answer...", Toast.LENGTH_SHORT, ToastUtil.INFO, true).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recovery_question);
        AdManager.showNativeAd(this, (TemplateView) findViewById(R.id.my_template),(RelativeLayout) findViewById(R.id.ad_rl),(ImageView) findViewById(R.id.bannerimg),(FrameLayout) findViewById(R.id.framcustom));

        btnBack = findViewById(R.id.backButton);
        headerNameTV = findViewById(R.id.tvSelectedName);
        headerNameTV.setText("Password Recovery Question");
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        spinner_question = findViewById(R.id.spinner_question);
        ans_edx = findViewById(R.id.question_ans);
        rans_edx = findViewById(R.id.recover_ans);
        recovTV = findViewById(R.id.recover_question);
        simple = findViewById(R.id.simple);
        recover = findViewById(R.id.recover);
        save = findViewById(R.id.save);
        ans_edx.setHintTextColor(ContextCompat.getColor(this,R.color.gray_dark));
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.item_spinner, PhotoLockPaths.securityQuestions);
        adapter.setDropDownViewResource(17367049);
        this.spinner_question.setAdapter(adapter);
        this.save.setOnClickListener(this);
        // The mode defaults to 0 when the extra is absent.
        int intExtra = getIntent().getIntExtra("type", 0);
        this.type = intExtra;
        // Modes 0 and 3 show an empty picker. The early return skips the prefill and label changes
        // below.
        if (intExtra == 0 || intExtra == 3) {
            this.simple.setVisibility(View.VISIBLE);
            this.recover.setVisibility(View.GONE);
            return;
        }
        if (intExtra == 1) {
            this.simple.setVisibility(View.VISIBLE);
            this.recover.setVisibility(View.GONE);
            // Mode 1 preselects the stored index (default 0) and prefills the answer field from
            // "ans".
            this.spinner_question.setSelection(Prefrancemanager.preferences.getInt("question", 0));
            this.ans_edx.setText(Prefrancemanager.preferences.getString("ans", ""));
            this.save.setText("Update");
        } else if (intExtra == 2) {
            this.headerNameTV.setText("Recover Password");
            this.simple.setVisibility(View.GONE);
            this.recover.setVisibility(View.VISIBLE);
            // Mode 2 shows the stored question's text. The stored index must be within
            // securityQuestions for this lookup.
            this.recovTV.setText(PhotoLockPaths.securityQuestions[Prefrancemanager.preferences.getInt("question", 0)]);
            this.save.setText("Reset Password");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only one item id is handled, and it goes to the back dispatcher. Both paths return
        // false.
        if (item.getItemId() != 16908332) {
            return false;
        }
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
