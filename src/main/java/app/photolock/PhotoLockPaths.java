/*
 * Static, app-wide locations: a root under Pictures, four top-level vault folders and five album
 * folders under each of the photo and video folders. It also holds the fixed recovery questions
 * and a helper that starts the intruder capture.
 */
package app.photolock;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

/**
 * Where the vault keeps its files, under the shared Pictures folder, and the recovery questions.
 */
public class PhotoLockPaths {
    /**
     * The path is built once, at class load. The leading dot makes it a hidden directory by the
     * Unix naming convention.
     */
    private static final String rootDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/.PhotoLock";
    /**
     * These fields are built once, at class load. Assigning photosDir later does not move the
     * album paths, which were already built from the old value.
     */
    public static String photosDir = rootDir + "/Photos";
    public static String videosDir = rootDir + "/Videos";
    public static String recycleBinDir = rootDir + "/RecycleBin";
    public static String intruderDir = rootDir + "/Intruder";

    public static String cameraPhotosDir = photosDir + "/Camera";
    public static String familyPhotosDir = photosDir + "/Family";
    public static String friendsPhotosDir = photosDir + "/Friends";
    public static String myPhotosDir = photosDir + "/My Photos";
    public static String privatePhotosDir = photosDir + "/Private";

    public static String cameraVideosDir = videosDir + "/Camera";
    public static String familyVideosDir = videosDir + "/Family";
    public static String friendsVideosDir = videosDir + "/Friends";
    public static String myVideosDir = videosDir + "/My Videos";
    public static String privateVideosDir = videosDir + "/Private";

    /**
     * The array is public and static, so every caller shares this one array.
     */
    public static String[] securityQuestions = {
            "What is your favourite colour?",
            "What was the name of your first pet?",
            "In which city were you born?",
            "What is your mother's maiden name?",
            "What was the name of your first school?",
            "What is your favourite food?"
    };

    /** Takes an intruder selfie in the background. */
    public static void startCameraService(Context context) {
        // Each call is a separate start request, and IntruderCaptureService takes one picture for
        // each onStartCommand.
        context.startService(new Intent(context, IntruderCaptureService.class));
    }
}
