package app.adapter;

import androidx.fragment.app.r;

public class CountedPagerAdapter extends e1.n_2 {

    public int pageCount;
    public CountedPagerAdapter(r fm, int behavior) {
        super(fm, behavior);
        // The behavior argument also sets the number of pages.
        this.pageCount = behavior;
    }

    // Number of pages
    @Override
    public int c() {
        return pageCount;
    }
}
