/*
 * Shows the photos passed in the intent in a swipeable pager, starting at the given page. The
 * toolbar is static so code outside the activity can show or hide it, and ImagePageListener
 * receives this activity to follow page changes.
 */
package com.bridetix.safegard.Activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.bridetix.safegard.R;

import java.util.ArrayList;

import app.adapter.ImageSlideAdapter;
import app.handlers.ImagePageListener;
import app.model.MediaItem;

/**
 * Full-screen viewer: a pager over the "photodata" photos, opened at "pos". The title follows the
 * page; a tap on a photo shows or hides the toolbar; pinching zooms.
 */
public class Image_Show_Activity extends AppCompatActivity {
    /**
     * Static, so it holds the view of the most recently created viewer.
     */
    public static View toolbar;
    public ArrayList<MediaItem> photos;
    public ViewPager viewPager;
    public int position;
    /** 0 from an album, 1 from the intruder selfies. */
    public int type;
    public String selectedFolderName;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_show);
        toolbar = findViewById(R.id.toolbar);
        viewPager = findViewById(R.id.viewPager);
        // The list arrives serialized; without the extra it is null and the adapter and title
        // below would fail.
        photos = (ArrayList<MediaItem>) getIntent().getSerializableExtra("photodata");
        position = getIntent().getIntExtra("pos", 0);
        type = getIntent().getIntExtra("type", 0);
        selectedFolderName = getIntent().getStringExtra("selectedFolderName");
        findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        viewPager.setAdapter(new ImageSlideAdapter(this, photos));
        viewPager.addOnPageChangeListener(new ImagePageListener(this));
        // The page is set before the title, and "pos" must be a valid index or get(position)
        // throws.
        viewPager.setCurrentItem(position);
        setTitle(photos.get(position).name);
    }
}
