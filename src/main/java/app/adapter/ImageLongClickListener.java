package app.adapter;

import android.view.View;

/**
 * Long press on an IntruderPhotoAdapter item. It enters selection mode and selects this item, and is
 * ignored while already selecting. Returning true suppresses the tap.
 */
public class ImageLongClickListener implements View.OnLongClickListener {
    public final IntruderPhotoAdapter adapter;
    public final IntruderPhotoAdapter.PhotoViewHolder holder;
    public final int position;

    public ImageLongClickListener(IntruderPhotoAdapter adapter, IntruderPhotoAdapter.PhotoViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {

        if (!IntruderPhotoAdapter.selectionMode) {
            IntruderPhotoAdapter.selectionMode = true;
            adapter.toggleSelection(holder, position);
        }
        return true;
    }
}
