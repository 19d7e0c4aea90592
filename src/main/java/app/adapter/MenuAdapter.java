/*
 * Binds drawer menu entries to rows that show an icon and a title, with each row's size and
 * margins scaled from the screen's pixel dimensions. A tap records the position, closes the drawer
 * and opens the section whose title matches. Depending on the title, it opens the section by
 * selecting a bottom-navigation item, by passing AdManager a listener built with the host, or by
 * running a fragment transaction for the recycle bin. The click handler casts the listener to
 * DashboardMenuHost to reach the hosting activity's drawer, menu list, bottom navigation and
 * fragment manager. Every click ends with a full refresh that rebinds all rows.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.handlers.BackupMenuListener;
import app.handlers.ContactsMenuListener;
import app.handlers.DashboardMenuHost;
import app.handlers.IntruderMenuListener;
import app.handlers.NotesMenuListener;
import app.handlers.PasswordsMenuListener;
import app.model.DrawerMenuItem;
import app.photolock.PhotoLockPaths;
import app.ui2.FolderListFragment;

import com.bridetix.safegard.R;

import java.util.ArrayList;
import java.util.Objects;

public class MenuAdapter extends RecyclerView.Adapter {

    /**
     * Holds -1 until the first tap, then the last tapped position; it is only read back to
     * null-check the previously chosen entry.
     */
    public int selectedPosition = -1;
    public Context context;
    public ArrayList<DrawerMenuItem> items;
    /**
     * Must be a DashboardMenuHost at click time, because the click handler casts it; any other
     * MenuListener throws ClassCastException on the first tap.
     */
    public MenuListener listener;

    public MenuAdapter(Context context, ArrayList<DrawerMenuItem> items, MenuListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        return new MenuViewHolder(layoutInflater.inflate(R.layout.menu_list_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MenuViewHolder viewHolder = (MenuViewHolder) holder;
        // Icon resource and title come from the entry at this position in items.
        viewHolder.icon.setImageResource(items.get(position).iconRes);
        viewHolder.title.setText(items.get(position).title);

        // The context must be an Activity or this cast throws. The sizes below are taken from the
        // resources' display metrics rather than from the metrics filled here.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Set height of item view
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (context.getResources().getDisplayMetrics().heightPixels * 145 / 1920)
        );

        // Set margins
        layoutParams.setMargins(
                (int) (context.getResources().getDisplayMetrics().widthPixels * 20 / 1080),
                (int) (context.getResources().getDisplayMetrics().heightPixels * 20 / 1920),
                (int) (context.getResources().getDisplayMetrics().widthPixels * 20 / 1080),
                (int) (context.getResources().getDisplayMetrics().heightPixels * 0 / 1920)
        );

        // Set gravity
        layoutParams.gravity = Gravity.CENTER;
        // The params above scale from a 1080x1920 reference. Height is heightPixels*145/1920, the
        // side margins are widthPixels*20/1080, the top margin is heightPixels*20/1920 and the
        // bottom margin is 0. On a 1080x2400 screen that gives a 181 px row, 20 px sides and a 25
        // px top. Each product is computed in int before the division, so only the final value is
        // truncated.
        viewHolder.card.setLayoutParams(layoutParams);
        // The listener captures the position from this bind. Because every click calls
        // notifyDataSetChanged, all rows are rebound and their listeners receive fresh positions.
        viewHolder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These checks change no state: they throw NullPointerException for a null entry,
                // or IndexOutOfBoundsException if the index is past the list.
                if (selectedPosition != -1) {
                    Objects.requireNonNull(items.get(selectedPosition));
                }

                Objects.requireNonNull(items.get(position));
                // The position is recorded before the refresh so that the next click can check the
                // previously chosen entry.
                selectedPosition = position;

                // Close the drawer and open the chosen section
                DashboardMenuHost host = (DashboardMenuHost) listener;
                host.activity.drawerLayout.closeDrawer(3);
                // The title is read from host.activity.menuItems, not from items, so both lists
                // must share one order. Matching is by exact text, and an unmatched title opens
                // nothing.
                String title = host.activity.menuItems.get(position).title;
                // Titles are compared with equals, so a null title throws NullPointerException and
                // a title with different case or spacing matches no branch.
                if (title.equals("Home")) {
                    host.activity.bottomNav.setSelectedItemId(R.id.home);
                } else if (title.equals("Secret Note")) {
                    // Notes, contacts, passwords, backup and intruder sections all take this
                    // route: AdManager gets the host activity and a listener built with the host.
                    AdManager.showInterstitialAd(host.activity, new NotesMenuListener(host));
                } else if (title.equals("Browser")) {
                    host.activity.bottomNav.setSelectedItemId(R.id.browser);
                } else if (title.equals("Contact")) {
                    AdManager.showInterstitialAd(host.activity, new ContactsMenuListener(host));
                } else if (title.equals("Recycle Bin")) {
                    // The folder list learns which directory to show from the "selectedPath"
                    // argument, which is set to the recycle-bin directory.
                    Bundle bundle = new Bundle();
                    bundle.putString("selectedPath", PhotoLockPaths.recycleBinDir);
                    // The bottom-navigation entry is selected first, and then the fragment in
                    // fragment_load is replaced. Because commit() is asynchronous, the replacement
                    // runs after this click handler returns.
                    host.activity.bottomNav.setSelectedItemId(R.id.recyclerbin);
                    FolderListFragment fragment = new FolderListFragment();
                    fragment.setArguments(bundle);
                    androidx.fragment.app.FragmentTransaction transaction = host.activity.getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.fragment_load, fragment, "anyTagName");
                    transaction.commit();
                } else if (title.equals("Password")) {
                    AdManager.showInterstitialAd(host.activity, new PasswordsMenuListener(host));
                } else if (title.equals("Cloud Backup")) {
                    AdManager.showInterstitialAd(host.activity, new BackupMenuListener(host));
                } else if (title.equals("Settings")) {
                    host.activity.bottomNav.setSelectedItemId(R.id.setting);
                } else if (title.equals("Intruder Selfie")) {
                    AdManager.showInterstitialAd(host.activity, new IntruderMenuListener(host));
                }
                // A full refresh rebinds every row, which reinstalls each click listener with its
                // current position.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView never reuses a
        // holder from one position at another.
        return position;
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public View divider;
        public LinearLayout card;

        public MenuViewHolder(View view) {
            super(view);
            card = view.findViewById(R.id.mainCard);
            title = view.findViewById(R.id.navigationTitle);
            icon = view.findViewById(R.id.navigationThumb);
            divider = view.findViewById(R.id.line);
        }
    }


    /**
     * Declares no methods; the adapter only uses it through the cast to DashboardMenuHost.
     */
    public interface MenuListener
    {

    }
}
