/*
 * Drives the browser fragment inside a BaseActivity host under Robolectric, covering tabs, quick
 * links, search, history and bookmarks. Robolectric's WebView fires no client callbacks, so
 * pageLoads calls them itself, and overlay and list settle pending work before the tests read
 * fragments and rows. Results are read back through BrowserActivity's static views, a
 * DatabaseHelper on the host, and Prefrancemanager's preferences.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bridetix.safegard.R;
import com.bridetix.safegard.Util.Prefrancemanager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import app.ui.BookmarkFragment;
import app.ui.HistoryFragment;
import app.ui.SearchFragment;
import base.BaseActivity;
import database.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    private BaseActivity host;
    private BrowserActivity browser;

    /**
     * Runs everything queued on the main looper, such as fragment commits and posted view updates.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        // Hosted with the dashboard's theme, whose window action bar shows the page title.
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class);
        // Set before setup() so the theme applies when onCreate builds the window.
        controller.get().setTheme(R.style.AppTheme_ActionBar);
        host = controller.setup().get();
        browser = new BrowserActivity();
        // commitNow attaches the fragment and creates its view before setUp returns, so tests can
        // find views through browser.getView().
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, browser).commitNow();
        idle();
    }

    /** What the WebView reports while it loads a page, as a WebView would. */
    private void pageLoads(String url, String title) {
        BrowserActivity.webView.loadUrl(url);
        // Page started, then the title, then 100% progress, in the order a WebView reports them
        // during one load.
        shadowOf(BrowserActivity.webView).getWebViewClient().onPageStarted(BrowserActivity.webView, url, null);
        shadowOf(BrowserActivity.webView).getWebChromeClient().onReceivedTitle(BrowserActivity.webView, title);
        shadowOf(BrowserActivity.webView).getWebChromeClient().onProgressChanged(BrowserActivity.webView, 100);
    }

    private Fragment overlay() {
        // Idles first so the click's fragment transaction has committed; returns null when no
        // overlay is shown.
        idle();
        return browser.getChildFragmentManager().findFragmentById(R.id.browser_overlay);
    }

    private static RecyclerView list(Fragment screen, int id) {
        RecyclerView recycler = screen.getView().findViewById(id);
        // Measuring and laying out at screen size makes the RecyclerView bind its visible rows;
        // without this, findViewHolderForAdapterPosition returns null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler;
    }

    @Test
    public void tabsAddCloseAndUndo() {
        // A fresh browser starts with one tab.
        assertEquals(1, browser.tabSwitcher.getCount());
        // Pulled down (the gesture shows the switcher), the switcher shows its toolbar, and the
        // toolbar's "New tab" item adds a tab.
        browser.tabSwitcher.showSwitcher();
        idle();
        Toolbar toolbar = browser.tabSwitcher.getToolbars()[0];
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.add_tab_menu_item, 0));
        idle();
        assertEquals(2, browser.tabSwitcher.getCount());
        // The add button's listener adds a third tab, just as the menu item did.
        new AddTabClickListener(browser).onClick(null);
        idle();
        assertEquals(3, browser.tabSwitcher.getCount());

        // Removing the current tab shows a snackbar, found in the host's decor view, whose action
        // restores the tab.
        new MenuItemClickListener(browser).onMenuItemClick(new RoboMenuItem(R.id.remove_tab_menu_item));
        idle();
        assertEquals(2, browser.tabSwitcher.getCount());
        host.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        idle();
        assertEquals(3, browser.tabSwitcher.getCount());
    }

    @Test
    public void quickLinkAndFinishedPageFillTheBarAndHistory() {
        browser.getView().findViewById(R.id.link_youtube).performClick();
        // The YouTube shortcut loads its fixed address directly.
        assertEquals("https://www.youtube.com/", shadowOf(BrowserActivity.webView).getLastLoadedUrl());

        pageLoads("https://example.org/", "Example");
        assertEquals("https://example.org/", BrowserActivity.urlView.getText().toString());
        assertEquals(View.VISIBLE, BrowserActivity.webView.getVisibility());
        assertEquals(View.GONE, browser.homeLayout.getVisibility());
        // The action bar shows the page title because setUp gave the host the ActionBar theme; the
        // finished load also wrote one History row.
        assertEquals("Example", host.getSupportActionBar().getTitle().toString());
        assertEquals(1, new DatabaseHelper(host).getHistory().size());
        assertEquals("https://example.org/", new DatabaseHelper(host).getHistory().get(0).url);
    }

    @Test
    public void searchTextBecomesTheSearchUrlAndIsRemembered() {
        browser.getView().findViewById(R.id.home_search).performClick();
        SearchFragment search = (SearchFragment) overlay();
        shadowOf(host).setCurrentFocus(search.searchInput);
        search.searchInput.setText("cats & dogs");
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The space becomes %20 and the & becomes %26, so the query survives as one parameter.
        assertEquals("https://www.google.com/search?q=cats%20%26%20dogs", shadowOf(BrowserActivity.webView).getLastLoadedUrl());
        // The remembered searches are stored as JSON text whose encoder writes = as a
        // backslash-u003d escape, hence the escaped form in the match.
        assertTrue(Prefrancemanager.preferences.getString("history", "").contains("search?q\\u003dcats%20%26%20dogs"));

        browser.getView().findViewById(R.id.home_search).performClick();
        SearchFragment again = (SearchFragment) overlay();
        // Reopened, the search screen lists the one saved query; clearing it leaves an empty JSON
        // array.
        assertEquals(1, list(again, R.id.search_history).getAdapter().getItemCount());
        again.getView().findViewById(R.id.clear_search_history).performClick();
        assertEquals("[]", Prefrancemanager.preferences.getString("history", ""));
    }

    @Test
    public void historyListsByDayOpensAndDeletes() {
        pageLoads("https://example.org/a", "A");
        pageLoads("https://example.org/b", "B");
        browser.getView().findViewById(R.id.open_history).performClick();
        HistoryFragment history = (HistoryFragment) overlay();
        RecyclerView rows = list(history, R.id.recycler_history);
        // One Today header plus one row per visit gives 3 items for 2 pages, newest first, so page
        // b is at position 1.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("Today", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.header)).getText().toString());
        // Robolectric's WebView takes a page's address for its title.
        assertEquals("https://example.org/b", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.bookmark_title)).getText().toString());

        // Position 2 is page a; its option button deletes it from the database at once, leaving
        // one history row.
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.bookmark_optionmenu).performClick();
        assertEquals(1, new DatabaseHelper(host).getHistory().size());
        // Measured and laid out again so the holders reflect the list after the delete; position 1
        // is still page b.
        rows = list(history, R.id.recycler_history);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("https://example.org/b", shadowOf(BrowserActivity.webView).getLastLoadedUrl());
        // Opening a row loads its page and closes the history overlay.
        assertEquals(null, overlay());
    }

    @Test
    public void starredPageIsListedInBookmarksAndOpens() {
        pageLoads("https://example.org/star", "Starred");
        BrowserActivity.bookmarkIcon.performClick();
        // Saving the page switches the star to the iv_bookmark drawable.
        assertEquals(R.drawable.iv_bookmark, shadowOf(BrowserActivity.bookmarkIcon.getDrawable()).getCreatedFromResId());
        // A new tab returns to the home layout, which pageLoads hid, before the bookmarks button
        // is used.
        browser.getView().findViewById(R.id.new_tab).performClick();
        idle();

        browser.getView().findViewById(R.id.open_bookmarks).performClick();
        BookmarkFragment bookmarks = (BookmarkFragment) overlay();
        RecyclerView rows = list(bookmarks, R.id.recycle_bookmark);
        assertEquals(1, rows.getAdapter().getItemCount());
        // Robolectric gives the page its address as its title, so the bookmark shows the URL.
        assertEquals("https://example.org/star", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bookmark_title)).getText().toString());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("https://example.org/star", shadowOf(BrowserActivity.webView).getLastLoadedUrl());
    }
}
