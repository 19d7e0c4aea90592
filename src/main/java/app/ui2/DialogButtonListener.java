package app.ui2;

import android.view.View;
import android.widget.LinearLayout;

/**
 * On click, clears the pressed layout's background, starts capture with argument 1, then closes
 * the owner's camera dialog.
 */
public class DialogButtonListener implements View.OnClickListener {
    public final HomeFragment owner;
    public final LinearLayout layout;

    public DialogButtonListener(HomeFragment owner, LinearLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.setBackground(null);
        HomeFragment.launchCaptureIntent(this.owner, 1);
        this.owner.cameraDialog.dismiss();
    }
}
