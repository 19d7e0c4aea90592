/*
 * Plays a list of videos passed in the starting intent, one per swipe page. onCreate reads the
 * list, the start index and the origin from the extras, hands the list to VideoSlideAdapter, and
 * uses a scroll listener to keep the toolbar title and currentPosition in step with the page. The
 * static fields let other classes reach the running player's views and position.
 */
package com.bridetix.safegard.Activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.bridetix.safegard.R;

import java.util.ArrayList;

import app.adapter.VideoSlideAdapter;
import app.model.MediaItem;

/**
 * The player: a pager over the "videodata" videos, opened at "pos", each page playing with its own
 * controls. The toolbar's title follows the page.
 */
public class Video_Show_Activity extends AppCompatActivity {
    /**
     * Static, so each onCreate overwrites these and they always refer to the most recently created
     * player.
     */
    public static Toolbar toolbar;
    public static int currentPosition;
    public static ViewPager viewPager;
    public ArrayList<MediaItem> videos;
    /** 0 from an album, 1 from the recycle bin. */
    public int type;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_show);
        toolbar = findViewById(R.id.toolbar);
        viewPager = findViewById(R.id.viewPager);
        videos = (ArrayList<MediaItem>) getIntent().getSerializableExtra("videodata");
        currentPosition = getIntent().getIntExtra("pos", 0);
        type = getIntent().getIntExtra("type", 0);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        viewPager.setAdapter(new VideoSlideAdapter(this, videos));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                // Pages are made ahead of being shown, so the title is set for the page in view.
                currentPosition = position;
                toolbar.setTitle(videos.get(position).name);
            }
        });
        // Called after setAdapter so the index falls within the adapter's pages; the listener is
        // already attached, so it titles the opening page when the first layout scrolls to it.
        viewPager.setCurrentItem(currentPosition);
    }
}
