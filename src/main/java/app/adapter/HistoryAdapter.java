/*
 * Shows browsing history as a list in which date strings become header rows and HistoryItem
 * entries become item rows, the row type being chosen from each element's runtime class. Item rows
 * show a title, a URL and a Base64-decoded icon. The cancel icon deletes the entry through this
 * adapter's DatabaseHelper and asks HistoryFragment to refresh. Tapping a row loads its URL into
 * the static BrowserActivity.webView and closes the history screen through the fragment's host.
 */
package app.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridetix.safegard.R;

import base.BaseActivity;
import database.DatabaseHelper;
import app.model.HistoryItem;
import app.ui.HistoryFragment;
import app.ui2.BrowserActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Mixed history list. String entries are date headers (type 1), and every other entry is treated
 * as a HistoryItem (type 2).
 */
public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each element must be a String or a HistoryItem, otherwise binding or clicking throws
     * ClassCastException.
     */
    public ArrayList<Object> items;
    public BaseActivity context;
    /**
     * Opened per adapter from the activity, and only the delete click uses it.
     */
    public final DatabaseHelper database;
    /**
     * Refreshed after a delete. Its host closes history after a row is opened.
     */
    public HistoryFragment historyScreen;
    public HistoryListener listener;

    public LayoutInflater inflater;

    public HistoryAdapter(BaseActivity context, ArrayList<Object> items, HistoryFragment historyScreen, HistoryListener listener) {
        this.context = context;
        this.items = items;
        this.database = new DatabaseHelper(context);
        this.historyScreen = historyScreen;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        RecyclerView.ViewHolder holder;
        // The type numbers come from getItemViewType: 1 for header strings, 2 for history items.
        switch (type) {
            case 1:
                holder = new HistoryHeaderHolder(inflater.inflate(R.layout.item_history_header, parent, false));
                break;

            case 2:
                holder = new HistoryItemHolder(inflater.inflate(R.layout.item_history, parent, false));
                break;

            default:
                holder = null;
        }


        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)) {
            case 1:
                // cast holder to HistoryHeaderHolder and set data
                HistoryHeaderHolder headerHolder = (HistoryHeaderHolder) holder;
                String header = (String) items.get(position);

                // Today is formatted as dd-MM-yyyy in the default time zone. A header shows Today
                // only if it was stored in exactly that pattern, otherwise it shows its own text.
                String todayDate = new SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance()
                        .getTime());

                boolean isToday = String.valueOf(todayDate).equals(header);
                headerHolder.headerText.setText(isToday ? "Today" : header);
                break;

            case 2:
                // cast holder to HistoryItemHolder and set data
                HistoryItemHolder itemHolder = (HistoryItemHolder) holder;


                final HistoryItem bookmark = (HistoryItem) items.get(position);
                // The cancel drawable is set on every bind, so recycled rows always show it.
                itemHolder.optionMenu.setImageDrawable(context.getResources().getDrawable(R.drawable.iv_cancel));
                itemHolder.title.setText(bookmark.title);
                itemHolder.url.setText(bookmark.url);

                try {
                    // The icon is Base64 image data. Null or malformed text throws and is caught,
                    // clearing the recycled row's old image, as bytes that are not an image do.
                    byte[] decodedString1 = Base64.decode(bookmark.icon, Base64.DEFAULT);
                    Bitmap decodedByte1 = BitmapFactory.decodeByteArray(decodedString1, 0, decodedString1.length);
                    itemHolder.bookmarkImage.setImageBitmap(decodedByte1);
                } catch (Exception e) {
                    itemHolder.bookmarkImage.setImageBitmap(null);
                }

                // The listener captures the bound item, so it deletes that id even if the list
                // shifts later. The adapter neither removes the element nor notifies, so
                // refreshHistory is what updates the list.
                itemHolder.optionMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        database.deleteHistory(bookmark.id);
                        historyScreen.refreshHistory();
                    }
                });
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Any non-String element, including null, is type 2 and is cast to HistoryItem when bound.
        return items.get(position) instanceof String ? 1 : 2;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class HistoryHeaderHolder extends RecyclerView.ViewHolder {
        public TextView headerText;

        public HistoryHeaderHolder(View itemView) {
            super(itemView);
            headerText = itemView.findViewById(R.id.header);
        }
    }

    public class HistoryItemHolder extends RecyclerView.ViewHolder {
        public ImageView bookmarkImage;
        public ImageView optionMenu;
        public TextView title;
        public TextView url;

        /**
         * The tap listener is set once per holder and reads getAdapterPosition at click time, so
         * it follows the row's current position rather than the one it was bound at.
         */
        public HistoryItemHolder(View itemView) {
            super(itemView);
            bookmarkImage = itemView.findViewById(R.id.bookmark_image);
            optionMenu = itemView.findViewById(R.id.bookmark_optionmenu);
            title = itemView.findViewById(R.id.bookmark_title);
            url = itemView.findViewById(R.id.bookmark_url);
            // Open the clicked history entry in the browser and close the history screen
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // BrowserActivity.webView is a static field, so this needs BrowserActivity to
                    // have set it before history is opened. A null value throws here.
                    WebView webView = BrowserActivity.webView;
                    webView.loadUrl(((HistoryItem) items.get(HistoryItemHolder.this.getAdapterPosition())).url);
                    historyScreen.host.closeHistory();
                }
            });
        }
    }

    /**
     * Declares no methods, and the adapter keeps the listener without calling it.
     */
    public interface HistoryListener {
    }

}
