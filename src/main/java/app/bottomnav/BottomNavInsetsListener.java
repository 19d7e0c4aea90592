/*
 * Pads a view by the system window insets. The bottom inset is added to the bottom padding and the
 * left and right insets to the start and end padding, and the insets are returned unchanged.
 */
package app.bottomnav;

import com.google.android.material.internal.ViewUtils;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;

public class BottomNavInsetsListener implements ViewUtils.OnApplyWindowInsetsListener {
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding initialPadding) {
        // Add the bottom inset to the bottom padding and the side insets to the start and end padding
        initialPadding.bottom += insets.getSystemWindowInsetBottom();

        boolean isRtl = ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL;
        int bottomPadding = initialPadding.bottom;
        int leftPadding = initialPadding.start;
        int rightPadding = initialPadding.end;
        int start = insets.getSystemWindowInsetLeft();
        int end = insets.getSystemWindowInsetRight();
        // In RTL the start edge is on the right. With insets left 24 and right 0 and start and end
        // padding 8, LTR gives start 32, while RTL gives end 32.
        initialPadding.start = leftPadding + (isRtl ? end : start);
        initialPadding.end = rightPadding + (isRtl ? start : end);
        ViewCompat.setPaddingRelative(view, initialPadding.start, initialPadding.top, initialPadding.end, bottomPadding);
        return insets;
    }

    public BottomNavInsetsListener(BottomNavigationView view) {}

}
