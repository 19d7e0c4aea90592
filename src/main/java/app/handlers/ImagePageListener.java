/*
 * Page listener for the image viewer. While pages scroll it sets the title to the current photo's
 * name and briefly shows the shared static toolbar; selection and scroll-state events are ignored.
 */
package app.handlers;

import android.os.Handler;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bridetix.safegard.Activity.Image_Show_Activity;

public class ImagePageListener implements ViewPager.OnPageChangeListener {
    public final Image_Show_Activity activity;

    public ImagePageListener(Image_Show_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        // During a scroll i is the first page being displayed, so its photo name becomes the
        // title.
        activity.setTitle(activity.photos.get(i).name);
        // Show the toolbar and hide it again after three seconds.
        Image_Show_Activity.toolbar.setVisibility(View.VISIBLE);
        // This runs on every scroll callback and no earlier runnable is removed, so the toolbar
        // hides 3000 ms after the first pending post, even mid-swipe.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Image_Show_Activity.toolbar.setVisibility(View.GONE);
            }
        }, 3000);
    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
