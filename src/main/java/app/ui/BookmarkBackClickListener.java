/*
 * Handles the bookmark toolbar's back arrow by popping the fragment back stack, which returns to
 * the screen shown before BookmarkFragment.
 */
package app.ui;

import android.view.View;

public class BookmarkBackClickListener implements View.OnClickListener {
    public final BookmarkFragment fragment;

    public BookmarkBackClickListener(BookmarkFragment bookmarkFragment) {
        this.fragment=bookmarkFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getFragmentManager().popBackStack();
    }
}
