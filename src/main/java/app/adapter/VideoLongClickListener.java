/*
 * Handles a long press on a VideoAdapter thumbnail. The first long press sets the static
 * VideoAdapter.selectionMode and toggles that item, and later ones while selecting do nothing.
 * Returning true consumes the press, so no tap follows.
 */
package app.adapter;

import android.view.View;

public class VideoLongClickListener implements View.OnLongClickListener {
    public final VideoAdapter adapter;
    public final VideoAdapter.VideoHolder holder;
    public final int position;

    public VideoLongClickListener(VideoAdapter adapter, VideoAdapter.VideoHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        if (!VideoAdapter.selectionMode) {
            VideoAdapter.selectionMode = true;
            adapter.toggleSelection(holder, position);
        }
        return true;
    }

}
