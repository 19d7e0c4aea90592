/*
 * Handles a bookmark row's overflow button by showing a popup menu. Only the delete item changes
 * anything: it removes the row from the database and the adapter's list, then redraws.
 */
package app.adapter;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.bridetix.safegard.R;

/**
 * A bookmark row's menu: delete the bookmark.
 */
public class BookmarkOptionListener implements View.OnClickListener {
    public final BookmarkAdapter adapter;
    public final int position;

    public BookmarkOptionListener(BookmarkAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popup = new PopupMenu(adapter.activity, view);
        popup.inflate(R.menu.menu_bookmark);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.bookmark_delete) {
                    // The id is read from the list before remove runs, because remove shifts every
                    // later entry down one place.
                    adapter.dbHelper.getWritableDatabase().delete("Bookmark", "bookmark_id = ?",
                            new String[]{adapter.bookmarks.get(position).id});
                    adapter.bookmarks.remove(position);
                    adapter.notifyDataSetChanged();
                }
                // Returning true marks any item as handled, including items other than delete,
                // which do nothing.
                return true;
            }
        });
        popup.show();
    }
}
