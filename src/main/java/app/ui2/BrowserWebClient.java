/*
 * On each page start, shows the URL bar, tools and bookmark icon, and marks the load as pending
 * for history. It also reloads the bookmark list from the database to choose the filled or empty
 * bookmark icon for the new URL. The chrome client later uses up the pending flag when an icon
 * arrives or the load completes.
 */
package app.ui2;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bridetix.safegard.R;

import app.model.BookmarkItem;

public class BrowserWebClient extends WebViewClient {
    public final BrowserActivity.Host owner;

    public BrowserWebClient(BrowserActivity.Host owner) {
        this.owner = owner;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // visibility page
        BrowserActivity.urlView.setVisibility(View.VISIBLE);
        BrowserActivity.toolsLayout.setVisibility(View.VISIBLE);
        BrowserActivity.bookmarkIcon.setVisibility(View.VISIBLE);
        // save history
        owner.activity.historyPending = true;
        // check is in bookmarks
        owner.activity.bookmarks.clear();
        owner.activity.bookmarks.addAll(owner.activity.database.getBookmarks());
        boolean isBookmarked = false;
        for (int i = 0; i < owner.activity.bookmarks.size(); i++) {
            BookmarkItem bookmark = owner.activity.bookmarks.get(i);
            // The match is exact string equality, so URLs that differ only by a trailing slash
            // count as different.
            if (bookmark.url.equals(url)) {
                isBookmarked = true;
            }
        }
        if (isBookmarked) {
            BrowserActivity.bookmarkIcon.setImageResource(R.drawable.iv_bookmark);
        } else {
            BrowserActivity.bookmarkIcon.setImageResource(R.drawable.iv_unbookmark);
        }
        BrowserActivity.urlView.setText(url);
    }
}
