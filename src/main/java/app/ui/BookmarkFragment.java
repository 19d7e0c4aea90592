/*
 * Shows the stored bookmarks in a vertical list, or an empty-state panel when there are none. Each
 * onCreateView call inflates the layout, opens a DatabaseHelper and wires the toolbar's back arrow
 * to BookmarkBackClickListener. It then reloads the bookmarks and picks which of the two views is
 * visible. The adapter receives the fragment's own bookmarks list along with a
 * BookmarkItemListener for item callbacks.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridetix.safegard.R;

import java.util.ArrayList;

import app.adapter.BookmarkAdapter;
import database.DatabaseHelper;
import app.model.BookmarkItem;

public class BookmarkFragment extends androidx.fragment.app.Fragment {
    public DatabaseHelper bookmarkStore;
    public RecyclerView recyclerView;
    public LinearLayout emptyView;
    public ArrayList<BookmarkItem> bookmarks = new ArrayList<>();
    public Toolbar toolbar;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_bookmark, viewGroup, false);
        this.rootView = inflate;
        this.bookmarkStore = new DatabaseHelper(getActivity());
        this.toolbar = (Toolbar) this.rootView.findViewById(R.id.toolbar_bookmark);
        this.emptyView = (LinearLayout) this.rootView.findViewById(R.id.no_bookmark);
        this.toolbar.setTitle("Bookmark");
        this.toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_arrow));
        toolbar.setNavigationOnClickListener(new BookmarkBackClickListener(this));
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.recycle_bookmark);
        // The list field outlives the view, and onCreateView runs again when the fragment returns
        // from the back stack, so the list is emptied first to avoid duplicate rows.
        this.bookmarks.clear();
        this.bookmarks.addAll(this.bookmarkStore.getBookmarks());
        if (this.bookmarks.size() > 0) {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
            BookmarkAdapter adapter = new BookmarkAdapter(getActivity(), this.bookmarks, new BookmarkItemListener(this));
            this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            this.recyclerView.setAdapter(adapter);
        } else {
            // With no bookmarks no adapter is set, so the hidden list holds nothing behind the
            // panel.
            this.recyclerView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
        }
        return this.rootView;
    }
}
