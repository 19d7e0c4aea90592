/*
 * Shows a two-tab screen, Photos then Videos, over a ViewPager whose pages come from
 * CountedPagerAdapter. Swipes move the selected tab through TabLayoutOnPageChangeListener, and tab
 * taps go to TabSelectListener. The back button, the toolbar home item and system back all pass
 * through the back-press dispatcher.
 */
package com.bridetix.safegard.Activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.bridetix.safegard.R;

import app.handlers.BackClickListener;
import app.handlers.TabSelectListener;

import app.adapter.CountedPagerAdapter;

import androidx.appcompat.app.AppCompatActivity;

public class Drivefolder_Activity extends AppCompatActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onBackPressed() {
        // The dispatcher lets any registered OnBackPressedCallback take the press before the
        // default handling.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drivefolder);
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewpager);

        ImageView backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new BackClickListener(Drivefolder_Activity.this));

        // Initialize the tabs
        TabLayout.Tab photosTab = tabLayout.newTab();
        photosTab.setText("Photos");
        // getTabCount() is 0 only for the first add, so Photos starts selected and Videos does
        // not.
        tabLayout.addTab(photosTab, tabLayout.getTabCount() == 0);
        TabLayout.Tab videosTab = tabLayout.newTab();
        videosTab.setText("Videos");
        tabLayout.addTab(videosTab, tabLayout.getTabCount() == 0);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // Set up the ViewPager with the adapter
        CountedPagerAdapter adapter = new CountedPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // Add listener for tab selection
        TabSelectListener tabSelectListener = new TabSelectListener(Drivefolder_Activity.this);
        tabLayout.addOnTabSelectedListener(tabSelectListener);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home is handled like a system back press, yet false is still returned, as it is
                // for every other id.
                getOnBackPressedDispatcher().onBackPressed();
        }
        return false;
    }
}
