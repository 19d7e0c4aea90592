/*
 * Reacts to WebView load progress, icon and title events by updating the activity's progress bar
 * and action bar, and by writing one History row per page load. The shared flag historyPending,
 * set when a page starts, is used up by whichever comes first: a received icon or progress
 * reaching 100. So each load inserts at most one row. Reaching 100 also hides the home layout and
 * shows the web view.
 */
package app.ui2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class BrowserChromeClient extends WebChromeClient {
    public final BrowserActivity.Host owner;

    public BrowserChromeClient(BrowserActivity.Host owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        owner.activity.progressBar.setVisibility(View.VISIBLE);
        owner.activity.progressBar.setProgress(newProgress);
        // Below 100 the bar stays visible with the new value; at 100 it is shown and then hidden
        // again straight away.
        if (newProgress == 100) {
            owner.activity.progressBar.setVisibility(View.GONE);
            owner.activity.homeLayout.setVisibility(View.GONE);
            BrowserActivity.webView.setVisibility(View.VISIBLE);
            // A page that brings no icon still lands in history once it has loaded.
            if (owner.activity.historyPending) {
                // Passes the current favicon, which may be null. Because onReceivedIcon clears the
                // flag, a real icon event that arrives later for the same load adds no second row.
                onReceivedIcon(view, view.getFavicon());
            }
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
        if (owner.activity.historyPending) {
            // The flag is cleared before the insert, so any later icon or progress event for this
            // load skips saving.
            owner.activity.historyPending = false;
            // save current website as history in the database, with its icon
            String historyName = view.getTitle();
            String historyUrl = view.getUrl();
            Bitmap bitmap = icon;
            // convert bitmap image to string
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // With a null icon nothing is written to the stream, so the stored image string
            // encodes zero bytes.
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            }
            // Base64 is a way to store image as string
            String historyImage = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            // The date is a two-digit day, two-digit month and four-digit year joined by dashes;
            // no time of day is kept.
            String historyDate = new SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().getTime());
            SQLiteDatabase sqLiteDatabase = owner.activity.database.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("history_name", historyName);
            contentValues.put("history_url", historyUrl);
            contentValues.put("history_image", historyImage);
            contentValues.put("history_date", historyDate);
            sqLiteDatabase.insert("History", null, contentValues);
            // The writable handle is closed right after the single insert.
            sqLiteDatabase.close();
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // A null title leaves the action bar title as it was.
        if (title != null) {
            owner.activity.actionBar();
            owner.activity.actionBar().setTitle(title);
        }
    }
}
