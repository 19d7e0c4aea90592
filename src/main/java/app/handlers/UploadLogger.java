/*
 * Logs at debug level. The caller's StringBuilder is appended to in place, so it keeps the file
 * name afterwards.
 */
package app.handlers;

import android.util.Log;

import java.io.File;

/**
 * Logs an upload step: the message so far, then the file's name.
 */
public class UploadLogger {
    public static void log(File file, StringBuilder message, String tag) {
        Log.d(tag, message.append(file.getName()).toString());
    }
}
