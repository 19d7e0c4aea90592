/*
 * A welcome screen with a privacy checkbox. Tapping the privacy text is handled by
 * PrivacyClickListener, and Get Started by ContinueClickListener, each given this activity.
 */
package com.bridetix.safegard.Activity;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridetix.safegard.R;

import app.handlers.ContinueClickListener;
import app.handlers.PrivacyClickListener;

import base.BaseActivity;

public class StartUpActivity extends BaseActivity {

    /**
     * Public fields, so listeners that hold this activity can reach these views.
     */
    public CheckBox checkPrivacy;
    public TextView tvPrivacyText,tvGetStarted;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_up);
        checkPrivacy = findViewById(R.id.checkPrivacy);
        TextView tvFakeView = findViewById(R.id.fakeView);
        ImageView ivLogo = findViewById(R.id.ivLogo);
        TextView tvAppName = findViewById(R.id.tvAppName);
        tvGetStarted = findViewById(R.id.tvGetStarted);
        tvPrivacyText = findViewById(R.id.tvPrivacyPolicy);
        tvPrivacyText.setOnClickListener(new PrivacyClickListener(this));
        tvGetStarted.setOnClickListener(new ContinueClickListener(this));
    }
}
