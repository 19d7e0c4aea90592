/*
 * Pages through images in a ViewPager. Each page's path is loaded with Glide, and the activity
 * title is set to that item's name. Tapping an image toggles Image_Show_Activity's static toolbar,
 * and showing it schedules a hide 3 seconds later. instantiateItem returns the page view itself as
 * the page key, which isViewFromObject checks by identity. Returning POSITION_NONE makes the pager
 * rebuild every page on notifyDataSetChanged.
 */
package app.adapter;

import androidx.viewpager.widget.PagerAdapter;
import android.app.Activity;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bridetix.safegard.Activity.Image_Show_Activity;
import com.bridetix.safegard.Custom.TouchImageView;
import com.bridetix.safegard.R;

import app.model.MediaItem;

import java.util.ArrayList;

public class ImageSlideAdapter extends PagerAdapter {

    public ArrayList<MediaItem> slides;
    public LayoutInflater inflater;
    public Activity activity;

    public ImageSlideAdapter(final Activity activity,ArrayList<MediaItem> slides){
        this.activity = activity;
        this.slides = slides;
        inflater = LayoutInflater.from(activity);

    }

    // Removes a page view from the container
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so it can be removed from the
        // container directly.
        container.removeView((View)object);
    }

    // Creates the page view for the given position
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = inflater.inflate(R.layout.item_slide_image,container,false);
        ImageView imageView = view.findViewById(R.id.imageView);
        Glide.with(activity)
                .load(slides.get(position).path)
                .into(imageView);
        // The pager also builds pages next to the one in view, so this title comes from whichever
        // page was built last.
        activity.setTitle(slides.get(position).name);
        container.addView(view);

        //Handling Single Click
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Image_Show_Activity.toolbar.getVisibility() == View.VISIBLE){
                    Image_Show_Activity.toolbar.setVisibility(View.GONE);
                }else{
                    Image_Show_Activity.toolbar.setVisibility(View.VISIBLE);
                    // new Handler() uses the main thread's looper here, so the delayed hide runs
                    // on the UI thread 3000 ms later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Image_Show_Activity.toolbar.setVisibility(View.GONE);
                        }
                    },3000);
                }

            }
        });
        return view;
    }

    // Page count
    @Override
    public int getCount() {
        return slides.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager no page keeps its place, so all pages are rebuilt from the
        // current slides after a data change.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * No pager state is saved or restored; saveState returns null and restoreState ignores its input.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
