/*
 * Success listener for a task whose result is a Boolean. A false result logs the file and starts
 * an upload of the photo's name and path with the id from Prefrancemanager.getIfid(). A true
 * result does nothing.
 */
package app.actions;

import com.bridetix.safegard.Activity.Home.Photos_Activity;
import com.bridetix.safegard.Util.Prefrancemanager;

import app.handlers.UploadLogger;
import app.photolock.DriveFileUploader;
import com.google.android.gms.tasks.OnSuccessListener;
import app.text.LogBuilder;

import java.io.File;

public class PhotoBackupCallback implements OnSuccessListener {
    public final File file;
    public final DriveFileUploader uploader;

    public PhotoBackupCallback(Photos_Activity activity, File file, DriveFileUploader uploader) {
        this.file = file;
        this.uploader = uploader;
    }

    @Override
    public void onSuccess(Object result) {
        // A null or non-Boolean result throws here, when cast or unboxed.
        boolean uploadedSuccessfully = (boolean) result;
        if (!uploadedSuccessfully) {
            StringBuilder builder = LogBuilder.create("onSuccess: ====> Upload ");
            UploadLogger.log(file, builder, "Data");
            uploader.uploadPhoto(file.getName(), file.getPath(), Prefrancemanager.getIfid());
        }
    }
}
