/*
 * Click handler that closes the video folder screen by finishing its activity.
 */
package app.handlers;

import android.view.View;

import com.bridetix.safegard.Activity.Folder_Video_Activity;

public class FinishClickListener implements View.OnClickListener {
    public final Folder_Video_Activity activity;

    public FinishClickListener(Folder_Video_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
