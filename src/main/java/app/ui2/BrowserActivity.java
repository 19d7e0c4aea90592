/*
 * Runs a tabbed browser inside a fragment. The TabSwitcher owns the tabs, and Host inflates and
 * wires each tab's page when it is shown. Host also overwrites the static view fields, so
 * toggleBookmark and the search listener always act on the views of the tab shown last. Search,
 * history and bookmarks are added as overlays on a child back stack above the page. Closing tabs
 * raises a snackbar that can restore them, and bookmarks are rows of the "Bookmark" table, matched
 * by URL.
 */
package app.ui2;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.bridetix.safegard.R;
import com.google.android.material.snackbar.Snackbar;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import app.model.BookmarkItem;
import app.ui.BookmarkFragment;
import app.ui.HistoryFragment;
import app.ui.SearchFragment;
import database.DatabaseHelper;
import de.mrapp.android.tabswitcher.Animation;
import de.mrapp.android.tabswitcher.PeekAnimation;
import de.mrapp.android.tabswitcher.RevealAnimation;
import de.mrapp.android.tabswitcher.Tab;
import de.mrapp.android.tabswitcher.TabSwitcher;
import de.mrapp.android.tabswitcher.TabSwitcherDecorator;
import de.mrapp.android.tabswitcher.TabSwitcherListener;

/**
 * The private browser, shown inside the dashboard: tabs in a tab switcher, each with a home page of
 * quick links and a web view; the URL bar opens the search, the tools open history and bookmarks,
 * and the star bookmarks the page. The views of the tab in view are kept in the static fields.
 */
public class BrowserActivity extends Fragment {
    /**
     * These are static, so they are shared by every instance and replaced each time Host shows a
     * tab. They are null until the first tab has been shown.
     */
    public static WebView webView;
    public static TextView urlView;
    public static View toolsLayout;
    public static ImageView bookmarkIcon;

    public TabSwitcher tabSwitcher;
    public View homeLayout;
    public ProgressBar progressBar;
    /** Set when a page starts, so that it lands in history once. */
    public boolean historyPending;
    public ArrayList<BookmarkItem> bookmarks = new ArrayList<>();
    public DatabaseHelper database;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_browser, container, false);
        // The helper is created once per view. Every bookmark read and write below goes through
        // it.
        database = new DatabaseHelper(getActivity());
        tabSwitcher = root.findViewById(R.id.tab_switcher);
        tabSwitcher.setDecorator(new Host());
        // The undo listener is registered before the first tab is added, so it sees every later
        // removal.
        tabSwitcher.addListener(new RemovedTabsUndo());
        tabSwitcher.showAddTabButton(new SwitcherHolder(this));
        tabSwitcher.setToolbarNavigationIcon(R.drawable.ic_add_tab, new AddTabClickListener(this));
        tabSwitcher.inflateToolbarMenu(R.menu.tab_switcher, new MenuItemClickListener(this));
        tabSwitcher.showToolbars(true);
        ViewCompat.setOnApplyWindowInsetsListener(tabSwitcher, new InsetsListener(this));
        // The switcher starts with a single tab. createTab(0) gives it the number 1 in its title.
        tabSwitcher.addTab(createTab(0));
        return root;
    }

    /** A new, empty tab, numbered after the tabs there are. */
    public Tab createTab(int index) {
        // The title is formatted with index + 1, so index 0 gives tab 1 and index 2 gives tab 3.
        Tab tab = new Tab(getString(R.string.tab_title, index + 1));
        tab.setBackgroundColor(getResources().getColor(R.color.white));
        return tab;
    }

    /** The host's action bar, which shows the page's title. */
    public ActionBar actionBar() {
        return ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    /** Tabs added while the switcher is shown grow out of its top corner. */
    public static Animation createSwitcherAnimation(BrowserActivity browser) {
        // X at the switcher's full width and Y at 0 put the reveal's origin at the top-right
        // corner, so a 1080-pixel-wide switcher reveals from (1080, 0).
        return new RevealAnimation.Builder().setX(browser.tabSwitcher.getWidth()).setY(0).create();
    }

    /** Tabs added while a tab is shown peek in from the bottom. */
    public static Animation createTabAnimation(BrowserActivity browser) {
        // The peek is centred horizontally, so a 1080-pixel-wide switcher peeks from x = 540.
        return new PeekAnimation.Builder().setX(browser.tabSwitcher.getWidth() / 2f).create();
    }

    /**
     * Opening uses the same reveal animation as a tab added from the switcher view.
     */
    public static Animation openAnimation(BrowserActivity browser) {
        return createSwitcherAnimation(browser);
    }

    /**
     * Closing uses the same peek animation as a tab added while a page is shown.
     */
    public static Animation closeAnimation(BrowserActivity browser) {
        return createTabAnimation(browser);
    }

    /** Shows a screen over the browser; back returns to the page. */
    public void open(Fragment screen) {
        // The screen is added rather than replaced, so the page stays underneath.
        // addToBackStack(null) lets back or popBackStack remove it again.
        getChildFragmentManager().beginTransaction().add(R.id.browser_overlay, screen).addToBackStack(null).commit();
    }

    public void closeHistory() {
        // This pops the top child back-stack entry, whichever overlay that is.
        getChildFragmentManager().popBackStack();
    }

    /** Stars or unstars the page in view. */
    public void toggleBookmark() {
        // getUrl is null before any page has loaded, and then nothing is starred or unstarred.
        String url = webView.getUrl();
        if (url == null) {
            return;
        }
        // The delete doubles as the check. If it removed at least one row with this URL, the page
        // was starred and is now unstarred, and duplicate rows for that URL all go at once.
        if (database.getWritableDatabase().delete("Bookmark", "bookmark_url = ?", new String[]{url}) > 0) {
            bookmarkIcon.setImageResource(R.drawable.iv_unbookmark);
            return;
        }
        Bitmap icon = webView.getFavicon();
        // Without a favicon, the literal text "null" is stored in the image column.
        String favicon = "null";
        if (icon != null) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // The favicon is compressed to PNG at quality 100 and then Base64-encoded. The DEFAULT
            // flag wraps the text in lines, so the stored value contains line breaks.
            icon.compress(Bitmap.CompressFormat.PNG, 100, png);
            favicon = Base64.encodeToString(png.toByteArray(), Base64.DEFAULT);
        }
        ContentValues values = new ContentValues();
        // The name falls back to the URL when the page has no title.
        values.put("bookmark_name", webView.getTitle() == null ? url : webView.getTitle());
        values.put("bookmark_url", url);
        values.put("bookmark_image", favicon);
        database.getWritableDatabase().insert("Bookmark", null, values);
        bookmarkIcon.setImageResource(R.drawable.iv_bookmark);
    }

    /** Offers to bring back the tabs that were just closed. */
    public class RemovedTabsUndo implements TabSwitcherListener {
        private void offerUndo(Tab[] tabs, int index) {
            // The message is formatted with the number of closed tabs. The undo action receives
            // the tabs, their index and the snackbar itself.
            Snackbar snackbar = Snackbar.make(tabSwitcher, getString(R.string.tabs_closed, tabs.length), Snackbar.LENGTH_LONG);
            snackbar.setAction(R.string.undo, new TabRestoreClickListener(BrowserActivity.this, snackbar, tabs, index));
            snackbar.addCallback(new SnackbarCallback(BrowserActivity.this));
            snackbar.show();
        }

        @Override
        public void onTabRemoved(TabSwitcher switcher, int index, Tab tab, Animation animation) {
            // A single removal is wrapped in a one-element array, so single and bulk removals
            // share offerUndo.
            offerUndo(new Tab[]{tab}, index);
        }

        @Override
        public void onAllTabsRemoved(TabSwitcher switcher, Tab[] tabs, Animation animation) {
            // When all tabs are removed, 0 is passed as their index.
            offerUndo(tabs, 0);
        }

        /**
         * The remaining callbacks exist only because the interface requires them, and they do
         * nothing.
         */
        @Override
        public void onSwitcherShown(TabSwitcher switcher) {
        }

        @Override
        public void onSwitcherHidden(TabSwitcher switcher) {
        }

        @Override
        public void onSelectionChanged(TabSwitcher switcher, int index, Tab tab) {
        }

        @Override
        public void onTabAdded(TabSwitcher switcher, int index, Tab tab, Animation animation) {
        }
    }

    /** Builds each tab's page: the quick links, the URL bar and tools, and the web view. */
    public class Host extends TabSwitcherDecorator {
        public final BrowserActivity activity = BrowserActivity.this;

        @Override
        public View onInflateView(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return inflater.inflate(R.layout.tab_browser, parent, false);
        }

        @Override
        public void onShowTab(android.content.Context context, TabSwitcher switcher, View view, Tab tab, int index,
                              int viewType, Bundle savedInstanceState) {
            // The views are looked up again on every show. Each assignment replaces the static
            // fields, so they end up pointing at this tab's views.
            webView = findViewById(R.id.web_view);
            urlView = findViewById(R.id.url_bar);
            toolsLayout = findViewById(R.id.tools);
            bookmarkIcon = findViewById(R.id.bookmark_star);
            homeLayout = findViewById(R.id.home_layout);
            progressBar = findViewById(R.id.page_progress);
            // JavaScript is enabled for every tab's web view. The page and chrome clients both
            // receive this decorator.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new BrowserWebClient(this));
            webView.setWebChromeClient(new BrowserChromeClient(this));
            findViewById(R.id.link_google).setOnClickListener(new GoogleLinkListener(this));
            findViewById(R.id.link_youtube).setOnClickListener(new YoutubeLinkListener(this));
            findViewById(R.id.link_twitter).setOnClickListener(new TwitterLinkListener(this));
            findViewById(R.id.link_instagram).setOnClickListener(new InstagramLinkListener(this));
            findViewById(R.id.link_flickr).setOnClickListener(new FlickrLinkListener(this));
            findViewById(R.id.link_imdb).setOnClickListener(new ImdbLinkListener(this));
            findViewById(R.id.link_vimeo).setOnClickListener(new VimeoLinkListener(this));
            // Only the new-tab button's listener gets the switcher, which it needs to add a tab.
            findViewById(R.id.new_tab).setOnClickListener(new NewTabClickListener(this, switcher));
            // Search opens with the current URL, or an empty string before any page has loaded.
            // The lambda reads the static webView when clicked, and the URL bar and the home
            // search box share it.
            View.OnClickListener search = v -> open(new SearchFragment(webView.getUrl() == null ? "" : webView.getUrl()));
            urlView.setOnClickListener(search);
            findViewById(R.id.home_search).setOnClickListener(search);
            bookmarkIcon.setOnClickListener(v -> toggleBookmark());
            findViewById(R.id.open_history).setOnClickListener(v -> {
                HistoryFragment history = new HistoryFragment();
                // The history screen gets this browser through its host field before it is opened.
                history.host = BrowserActivity.this;
                open(history);
            });
            findViewById(R.id.open_bookmarks).setOnClickListener(v -> open(new BookmarkFragment()));
        }
    }
}
