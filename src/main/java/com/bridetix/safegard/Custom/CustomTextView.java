/*
 * A text view that reads two custom attributes from XML: an asset path used to load its typeface,
 * and a text size applied in pixels. Both are read once, in the constructor, and only when
 * attributes are given.
 */
package com.bridetix.safegard.Custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.bridetix.safegard.R;

public class CustomTextView extends AppCompatTextView {
    public static final int[] ATTRS;

    static {
        int[] attrs = new int[2];
        attrs[0] = R.attr.fontName;
        attrs[1] = R.attr.textSize;
        ATTRS = attrs;
    }

    public CustomTextView(Context context, AttributeSet attr) {
        super(context, attr);
        if (attr != null) {
            // Indexes 0 and 1 below follow the order of the entries in ATTRS.
            TypedArray a = getContext().obtainStyledAttributes(attr, ATTRS);
            String font = a.getString(0);
            if (font != null) {
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), font));
            }
            // Unit 0 is pixels, which matches the pixel value getDimension returns. Without the
            // attribute the normal size stays.
            if (a.hasValue(1)) setTextSize(0, a.getDimension(1, -1.0f));
            a.recycle();
        }
    }
}
