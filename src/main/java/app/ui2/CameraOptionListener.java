/*
 * Handles clicks on the photo option of the camera dialog: clears the background of the layout it
 * was given, starts still-image capture through the fragment, then closes the fragment's dialog.
 */
package app.ui2;

import android.view.View;
import android.widget.LinearLayout;

public class CameraOptionListener implements View.OnClickListener {

    public final HomeFragment fragment;
    public final LinearLayout layout;

    public CameraOptionListener(HomeFragment fragment, LinearLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.setBackground(null);
        // Type 0 selects image capture; fragment.cameraDialog has already been set by the time the
        // dialog builds this listener.
        HomeFragment.launchCaptureIntent(fragment, 0);
        fragment.cameraDialog.dismiss();
    }
}
