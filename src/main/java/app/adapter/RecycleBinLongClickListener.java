/*
 * A long press on a recycle-bin item switches on the adapter-wide selection mode, passes the
 * pressed item to toggleSelection, refreshes every row and tells the adapter's listener about the
 * item.
 */
package app.adapter;

import android.view.View;

import app.actions.RecyclebinSelectionListener;

public class RecycleBinLongClickListener implements View.OnLongClickListener {
    public final RecycleBinAdapter adapter;
    public final RecycleBinAdapter.MediaViewHolder holder;
    public final int position;

    @Override
    public boolean onLongClick(View view) {
        // Once selection mode is on, later long presses do nothing here, and taps go through
        // RecycleBinClickListener instead.
        if (!RecycleBinAdapter.selectionMode) {
            RecycleBinAdapter.selectionMode = true;
            this.adapter.toggleSelection(this.holder, this.position);
            // A full refresh lets every row rebind under the new mode.
            this.adapter.notifyDataSetChanged();
            ((RecyclebinSelectionListener) this.adapter.listener).onSelectionChanged(this.adapter.items.get(this.position));
        }
        // Returning true consumes the long press even when it is ignored, so no tap click follows
        // it.
        return true;
    }

    public RecycleBinLongClickListener(RecycleBinAdapter recycleBinAdapter, RecycleBinAdapter.MediaViewHolder mediaViewHolder, int i) {
        this.adapter = recycleBinAdapter;
        this.holder = mediaViewHolder;
        this.position = i;
    }
}
