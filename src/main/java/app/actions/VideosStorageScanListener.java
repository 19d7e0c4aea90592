/*
 * Callback for MediaScannerConnection scans in the videos screen; it only logs the scanned path
 * and resulting uri, which is null after a failed scan.
 */
package app.actions;

import android.media.MediaScannerConnection;
import android.net.Uri;

import app.logging.Logger;

import com.bridetix.safegard.Activity.Home.Videos_Activity;

public class VideosStorageScanListener implements MediaScannerConnection.OnScanCompletedListener {


    public VideosStorageScanListener(Videos_Activity activity) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Logger.log("Scanned ", path, ":", uri, "ExternalStorage");
    }
}
