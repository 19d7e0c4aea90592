/*
 * An in-memory content provider, registered under the MediaStore authority, that stands in for the
 * media store in Robolectric tests. install empties the shared row list and registers the
 * provider, so each test calls it before adding anything. add writes a real file and appends a
 * matching row. query and delete both filter rows through matches, which reads a trailing numeric
 * id in the URI and a single column-equals-value selection.
 */
package com.bridetix.safegard.Activity.Home;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The device's media store, as far as the vault asks it: rows by id, by path, by display name. */
public class MediaRows extends ContentProvider {
    /**
     * Static, so every provider instance and every test in the same JVM share one list; ids are
     * derived from its size.
     */
    static final List<ContentValues> rows = new ArrayList<>();

    static void install() {
        rows.clear();
        Robolectric.setupContentProvider(MediaRows.class, MediaStore.AUTHORITY);
    }

    /** Makes a gallery file and its row. */
    static File add(File dir, String name, String bucket, String text) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), text.getBytes());
        ContentValues row = new ContentValues();
        // The id is the new row's one-based position: the first add gets 1, the second 2. This is
        // what lets a content URI ending in /1 find the first file.
        row.put(MediaStore.MediaColumns._ID, (long) rows.size() + 1);
        row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        // TITLE is the name up to its last dot, so "beach.jpg" gives "beach". A name with no dot
        // makes lastIndexOf return -1, and substring throws.
        row.put(MediaStore.MediaColumns.TITLE, name.substring(0, name.lastIndexOf('.')));
        row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, bucket);
        row.put(MediaStore.MediaColumns.SIZE, file.length());
        // Each row's time is offset by how many rows came before it, so rows added in order get
        // distinct, increasing times.
        row.put(MediaStore.MediaColumns.DATE_ADDED, 1700000000L + rows.size());
        row.put(MediaStore.MediaColumns.DATE_MODIFIED, 1700000000L + rows.size());
        rows.add(row);
        return file;
    }

    private static boolean matches(ContentValues row, Uri uri, String selection, String[] args) {
        String last = uri.getLastPathSegment();
        // A numeric last path segment limits the match to the row with that _ID. For example,
        // .../media/1 matches only the first added row. A non-numeric segment such as "media"
        // applies no id filter.
        if (last != null && last.matches("\\d+") && row.getAsLong(MediaStore.MediaColumns._ID) != Long.parseLong(last)) {
            return false;
        }
        if (selection == null) {
            return true;
        }
        // The column is everything before the first "=" or "LIKE", so "_data = ?" gives "_data".
        // The value is args[0] if args are given, otherwise the quoted literal in "col='x'". It is
        // compared by exact string equality.
        String column = selection.replaceAll("\\s*(=|LIKE).*", "").trim();
        String value = args != null ? args[0] : selection.replaceAll(".*='(.*)'", "$1");
        return value.equals(row.getAsString(column));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // Result columns follow the caller's projection; a projected column the row lacks comes
        // back as null.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : rows) {
            if (matches(row, uri, selection, args)) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        // The caller's values are copied and given id size+1, so the returned URI's id, which is
        // the size after the add, equals that id.
        row.put(MediaStore.MediaColumns._ID, (long) rows.size() + 1);
        rows.add(row);
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        int before = rows.size();
        // Every matching row is removed, and the count returned is the difference in list size.
        rows.removeIf(row -> matches(row, uri, selection, args));
        return before - rows.size();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Nothing is changed, and zero rows are reported.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
