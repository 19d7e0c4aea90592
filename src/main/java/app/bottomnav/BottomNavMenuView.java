/*
 * Lays out the items of a bottom navigation bar in one row: onMeasure sizes each child and
 * onLayout places the children side by side. In shifting mode with horizontal translation enabled,
 * the selected item gets a wider width bounded by the active item dimensions, and the others share
 * what remains up to maxItemWidth. Otherwise every visible item gets an equal width capped by
 * activeMaxItemWidth. Widths are kept per child in itemWidths, and the bar measures to their sum
 * and is centered by the layout params set in the constructor.
 */
package app.bottomnav;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;

import com.karumi.dexter.R;

import androidx.core.view.ViewCompat;

public class BottomNavMenuView extends NavigationBarMenuView {
    public final int maxItemWidth;
    public final int minItemWidth;
    public final int activeMaxItemWidth;
    public final int activeMinItemWidth;
    /**
     * Per-child widths filled in by onMeasure; sized for five children, indexed by child position,
     * and 0 for hidden children.
     */
    public int[] itemWidths;
    /**
     * Read only in onMeasure, so a change takes effect on the next measure pass.
     */
    public boolean itemHorizontalTranslationEnabled;

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = getChildCount();
        // Children are placed using their measured widths, not itemWidths, and each one takes the
        // full height.
        int width = right - left;
        int height = bottom - top;
        int used = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                if (ViewCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_RTL) {
                    // In RTL the items fill from the right edge: with width 300 and child widths
                    // 100 and 120, the first spans 200–300 and the second 80–200.
                    child.layout(width - used - child.getMeasuredWidth(), 0, width - used, height);
                } else {
                    child.layout(used, 0, child.getMeasuredWidth() + used, height);
                }
                used += child.getMeasuredWidth();
            }
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final MenuBuilder menu = this.getMenu();
        final int width = View.MeasureSpec.getSize(widthMeasureSpec);
        final int count = menu.getVisibleItems().size();
        final int childCount = this.getChildCount();
        final int height = View.MeasureSpec.getSize(heightMeasureSpec);
        final int makeSpecHeight =
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        // Unequal widths apply only when isShifting(...) holds and horizontal translation is enabled.
        // Otherwise every item gets the same width.
        if (isShifting(getLabelVisibilityMode(), count)
                && itemHorizontalTranslationEnabled) {
            // The selected item gets its own width; the others share the remaining width
            View activeChild = this.getChildAt(getSelectedItemPosition());
            // The active width starts at activeMinItemWidth and grows to the child's measured
            // width, which the AT_MOST spec limits to activeMaxItemWidth.
            int activeItemWidth = activeMinItemWidth;
            if (activeChild.getVisibility() != View.GONE) {
                activeChild.measure(
                        View.MeasureSpec.makeMeasureSpec(activeMaxItemWidth, View.MeasureSpec.AT_MOST),
                        makeSpecHeight);
                activeItemWidth = Math.max(activeItemWidth, activeChild.getMeasuredWidth());
            }
            // Despite its name, this is the number of inactive items: the visible menu items minus
            // the selected one when it is shown.
            int visibleCount = count - (activeChild.getVisibility() != View.GONE ? 1 : 0);
            // The active width is capped so the other items keep at least minItemWidth each.
            // Example: width 400, four items, minItemWidth 56, active child measured at 120 and
            // activeMaxItemWidth 168 give min(400 − 168, 120) = 120.
            final int activeItemExtra =
                    Math.min(width - this.minItemWidth * visibleCount, Math.min(activeItemWidth, this.activeMaxItemWidth));
            // Using 1 when no inactive items remain avoids division by zero below.
            final int inactiveCount = visibleCount == 0 ? 1 : visibleCount;
            // Continuing the example with maxItemWidth 96: min(280 / 3, 96) = 93 for each inactive
            // item.
            final int inactiveItemExtra =
                    Math.min((width - activeItemExtra) / inactiveCount, this.maxItemWidth);
            // The pixels lost to integer division, 400 − 120 − 279 = 1 in the example, are handed
            // out below, one per visible child starting from the first.
            int extra = width - activeItemExtra - inactiveItemExtra * (visibleCount);

            for (int i = 0; i < childCount; i++) {
                if (this.getChildAt(i).getVisibility() != View.GONE) {
                    this.itemWidths[i] = i == this.getSelectedItemPosition() ? activeItemExtra : inactiveItemExtra;
                    if (extra > 0) {
                        this.itemWidths[i]++;
                        extra--;
                    }
                } else {
                    this.itemWidths[i] = 0;
                }
            }
        } else {
            final int inactiveCount = count == 0 ? 1 : count;
            // Each item gets width / count capped by activeMaxItemWidth, so 400 over three items
            // gives 133 each with 1 pixel left over.
            final int minItemExtra =
                    Math.min(width / inactiveCount, this.activeMaxItemWidth);
            // Each visible child absorbs at most one leftover pixel, so when the cap applies, for
            // example 1000 over three items with a cap of 168, items get 169 and the remaining
            // width is left unused.
            int extra = width - minItemExtra * count;

            for (int i = 0; i < childCount; i++) {
                if (this.getChildAt(i).getVisibility() != View.GONE) {
                    this.itemWidths[i] = minItemExtra;
                    if (extra > 0) {
                        this.itemWidths[i]++;
                        extra--;
                    }
                } else {
                    this.itemWidths[i] = 0;
                }
            }
        }

        int totalWidth = 0;
        for (int i = 0; i < childCount; i++) {
            View child = this.getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                // Measuring with EXACTLY forces each child to its computed width, and the layout
                // params are then updated to match.
                child.measure(View.MeasureSpec.makeMeasureSpec(itemWidths[i],
                                View.MeasureSpec.EXACTLY), makeSpecHeight);
                child.getLayoutParams().width = child.getMeasuredWidth();
                totalWidth += child.getMeasuredWidth();
            }
        }
        // The bar's width is the sum of the child widths, so it wraps its items, while its height
        // follows the parent's height spec.
        this.setMeasuredDimension(
                View.resolveSizeAndState(
                        totalWidth,
                        View.MeasureSpec.makeMeasureSpec(totalWidth, View.MeasureSpec.EXACTLY),
                        0),
                View.resolveSizeAndState(height, heightMeasureSpec, 0));
    }

    public BottomNavMenuView(Context context) {
        super(context);
        // WRAP_CONTENT with centered gravity keeps the row centered inside a wider FrameLayout
        // parent.
        final FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        setLayoutParams(params);

        final Resources res = getResources();
        maxItemWidth =
                res.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_max_width);
        minItemWidth =
                res.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_min_width);
        activeMaxItemWidth = res.getDimensionPixelSize(
                R.dimen.design_bottom_navigation_active_item_max_width);
        activeMinItemWidth = res.getDimensionPixelSize(
                R.dimen.design_bottom_navigation_active_item_min_width);
        itemWidths = new int[5];
    }

    @Override
    public NavigationBarItemView createNavigationBarItemView(Context context) {
        // Each menu item is drawn by BottomNavItemStyle, which supplies the item layout and
        // margin.
        return new BottomNavItemStyle(context);
    }

    public void setItemHorizontalTranslationEnabled(boolean itemHorizontalTranslationEnabled) {
        this.itemHorizontalTranslationEnabled = itemHorizontalTranslationEnabled;
    }

}
