package app.ui2;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final HomeFragment owner;

    public DismissClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    /**
     * Closes the owner's camera dialog and does nothing else.
     */
    @Override
    public void onClick(View v) {
        this.owner.cameraDialog.dismiss();
    }
}
