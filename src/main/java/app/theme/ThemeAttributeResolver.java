package app.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bridetix.safegard.R;

import ha.c_2;

import z9.d_2;

/**
 * Resolves theme attributes in a fixed order: the context's theme, then the phone, tablet or
 * global style given here, then styles named by the tabSwitcherTheme attributes, and finally
 * TabSwitcher_Light.
 */
public class ThemeAttributeResolver {

    public final Context context;

    public final int globalStyleRes;

    public final int phoneStyleRes;

    public final int tabletStyleRes;

    public ThemeAttributeResolver(Context context, int globalStyleResResourceId, int phoneStyleResResourceId, int tabletStyleResResourceId) {
        if (context != null) {
            this.context = context;
            globalStyleRes = globalStyleResResourceId;
            phoneStyleRes = phoneStyleResResourceId;
            tabletStyleRes = tabletStyleResResourceId;
        } else {
            RuntimeException exception;
            try {
                // If reflective construction fails, a plain RuntimeException with the same message
                // is used, so a null context always throws.
                exception = (RuntimeException) IllegalArgumentException.class.getConstructor(String.class)
                        .newInstance("The context may not be null");
            } catch (Exception e) {
                exception = new RuntimeException("The context may not be null");
            }
            throw exception;
        }
    }

    /**
     * Each NotFoundException moves on to the next source; one from the last source propagates to
     * the caller.
     */
    public int getInt(d_2 deviceType, int attributeId) {
        try {
            return c_2.a(context, attributeId);
        } catch (Resources.NotFoundException exception1) {
            int styleResId = resolveStyleRes(deviceType);
            try {
                return c_2.b(context, styleResId, attributeId);
            } catch (Resources.NotFoundException exception2) {
                styleResId = resolveStyleResWithDefault(deviceType, styleResId);
                return c_2.b(context, styleResId, attributeId);
            }
        }
    }

    /**
     * A result of 0 counts as not found, so an attribute really set to 0 falls through to later
     * sources. defaultValue applies only at the last step.
     */
    public int getIntValue(d_2 deviceType, int attributeId, int defaultValue) {
        int value = c_2.f(context, -1, attributeId, 0);

        if (value == 0) {
            int styleResId = resolveStyleRes(deviceType);
            value = c_2.f(context, styleResId, attributeId, 0);
            if (value == 0) {
                styleResId = resolveStyleResWithDefault(deviceType, styleResId);
                value = c_2.f(context, styleResId, attributeId, defaultValue);
            }
        }

        return value;
    }

    /**
     * Same order and 0-means-missing rule as getIntValue.
     */
    public int getIntFromAttr(d_2 deviceType, int attributeId, int defaultValue) {
        int value = c_2.e(context, -1, attributeId, 0);

        if (value == 0) {
            int styleResId = resolveStyleRes(deviceType);
            value = c_2.e(context, styleResId, attributeId, 0);
            if (value == 0) {
                styleResId = resolveStyleResWithDefault(deviceType, styleResId);
                value = c_2.e(context, styleResId, attributeId, defaultValue);
            }
        }

        return value;
    }

    public ColorStateList getColorStateList(d_2 deviceType, int attributeId) {
        try {
            return c_2.c(context, -1, attributeId);
        } catch (Resources.NotFoundException exception1) {
            int styleResId = resolveStyleRes(deviceType);
            try {
                return c_2.c(context, styleResId, attributeId);
            } catch (Resources.NotFoundException exception2) {
                styleResId = resolveStyleResWithDefault(deviceType, styleResId);
                return c_2.c(context, styleResId, attributeId);
            }
        }
    }

    public Drawable getDrawable(d_2 deviceType, int attributeId) {
        try {
            return c_2.d(context, -1, attributeId);
        } catch (Resources.NotFoundException e) {
            int styleResId = resolveStyleRes(deviceType);
            try {
                return c_2.d(context, styleResId, attributeId);
            } catch (Resources.NotFoundException exception2) {
                styleResId = resolveStyleResWithDefault(deviceType, styleResId);
                return c_2.d(context, styleResId, attributeId);
            }
        }
    }

    public final int resolveStyleRes(d_2 deviceType) {
        int styleResId;

        try {
            // TABLET uses tabletStyleRes and any other device type uses phoneStyleRes; 0 means
            // unset and falls back to globalStyleRes.
            styleResId = deviceType == d_2.TABLET ? tabletStyleRes : phoneStyleRes;
            if (styleResId == 0) styleResId = globalStyleRes;
            // Thrown only to reach the catch below, which resolves the style from the theme
            // attributes with -1 as the starting style.
            if (styleResId == 0) throw new Resources.NotFoundException();

        } catch (Resources.NotFoundException exception) {
            styleResId = resolveStyleResWithDefault(deviceType, -1);
        }

        return styleResId;
    }

    public final int resolveStyleResWithDefault(d_2 deviceType, int styleResId) {
        int attributeId = deviceType == d_2.TABLET ? R.attr.tabSwitcherThemeTablet : R.attr.tabSwitcherThemePhone;

        // The device's tabSwitcherTheme attribute is looked up with styleResId as given. A 0
        // result moves on to the global attribute, then to TabSwitcher_Light, so the result is
        // never 0.
        styleResId = c_2.f(context, styleResId, attributeId, 0);
        if (styleResId == 0) {
            styleResId = c_2.f(context, -1, R.attr.tabSwitcherThemeGlobal, 0);
            if (styleResId == 0) styleResId = R.style.TabSwitcher_Light;
        }
        return styleResId;
    }
}
