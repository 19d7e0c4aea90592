/*
 * Supplies tabs to a ViewPager and builds a new fragment on each request: position 0 gives
 * PhotosFragment and every other position gives VideosFragment.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.PhotosFragment;
import app.ui.VideosFragment;

public class CountedPagerAdapter extends FragmentPagerAdapter {

    public int pageCount;
    public CountedPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
        // The second constructor argument goes to FragmentPagerAdapter as its behavior flag and is
        // also kept as the page count.
        this.pageCount = behavior;
    }

    // Number of pages
    @Override
    public int getCount() {
        return pageCount;
    }

    // The Photos tab, then the Videos tab
    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new PhotosFragment() : new VideosFragment();
    }
}
