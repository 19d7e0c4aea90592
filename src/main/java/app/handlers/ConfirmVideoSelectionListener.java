/*
 * The picker's confirm button hands the static selection back to the calling activity as its
 * result and closes the picker.
 */
package app.handlers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.bridetix.safegard.Activity.Folder_Video_Activity;

import toast.ToastUtil;

/**
 * Returns the selected videos as "selectedVideos" inside a Bundle stored under "result".
 */
public class ConfirmVideoSelectionListener implements View.OnClickListener {

    public final Folder_Video_Activity activity;

    public ConfirmVideoSelectionListener(Folder_Video_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (Folder_Video_Activity.selectedItems.size() > 0) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // selectedItems is static on Folder_Video_Activity, so this reads whatever the picker
            // collected. Its type must be Serializable for putSerializable to accept it.
            bundle.putSerializable("selectedVideos", Folder_Video_Activity.selectedItems);
            intent.putExtra("result", bundle);
            // An empty selection shows a message and leaves the picker open.
            activity.setResult(Activity.RESULT_OK, intent);
            // finish comes after setResult, so the caller receives RESULT_OK with the bundle when
            // the picker closes.
            activity.finish();
        } else {
            ToastUtil.makeText(activity, "please select atleast one item.", Toast.LENGTH_SHORT, 10, true).show();
        }
    }
}
