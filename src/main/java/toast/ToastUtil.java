/*
 * Builds a Toast whose view is a padded, centred TextView with white text on a background chosen
 * by style, optionally prefixed with a mark. makeText only returns the toast, so the caller still
 * calls show(). The duration is also stored statically so other code can read the last value used.
 */
package toast;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Styled toasts. The style picks the colour: 1 info, 3 error, 4 success, anything else neutral. With
 * icon set the message starts with the style's mark.
 */
public class ToastUtil {
    public static final int INFO = 1;
    public static final int ERROR = 3;
    public static final int SUCCESS = 4;

    /** The duration of the toast made last. */
    public static int duration;

    public static Toast makeText(Context context, String message, int duration, int style, boolean icon) {
        ToastUtil.duration = duration;
        Toast toast = Toast.makeText(context, message, duration);
        TextView view = new TextView(context);
        // Twelve density-independent pixels: at density 2.0 this is 24px top and bottom, and twice
        // that, 48px, at the sides.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding * 2, padding, padding * 2, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        String mark;
        switch (style) {
            case INFO:
                view.setBackgroundColor(0xFF1565C0);
                mark = "i  ";
                break;
            case ERROR:
                view.setBackgroundColor(0xFFC62828);
                mark = "✕  ";
                break;
            case SUCCESS:
                view.setBackgroundColor(0xFF2E7D32);
                mark = "✓  ";
                break;
            // Any other style, including 0 and 2, gets the neutral background and a bullet mark.
            default:
                view.setBackgroundColor(0xFF424242);
                mark = "•  ";
                break;
        }
        // With icon false the message is shown as given and mark goes unused.
        view.setText(icon ? mark + message : message);
        toast.setView(view);
        return toast;
    }
}
