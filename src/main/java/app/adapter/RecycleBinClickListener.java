/*
 * Handles a tap on a recycle-bin item. In selection mode it passes the holder and the bound
 * position to the adapter's toggleSelection; otherwise it opens Recyclebin_Show_Activity with the
 * position, the adapter's full items list and its rootPath. In both cases, the adapter's listener,
 * cast to RecyclebinSelectionListener, is then told about the tapped item.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.actions.RecyclebinSelectionListener;

import com.bridetix.safegard.Activity.Recyclebin_Show_Activity;

public class RecycleBinClickListener implements View.OnClickListener {
    public final RecycleBinAdapter adapter;
    public final RecycleBinAdapter.MediaViewHolder holder;
    public final int position;

    public RecycleBinClickListener(RecycleBinAdapter recycleBinAdapter, RecycleBinAdapter.MediaViewHolder mediaViewHolder, int i) {
        this.adapter = recycleBinAdapter;
        this.holder = mediaViewHolder;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // selectionMode is a static flag on RecycleBinAdapter, shared by every adapter instance
        // and switched on by RecycleBinLongClickListener.
        if (RecycleBinAdapter.selectionMode) {
            this.adapter.toggleSelection(this.holder, this.position);
        } else {
            Intent intent = new Intent(this.adapter.activity, Recyclebin_Show_Activity.class);
            intent.putExtra("pos", this.position);
            // The whole list is sent along, so the viewer gets every item and not just the tapped
            // one.
            intent.putExtra("videodata", this.adapter.items);
            intent.putExtra("folderName", this.adapter.rootPath);
            this.adapter.activity.startActivity(intent);
        }
        ((RecyclebinSelectionListener) this.adapter.listener).onSelectionChanged(this.adapter.items.get(this.position));
    }
}
