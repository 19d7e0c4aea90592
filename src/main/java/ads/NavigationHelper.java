/*
 * A static helper for handing over from one activity to the next, with a second target to fall
 * back on.
 */
package ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

/**
 * Leaves a screen for the next one.
 */
public class NavigationHelper {
    /**
     * Starts target, or fallback if target cannot be started, and closes the screen it was called
     * from.
     */
    public static void launch(Activity from, Class<?> target, Class<?> fallback) {
        try {
            from.startActivity(new Intent(from, target));
        } catch (ActivityNotFoundException e) {
            // The fallback is started outside any try, so if it has no matching activity either,
            // the exception escapes and the calling screen is not finished.
            from.startActivity(new Intent(from, fallback));
        }
        from.finish();
    }
}
