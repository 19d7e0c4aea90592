/*
 * Logs at info level. A null uri prints as the text null, because Java string concatenation
 * renders null that way.
 */
package app.logging;

import android.net.Uri;
import android.util.Log;

/**
 * Logs what the media scanner reports for a file.
 */
public class Logger {
    public static void log(String prefix, String path, String separator, Uri uri, String tag) {
        Log.i(tag, prefix + path + separator + " -> uri=" + uri);
    }
}
