/*
 * Handles clicks by loading the Flickr home page into the shared static web view; the owner
 * argument is not kept.
 */
package app.ui2;

import android.view.View;

public class FlickrLinkListener implements View.OnClickListener {
    public FlickrLinkListener(BrowserActivity.Host owner) {
    }

    @Override
    public void onClick(View v) {
        BrowserActivity.webView.loadUrl("https://www.flickr.com/");
    }
}
