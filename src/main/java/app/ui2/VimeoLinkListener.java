/*
 * Handles clicks by loading the Vimeo home page into the shared static web view; the owner
 * argument is not kept.
 */
package app.ui2;

import android.view.View;

public class VimeoLinkListener implements View.OnClickListener {
    public VimeoLinkListener(BrowserActivity.Host owner) {
    }

    @Override
    public void onClick(View v) {
        BrowserActivity.webView.loadUrl("https://vimeo.com/");
    }
}
