/*
 * A started service: onStartCommand picks a camera, opens it, starts preview, requests one picture
 * and returns at once. The picture callback later writes the bytes, releases the camera and stops
 * the service.
 */
package app.photolock;

import android.app.Service;
import android.content.Intent;
import android.hardware.Camera;
import android.os.IBinder;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Takes one picture with the front camera, or the first camera when there is no front one, saves it
 * in the intruder folder, then stops.
 */
public class IntruderCaptureService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A negative id means the device reports no cameras, so nothing is opened.
        int cameraId = frontCamera();
        if (cameraId < 0) {
            stopSelf();
            return START_NOT_STICKY;
        }
        final Camera camera = Camera.open(cameraId);
        // The preview is started before takePicture, because the Camera API needs a running
        // preview to take a picture.
        camera.startPreview();
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera taken) {
                File folder = new File(PhotoLockPaths.intruderDir);
                folder.mkdirs();
                // Names come from the capture time to the second, formatted with Locale.US. Two
                // captures in the same second share a name, and the later file overwrites the
                // earlier one.
                String name = "Intruder_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
                try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                    out.write(data);
                } catch (IOException e) {
                    Log.e("IntruderCapture", "Selfie not saved", e);
                }
                // The camera is released and the service stopped after the write, whether the
                // write succeeded or was logged as failed.
                camera.release();
                stopSelf();
            }
        });
        // With START_NOT_STICKY, the system does not restart the service if its process is killed.
        return START_NOT_STICKY;
    }

    private static int frontCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return id;
            }
        }
        // When there are cameras but none faces front, id 0 is used, and when there are none at
        // all, -1.
        return Camera.getNumberOfCameras() > 0 ? 0 : -1;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }
}
