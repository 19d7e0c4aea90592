/*
 * Logs the outcome of one image upload; the position given at construction indexes
 * service.imageFiles when the task succeeds.
 */
package listener;

import android.util.Log;

import com.bridetix.safegard.Service.Background_Service;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Logs how the backup of one scanned image ended.
 */
public class UploadImageListener implements OnSuccessListener<Boolean> {
    public final Background_Service service;
    public final int position;

    public UploadImageListener(Background_Service service, int position) {
        this.service = service;
        this.position = position;
    }

    @Override
    public void onSuccess(Boolean uploaded) {
        // The name is looked up only when the callback runs, so the list must still hold the same
        // file at this position; a false result is logged as already backed up.
        Log.d("Data", "uploadImages: " + service.imageFiles.get(position).name + (uploaded ? " uploaded" : " already backed up"));
    }
}
