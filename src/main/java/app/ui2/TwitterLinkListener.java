/*
 * Handles clicks by loading the Twitter home page into the shared static web view; the owner
 * argument is not kept.
 */
package app.ui2;

import android.view.View;

public class TwitterLinkListener implements View.OnClickListener {
    public TwitterLinkListener(BrowserActivity.Host owner) {
    }

    @Override
    public void onClick(View v) {
        BrowserActivity.webView.loadUrl("https://www.twitter.com/");
    }
}
