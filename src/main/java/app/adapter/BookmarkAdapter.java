/*
 * Shows saved bookmarks, one row per BookmarkItem, with title, URL and a favicon decoded from
 * Base64 text. Binding fills each row and gives its menu button a BookmarkOptionListener for the
 * bound position. Tapping a row loads its URL into the static BrowserActivity.webView, then pops
 * the back stack of the fragment held by the listener. The adapter keeps the list it was given and
 * reads from it on every bind, so callers that change that list must notify the adapter.
 */
package app.adapter;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridetix.safegard.R;

import java.util.ArrayList;

import app.ui.BookmarkItemListener;
import app.ui2.BrowserActivity;
import androidx.fragment.app.FragmentActivity;
import database.DatabaseHelper;
import app.model.BookmarkItem;

public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.BookmarkViewHolder> {
    public Dialog dialog;

    public FragmentActivity activity;
    public final DatabaseHelper dbHelper;
    public ArrayList<BookmarkItem> bookmarks;
    public BookmarkListener listener;
    public LayoutInflater inflater;

    /**
     * The listener passed here is cast to BookmarkItemListener when a row is tapped, so it must be
     * one for row taps to work.
     */
    public BookmarkAdapter(FragmentActivity activity, ArrayList<BookmarkItem> bookmarks, BookmarkListener listener) {
        this.activity = activity;
        this.bookmarks = bookmarks;
        this.listener = listener;
        dbHelper = new DatabaseHelper(this.activity);
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public BookmarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_bookmark, parent, false);
        return new BookmarkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BookmarkViewHolder holder, int position) {
        holder.titleView.setText(bookmarks.get(position).title);
        holder.urlView.setText(bookmarks.get(position).url);

        // Favicons are stored as Base64 text, and the literal string "null" marks a bookmark
        // without one; that case gets the default web icon instead.
        if (!bookmarks.get(position).favicon.equals("null")) {
            try {
                String FavIcon = bookmarks.get(position).favicon;
                // Flag 0 is Base64.DEFAULT. Any exception during decoding is caught, so a bad
                // favicon leaves the row without a newly set image rather than stopping the bind.
                byte[] base64toByte = Base64.decode(FavIcon, 0);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(base64toByte, 0, base64toByte.length);
                holder.image.setImageBitmap(decodedByte);
            } catch (Exception e) {
                e.getMessage();
            }
        } else {
            holder.image.setImageDrawable(activity.getResources().getDrawable(R.drawable.iv_web_iicon));
        }
        // The position is fixed at bind time; rebinding after a list change gives the button a
        // listener with the new position.
        holder.menuButton.setOnClickListener(new BookmarkOptionListener(this,position));
    }

    @Override
    public int getItemCount() {
        return bookmarks.size();
    }

    public class BookmarkViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView menuButton;
        public TextView titleView;
        public TextView urlView;

        public BookmarkViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.bookmark_image);
            menuButton = itemView.findViewById(R.id.bookmark_optionmenu);
            titleView = itemView.findViewById(R.id.bookmark_title);
            urlView = itemView.findViewById(R.id.bookmark_url);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at click time, so the URL matches the row's
                    // current place in the list even if rows moved after binding.
                    BrowserActivity.webView.loadUrl(bookmarks.get(getAdapterPosition()).url);
                    ((BookmarkItemListener) listener).fragment.getFragmentManager().popBackStack();
                }
            });
        }
    }

    /**
     * Declares no methods; the adapter only stores the instance and casts it when a row is tapped.
     */
    public interface BookmarkListener {
    }
}
