/*
 * Resolves a picked URI to a filesystem path. A "file" URI gives its own path. Any other URI is
 * queried through the content resolver for the MediaStore DATA column, and the first row's value
 * is returned, or null.
 */
package app.photolock;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Finds the file behind a picked URI: a file URI's own path, or the path the media store keeps for a
 * content URI. Null when there is none.
 */
public class UriPathResolver {
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Try-with-resources closes the cursor on every return. It skips the close when the
        // resolver gives a null cursor, which then yields null, as does a cursor with no rows.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
