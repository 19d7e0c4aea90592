/*
 * Posted by UnhideVideosRunnable after its loop to end video selection. It clears the static
 * selectedVideos, redraws the adapter, resets the VideoAdapter and Videos_Activity selection
 * flags, shows the floating menu and hides the selection bar. It changes views, so it must run on
 * the UI thread. It shows no toast, since the loop already shows one per video.
 */
package app.actions;

import android.view.View;

import com.bridetix.safegard.Activity.Home.Videos_Activity;
import com.bridetix.safegard.R;

import app.adapter.VideoAdapter;

public final class UnhideVideosFinishRunnable implements Runnable {
    public final Videos_Activity.UnhideClickListener listener;

    public UnhideVideosFinishRunnable(Videos_Activity.UnhideClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        Videos_Activity.selectedVideos.clear();
        listener.activity.adapter.notifyDataSetChanged();
        VideoAdapter.selectionMode = false;
        Videos_Activity.selectMode = false;
        Videos_Activity.floatingMenu.setVisibility(View.VISIBLE);
        Videos_Activity.selectionBar.setVisibility(View.GONE);
        // Any remaining video shows the list and card2; none shows the empty view instead.
        if (listener.activity.videos.size() > 0) {
            listener.activity.videoRecycler.setVisibility(View.VISIBLE);
            listener.activity.emptyView.setVisibility(View.GONE);
            listener.activity.findViewById(R.id.card2).setVisibility(View.VISIBLE);
        } else {
            listener.activity.videoRecycler.setVisibility(View.GONE);
            listener.activity.emptyView.setVisibility(View.VISIBLE);
            listener.activity.findViewById(R.id.card2).setVisibility(View.GONE);
        }
    }
}
