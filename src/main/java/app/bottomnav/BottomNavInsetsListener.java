package app.bottomnav;

import a7.w_2;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import q0.b0_2;
import q0.v_2;

/**
 * Grows the view's padding by the window insets on top of its initial padding.
 */
public class BottomNavInsetsListener implements w_2.b_2 {
    @Override
    public b0_2 a(View view, b0_2 insets, w_2.c_2 initialPadding) {
        // Add the bottom inset to the bottom padding and the side insets to the start and end padding
        initialPadding.d += insets.c();

        boolean isRtl = v_2.e_2.d(view) == View.LAYOUT_DIRECTION_RTL;
        int bottomPadding = initialPadding.d;
        int leftPadding = initialPadding.a;
        int rightPadding = initialPadding.c;
        int start = insets.d();
        int end = insets.e();
        // Start and end insets map to left and right by layout direction, so in RTL the end inset
        // pads the left side.
        initialPadding.a = leftPadding + (isRtl ? end : start);
        initialPadding.c = rightPadding + (isRtl ? start : end);
        v_2.e_2.k(view, initialPadding.a, initialPadding.b, initialPadding.c, bottomPadding);
        // The insets are returned unchanged for further handling.
        return insets;
    }

    public BottomNavInsetsListener(BottomNavigationView view) {}

}
