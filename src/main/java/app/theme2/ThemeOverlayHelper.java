/*
 * Wraps a context with the theme overlay named by the materialThemeOverlay attribute, taken from a
 * view's attributes or default style. If there is no overlay, or the context is already a wrapper
 * for that same theme, the context is returned unchanged. Otherwise the view's own theme attribute
 * is reapplied on top of the overlay, so it still takes precedence.
 */
package app.theme2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.karumi.dexter.R;

import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeOverlayHelper {
    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttrs = {com.bridetix.safegard.R.attr.materialThemeOverlay};

    public static Context wrapWithThemeOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        final TypedArray a = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        final int themeOverlayResId = a.getResourceId(0, 0);
        a.recycle();

        boolean alreadyWrapped = (context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayResId;

        // Wrap the context with the theme overlay unless it is already wrapped with the same one
        if (themeOverlayResId != 0 && !alreadyWrapped) {
            ContextThemeWrapper wrappedContext = new ContextThemeWrapper(context, themeOverlayResId);
            final TypedArray themeArray = context.obtainStyledAttributes(attrs, themeAttrs);
            int theme = themeArray.getResourceId(0, 0);
            int defaultTheme = themeArray.getResourceId(1, 0);
            themeArray.recycle();
            // The android:theme value is preferred, and the other theme attribute is used only
            // when it is absent.
            if (theme == 0) {
                theme = defaultTheme;
            }

            if (theme != 0) {
                wrappedContext.getTheme().applyStyle(theme, true);
            }
            return wrappedContext;
        }

        return context;
    }

}
