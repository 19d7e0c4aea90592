/*
 * Sets the content view to activity_base on top of whatever base.BaseActivity does during
 * creation.
 */
package com.bridetix.safegard.Activity.Home;

import android.os.Bundle;

import com.bridetix.safegard.R;

public class BaseActivity extends base.BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
    }
}
