/*
 * Looks up colours, colour state lists, drawables, resource ids and integers from theme attributes
 * in three tiers. The first tier uses the context's theme with no style, the second uses the style
 * chosen for the given layout, and the third uses a fallback style. Each getter repeats this
 * pattern. resolveStyleRes picks the second-tier style, and resolveStyleResWithDefault picks the
 * third from the theme's tab switcher attributes or TabSwitcher_Light. In the int getters, 0 marks
 * a miss at each tier, so a real value of 0 also falls through to the next tier.
 */
package app.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bridetix.safegard.R;

import de.mrapp.android.util.ThemeUtil;

import de.mrapp.android.tabswitcher.Layout;

public class ThemeAttributeResolver {

    public final Context context;

    public final int globalStyleRes;

    /**
     * The three style ids use 0 to mean unset. The phone or tablet id is preferred, and
     * globalStyleRes is used when that id is 0.
     */
    public final int phoneStyleRes;

    public final int tabletStyleRes;

    public ThemeAttributeResolver(Context context, int globalStyleResResourceId, int phoneStyleResResourceId, int tabletStyleResResourceId) {
        // A null context throws an IllegalArgumentException built by reflection. If that
        // construction fails, a plain RuntimeException with the same message is thrown instead.
        if (context != null) {
            this.context = context;
            globalStyleRes = globalStyleResResourceId;
            phoneStyleRes = phoneStyleResResourceId;
            tabletStyleRes = tabletStyleResResourceId;
        } else {
            RuntimeException exception;
            try {
                exception = (RuntimeException) IllegalArgumentException.class.getConstructor(String.class)
                        .newInstance("The context may not be null");
            } catch (Exception e) {
                exception = new RuntimeException("The context may not be null");
            }
            throw exception;
        }
    }

    /**
     * This reads a colour despite the method name. Each tier is tried only when the previous one
     * throws Resources.NotFoundException, and a miss at the last tier propagates to the caller.
     */
    public int getInt(Layout deviceType, int attributeId) {
        try {
            return ThemeUtil.getColor(context, attributeId);
        } catch (Resources.NotFoundException exception1) {
            int styleResId = resolveStyleRes(deviceType);
            try {
                return ThemeUtil.getColor(context, styleResId, attributeId);
            } catch (Resources.NotFoundException exception2) {
                styleResId = resolveStyleResWithDefault(deviceType, styleResId);
                return ThemeUtil.getColor(context, styleResId, attributeId);
            }
        }
    }

    public int getIntValue(Layout deviceType, int attributeId, int defaultValue) {
        // defaultValue is handed only to the last lookup. The first two pass 0 so that a miss can
        // be detected and the next tier tried.
        int value = ThemeUtil.getResId(context, -1, attributeId, 0);

        if (value == 0) {
            int styleResId = resolveStyleRes(deviceType);
            value = ThemeUtil.getResId(context, styleResId, attributeId, 0);
            if (value == 0) {
                styleResId = resolveStyleResWithDefault(deviceType, styleResId);
                value = ThemeUtil.getResId(context, styleResId, attributeId, defaultValue);
            }
        }

        return value;
    }

    public int getIntFromAttr(Layout deviceType, int attributeId, int defaultValue) {
        // This has the same three-tier flow as getIntValue, but reads an integer attribute rather
        // than a resource id.
        int value = ThemeUtil.getInt(context, -1, attributeId, 0);

        if (value == 0) {
            int styleResId = resolveStyleRes(deviceType);
            value = ThemeUtil.getInt(context, styleResId, attributeId, 0);
            if (value == 0) {
                styleResId = resolveStyleResWithDefault(deviceType, styleResId);
                value = ThemeUtil.getInt(context, styleResId, attributeId, defaultValue);
            }
        }

        return value;
    }

    /**
     * Misses are signalled by exceptions here rather than by 0, and a miss at the third tier
     * reaches the caller.
     */
    public ColorStateList getColorStateList(Layout deviceType, int attributeId) {
        try {
            return ThemeUtil.getColorStateList(context, -1, attributeId);
        } catch (Resources.NotFoundException exception1) {
            int styleResId = resolveStyleRes(deviceType);
            try {
                return ThemeUtil.getColorStateList(context, styleResId, attributeId);
            } catch (Resources.NotFoundException exception2) {
                styleResId = resolveStyleResWithDefault(deviceType, styleResId);
                return ThemeUtil.getColorStateList(context, styleResId, attributeId);
            }
        }
    }

    public Drawable getDrawable(Layout deviceType, int attributeId) {
        try {
            return ThemeUtil.getDrawable(context, -1, attributeId);
        } catch (Resources.NotFoundException e) {
            int styleResId = resolveStyleRes(deviceType);
            try {
                return ThemeUtil.getDrawable(context, styleResId, attributeId);
            } catch (Resources.NotFoundException exception2) {
                styleResId = resolveStyleResWithDefault(deviceType, styleResId);
                return ThemeUtil.getDrawable(context, styleResId, attributeId);
            }
        }
    }

    /**
     * For TABLET with tabletStyleRes 0 and globalStyleRes 0, the local NotFoundException is caught
     * at once and the default lookup runs with style -1. Otherwise the tablet or phone id is
     * returned, or the global id when that is 0.
     */
    public final int resolveStyleRes(Layout deviceType) {
        int styleResId;

        try {
            styleResId = deviceType == Layout.TABLET ? tabletStyleRes : phoneStyleRes;
            if (styleResId == 0) styleResId = globalStyleRes;
            if (styleResId == 0) throw new Resources.NotFoundException();

        } catch (Resources.NotFoundException exception) {
            styleResId = resolveStyleResWithDefault(deviceType, -1);
        }

        return styleResId;
    }

    public final int resolveStyleResWithDefault(Layout deviceType, int styleResId) {
        // The style found by the second tier is passed in, so the tablet or phone theme attribute
        // is read within that style first. The global attribute and then TabSwitcher_Light follow,
        // so this never returns 0.
        int attributeId = deviceType == Layout.TABLET ? R.attr.tabSwitcherThemeTablet : R.attr.tabSwitcherThemePhone;

        styleResId = ThemeUtil.getResId(context, styleResId, attributeId, 0);
        if (styleResId == 0) {
            styleResId = ThemeUtil.getResId(context, -1, R.attr.tabSwitcherThemeGlobal, 0);
            if (styleResId == 0) styleResId = R.style.TabSwitcher_Light;
        }
        return styleResId;
    }
}
