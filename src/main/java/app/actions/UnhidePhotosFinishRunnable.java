package app.actions;

import android.view.View;

import com.bridetix.safegard.Activity.Home.Photos_Activity;
import com.bridetix.safegard.R;

import toast.ToastUtil;

/**
 * Posted after the unhide loop. It always switches to the empty state, whatever photos remain, and
 * does not clear the selection.
 */
public final class UnhidePhotosFinishRunnable implements Runnable {
    public final Photos_Activity.UnhideClickListener listener;

    public UnhidePhotosFinishRunnable(Photos_Activity.UnhideClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        Photos_Activity.UnhideClickListener kVar = listener;
        ToastUtil.makeText(kVar.activity, "Successful Unhide", 0, 10, true).show();
        kVar.activity.photoRecycler.setVisibility(View.GONE);
        Photos_Activity.photoBtnLayout.setVisibility(View.GONE);
        kVar.activity.noImageLayout.setVisibility(View.VISIBLE);
        kVar.activity.findViewById(R.id.card2).setVisibility(View.GONE);
    }
}
