/*
 * Shows FolderChoice items as selectable cards, with one item meant to be selected at a time.
 * selectedPosition tracks the current choice. A click clears the old item's flag, sets the new
 * one, redraws every row so the colors follow the flags, and then tells the screen's listener.
 */
package app.adapter;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bridetix.safegard.R;

import app.model.FolderChoice;
import listener.ItemClickListener;

import java.util.ArrayList;

public class FolderAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<FolderChoice> items;
    public ItemClickListener listener;

    /**
     * Index of the item whose flag the next click clears; starts at 0.
     */
    public int selectedPosition = 0;

    public FolderAdapter(Context context, ArrayList<FolderChoice> items, ItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are reused only for the same position.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adp_folder, parent, false);
        return new FolderHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FolderHolder folderHolder = (FolderHolder) holder;

        // Colors depend only on the item's selected flag: a light blue card with white text when
        // it is set, a white card with dark gray text otherwise.
        if (items.get(position).selected) {
            folderHolder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.lite_blue));
            folderHolder.titleView.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            folderHolder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));
            folderHolder.titleView.setTextColor(ContextCompat.getColor(context, R.color.gray_dark));
        }

        folderHolder.titleView.setText(items.get(position).name);

        com.bumptech.glide.Glide.with(context)
                .load(items.get(position).thumbnail)
                .into(folderHolder.thumbnail);

        folderHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The old flag is cleared before selectedPosition moves; otherwise the previous
                // item would stay highlighted.
                items.get(selectedPosition).selected = false;

                selectedPosition = position;

                items.get(selectedPosition).selected = true;

                // A full refresh is needed because two rows change color, the old one and the new
                // one.
                notifyDataSetChanged();

                listener.onItemClick(position);
            }
        });
    }

    public class FolderHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public TextView titleView;
        public ImageView thumbnail;
        public View selectedView;

        /**
         * Looks up the card's views once, when the holder is created.
         */
        public FolderHolder(View v) {
            super(v);
            cardView = v.findViewById(R.id.mainCard);
            TextView descView = null;
            titleView = v.findViewById(R.id.navigationTitle);
            descView = v.findViewById(R.id.tvDescription);
            thumbnail = v.findViewById(R.id.navigationThumb);
            selectedView = v.findViewById(R.id.selectedView);
        }
    }
}
