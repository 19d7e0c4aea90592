package app.adapter;

import android.view.View;

/**
 * Long press on a PhotoAdapter3 item. It enters selection mode and selects this item, and is
 * ignored while already selecting. Returning true suppresses the tap.
 */
public class ImageLongClickListener implements View.OnLongClickListener {
    public final PhotoAdapter3 adapter;
    public final PhotoAdapter3.PhotoViewHolder holder;
    public final int position;

    public ImageLongClickListener(PhotoAdapter3 adapter, PhotoAdapter3.PhotoViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {

        if (!PhotoAdapter3.selectionMode) {
            PhotoAdapter3.selectionMode = true;
            adapter.toggleSelection(holder, position);
        }
        return true;
    }
}
