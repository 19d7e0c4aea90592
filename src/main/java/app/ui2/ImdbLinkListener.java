/*
 * Handles clicks by loading the IMDb home page into the shared static web view; the owner argument
 * is not kept.
 */
package app.ui2;

import android.view.View;

public class ImdbLinkListener implements View.OnClickListener {
    public ImdbLinkListener(BrowserActivity.Host owner) {
    }

    @Override
    public void onClick(View v) {
        BrowserActivity.webView.loadUrl("https://www.imdb.com/");
    }
}
