/*
 * Confirm-button handler for the photo picker. It reads the static selectedImages list shared
 * through Folder_Photo_Activity and returns it to the activity that started the picker.
 */
package app.handlers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.bridetix.safegard.Activity.Folder_Photo_Activity;

import toast.ToastUtil;

public class ConfirmSelectionListener implements View.OnClickListener {
    public final Folder_Photo_Activity activity;

    public ConfirmSelectionListener(Folder_Photo_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With a selection, returns it under "result" then "selectedVideos" with RESULT_OK
        // and finishes; otherwise stays open and shows a toast.
        if (Folder_Photo_Activity.selectedImages.size() > 0) {
            Intent resultIntent = new Intent();
            Bundle resultBundle = new Bundle();
            // The list goes in through putSerializable, so its elements must be serializable for
            // the bundle to be written.
            resultBundle.putSerializable("selectedVideos", Folder_Photo_Activity.selectedImages);
            resultIntent.putExtra("result", resultBundle);
            // The result is set before finish so the caller receives RESULT_OK together with the
            // intent.
            this.activity.setResult(Activity.RESULT_OK, resultIntent);
            this.activity.finish();
        } else {

            Folder_Photo_Activity photoActivity = this.activity;
            ToastUtil.makeText(photoActivity, "please select atleast one item.", Toast.LENGTH_SHORT, 10, true).show();
        }
    }
}
