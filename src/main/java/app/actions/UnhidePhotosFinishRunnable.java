/*
 * Runs once, after UnhidePhotosRunnable has gone through every selected photo, posted through that
 * runnable's handler. Because it changes views, that handler must run on the UI thread. It reaches
 * the list, adapter and views through the listener's activity and the static fields of
 * Photos_Activity.
 */
package app.actions;

import android.view.View;
import android.widget.Toast;

import com.bridetix.safegard.Activity.Home.Photos_Activity;
import com.bridetix.safegard.R;

import app.adapter.PhotoAdapter;
import toast.ToastUtil;

/**
 * Posted after the unhide loop to leave selection mode, show the floating menu and hide the
 * selection bar.
 */
public final class UnhidePhotosFinishRunnable implements Runnable {
    public final Photos_Activity.UnhideClickListener listener;

    public UnhidePhotosFinishRunnable(Photos_Activity.UnhideClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // One toast covers the whole batch, and it appears even when some moves threw and were
        // only logged.
        ToastUtil.makeText(listener.activity, "Successful Unhide", Toast.LENGTH_SHORT, 10, true).show();
        Photos_Activity.selectedPhotos.clear();
        listener.activity.adapter.notifyDataSetChanged();
        // The adapter and the activity each keep their own static selectionMode flag, so both are
        // cleared.
        PhotoAdapter.selectionMode = false;
        Photos_Activity.selectionMode = false;
        Photos_Activity.fabMenu.setVisibility(View.VISIBLE);
        Photos_Activity.photoBtnLayout.setVisibility(View.GONE);
        // The list, the empty view and card2 follow the remaining photo count.
        if (listener.activity.photos.size() > 0) {
            listener.activity.photoRecycler.setVisibility(View.VISIBLE);
            listener.activity.noImageLayout.setVisibility(View.GONE);
            listener.activity.findViewById(R.id.card2).setVisibility(View.VISIBLE);
        } else {
            listener.activity.photoRecycler.setVisibility(View.GONE);
            listener.activity.noImageLayout.setVisibility(View.VISIBLE);
            listener.activity.findViewById(R.id.card2).setVisibility(View.GONE);
        }
    }
}
