/*
 * Receives the Integer a Drive task yields on success and writes it to the debug log under the tag
 * Data. Failed tasks never reach this listener, and it only writes to the log.
 */
package listener;

import android.util.Log;

import com.bridetix.safegard.Service.Background_Service;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Logs how many files the backup holds in Drive once the videos are queued.
 */
public class LoadVideoStateListener implements OnSuccessListener<Integer> {
    public final Background_Service service;

    public LoadVideoStateListener(Background_Service service) {
        this.service = service;
    }

    @Override
    public void onSuccess(Integer count) {
        Log.d("Data", "loadVideoState: " + count + " files in Drive");
    }
}
