/*
 * Handles a tap on a VideoAdapter thumbnail. While VideoAdapter.selectionMode is set, it toggles
 * the item's selection; otherwise it opens Video_Show_Activity at the tapped position with the
 * adapter's whole video list.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.bridetix.safegard.Activity.Video_Show_Activity;

public class VideoClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final VideoAdapter.VideoHolder holder;
    public final int position;

    public VideoClickListener(VideoAdapter adapter, VideoAdapter.VideoHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (VideoAdapter.selectionMode) {
            adapter.toggleSelection(holder, position);
        } else {
            Intent intent = new Intent(adapter.activity, Video_Show_Activity.class);
            intent.putExtra("pos", position);
            // The list goes as a Serializable extra. The position is the index captured at bind
            // time.
            intent.putExtra("videodata", adapter.videos);
            intent.putExtra("type", 0);
            adapter.activity.startActivity(intent);
        }

    }


}
