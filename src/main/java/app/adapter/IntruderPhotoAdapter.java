/*
 * Fills a three-column grid with intruder photos, loads each one with Glide and marks the ones
 * found in Intruder_Activity.selectedItems. Taps and long presses go to ImageClickListener and
 * ImageLongClickListener, which get this adapter, the holder and the position. toggleSelection
 * then edits the activity's static selection set and delete button, and sets both selectionMode
 * flags from the set's size.
 */
package app.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bridetix.safegard.Activity.Home.Intruder_Activity;
import com.bridetix.safegard.R;

import app.model.MediaItem;

import java.util.ArrayList;

/**
 * Photo grid adapter. Selection is kept in Intruder_Activity.selectedItems rather than in the
 * adapter, so each bind reads it back from there.
 */
public class IntruderPhotoAdapter extends RecyclerView.Adapter {
    /**
     * This flag is static, so all instances share it. It is separate from
     * Intruder_Activity.selectionMode, and toggleSelection only ever sets it to false.
     */
    public static boolean selectionMode = false;
    public LayoutInflater inflater;
    public Activity activity;
    /**
     * This is the caller's own list, not a copy, so the caller's later changes show here after a
     * notify call.
     */
    public ArrayList<MediaItem> photos;

    public IntruderPhotoAdapter(Activity activity, ArrayList<MediaItem> myImageList) {
        photos=myImageList;
        inflater = LayoutInflater.from(activity);
        this.activity = activity;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_photo, parent, false);
        return new PhotoViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast always holds, because onCreateViewHolder only creates PhotoViewHolder.
        PhotoViewHolder viewHolder = (PhotoViewHolder) holder;

        // Calculate item width
        int spacingInPixels = activity.getResources().getDimensionPixelSize(R.dimen._8sdp);
        DisplayMetrics metrics = new DisplayMetrics();
        // The display is measured on every bind, so a changed screen width takes effect as rows
        // are bound again.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        // For example, a 1080 px wide screen with 8sdp resolving to 20 px gives (1080 - 20) / 3 =
        // 353 px. Integer division drops the remainder.
        int itemWidthInPixels = (screenWidth - spacingInPixels) / 3;

        // Set image view height to a third of the usable screen width
        ViewGroup.LayoutParams layoutParams = viewHolder.image.getLayoutParams();
        // Only the height is set here. The width comes from the layout.
        layoutParams.height = itemWidthInPixels;

        // Load image with Glide
        Glide.with(activity).load(photos.get(position).path).into(viewHolder.image);

        // Set selected icon visibility
        if (Intruder_Activity.selectedItems.contains(photos.get(position))) {
            viewHolder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectedIcon.setVisibility(View.GONE);
        }

        // Set click listeners
        viewHolder.image.setOnLongClickListener(new ImageLongClickListener(this, viewHolder, position));
        viewHolder.image.setOnClickListener(new ImageClickListener(this, viewHolder, position));
    }



    @Override
    public int getItemCount() {
        return photos.size();
    }

    /**
     * Flips this item's membership in Intruder_Activity.selectedItems and its check icon. Any
     * exception is caught and dropped, leaving the views as far as they got.
     */
    public void toggleSelection(PhotoViewHolder holder, int position) {
        try {
            // The icon and delete button are shown before the membership check. The branches below
            // then set the icon's final state.
            holder.selectedIcon.setVisibility(View.VISIBLE);
            Intruder_Activity.deleteButton.setVisibility(View.VISIBLE);

            // Check if the item is already selected
            if (Intruder_Activity.selectedItems.contains(photos.get(position))) {
                Intruder_Activity.selectedItems.remove(photos.get(position));
                holder.selectedIcon.setVisibility(View.GONE);
            } else {
                Intruder_Activity.selectedItems.add(photos.get(position));
                holder.selectedIcon.setVisibility(View.VISIBLE);
            }

            // Update selection mode if no items are selected
            if (Intruder_Activity.selectedItems.size() == 0) {
                selectionMode = false;
                Intruder_Activity.deleteButton.setVisibility(View.GONE);
                notifyItemChanged(position);
                Intruder_Activity.selectionMode = false;
            }

            // Update selection mode based on the number of selected items
            if (Intruder_Activity.selectedItems.size() == photos.size()) {
                Intruder_Activity.selectionMode = true;
            } else {
                Intruder_Activity.selectionMode = false;
            }

        } catch (Exception e) {
        }
    }



    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView image, selectedIcon;


        public PhotoViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imaegs);
            selectedIcon = itemView.findViewById(R.id.selected);

        }
    }
}
