/*
 * Pages through recycle-bin items starting at "pos" and keeps the current page in a static field.
 * The title is the last segment of the folder path passed in, and the back button closes the
 * screen.
 */
package com.bridetix.safegard.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.bridetix.safegard.R;

import java.io.File;
import java.util.ArrayList;

import app.adapter.SlidePagerAdapter;
import app.model.MediaItem;

/**
 * The recycle bin's viewer: a pager over the "videodata" items of the "folderName" bin folder, opened
 * at "pos"; photos zoom, videos play with their own controls.
 */
public class Recyclebin_Show_Activity extends AppCompatActivity {
    public static View topLayout;
    /**
     * Static and updated on every page change, so other code can read which item is showing.
     */
    public static int position;
    public static ViewPager viewPager;
    public ArrayList<MediaItem> items;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recyclebin_show);
        topLayout = findViewById(R.id.toolbar);
        viewPager = findViewById(R.id.viewPager);
        items = (ArrayList<MediaItem>) getIntent().getSerializableExtra("videodata");
        position = getIntent().getIntExtra("pos", 0);
        ((TextView) findViewById(R.id.tvTitle)).setText(new File(getIntent().getStringExtra("folderName")).getName());
        findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        viewPager.setAdapter(new SlidePagerAdapter(this, items));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                // Keeps the shared position in step with swipes.
                position = page;
            }
        });
        // Set after the listener is attached, so opening at a page other than the first also
        // updates position.
        viewPager.setCurrentItem(position);
    }
}
