package app.ui2;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bridetix.safegard.R;

public class InsetsListener implements q0.m_2 {
    public final BrowserActivity holder;

    public InsetsListener(BrowserActivity holder) {
        this.holder = holder;
    }

    /**
     * Pads the tab switcher by the window insets and rebuilds its top bounds below the top inset.
     * Returns the same insets object it received.
     */
    @Override
    public q0.b0_2 a(View v, q0.b0_2 insets) {
        int left = insets.d();
        int top = insets.f();
        int right = insets.e();
        int bottom = insets.c();
        this.holder.tabSwitcher.setPadding(left, top, right, bottom);

        float topSpace = top;

        // In tablet layout the tab container sits under the top inset, so its height is added to
        // the top offset.
        if (this.holder.tabSwitcher.getLayout() == z9.d_2.TABLET) {
            topSpace += holder.getResources().getDimensionPixelSize(R.dimen.tablet_tab_container_height);
        }

        float firstSpacing = left;
        // The right edge is db.c_2.b's value less the right inset, e.g. 1080 - 48 = 1032.
        float secondSpacing = db.c_2.b(holder.getActivity()) - right;
        FragmentActivity activity = holder.getActivity();
        TypedArray typedArray = null;
        int spinnerHeight;
        try {
            typedArray = ha.c_2.h(activity, -1, com.karumi.dexter.R.attr.actionBarSplitStyle);
            // The -1 default marks a missing value, which throws rather than building bounds with
            // a negative height.
            spinnerHeight = typedArray.getDimensionPixelSize(0, -1);
            if (spinnerHeight == -1) {
                throw new Resources.NotFoundException("Resource ID #0x"
                        + Integer.toHexString(com.karumi.dexter.R.attr.actionBarSplitStyle) + " is not valid");
            }
        }   finally {
                // The array is recycled even when the lookup throws.
                if(typedArray!=null) {
                    typedArray.recycle();
                }
            }

        // Example: top inset 63 and spinner height 168 give bounds from y=63 to y=231.
        RectF topBounds = new RectF(firstSpacing, topSpace, secondSpacing, topSpace + spinnerHeight);
        this.holder.tabSwitcher.n(new z9.k_2(-1, topBounds, -1L, null));

        this.holder.tabSwitcher.n(new z9.g_2(-1, topBounds, null));

        return insets;
    }
}
