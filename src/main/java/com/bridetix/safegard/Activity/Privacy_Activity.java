/*
 * Supplies only the layout id; BaseActivity shows it.
 */
package com.bridetix.safegard.Activity;

import com.bridetix.safegard.R;

import base.BaseActivity;

/**
 * Shows the privacy policy text.
 */
public class Privacy_Activity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy;
    }
}
