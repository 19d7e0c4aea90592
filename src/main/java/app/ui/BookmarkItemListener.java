/*
 * Implements BookmarkAdapter's bookmark callback and keeps only a reference to its
 * BookmarkFragment; it declares no methods of its own.
 */
package app.ui;

import app.adapter.BookmarkAdapter;

public class BookmarkItemListener implements BookmarkAdapter.BookmarkListener {
    public final BookmarkFragment fragment;

    public BookmarkItemListener(BookmarkFragment fragment) {
        this.fragment = fragment;
    }

}
