/*
 * Handles clicks by loading the Instagram home page, in English, into the shared static web view;
 * the owner argument is not kept.
 */
package app.ui2;

import android.view.View;

public class InstagramLinkListener implements View.OnClickListener {
    public InstagramLinkListener(BrowserActivity.Host owner) {
    }

    @Override
    public void onClick(View v) {
        BrowserActivity.webView.loadUrl("https://www.instagram.com/?hl=en");
    }
}
