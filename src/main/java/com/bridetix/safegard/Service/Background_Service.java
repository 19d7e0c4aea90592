/*
 * A started service that backs up the locked photos and videos to Google Drive. onCreate builds a
 * Drive client for the last signed-in account and checks that the app's folder exists, creating it
 * if it is missing. It then scans the photo and video folders into imageFiles and videoFiles. Each
 * scan checks for its Drive subfolder and creates it if missing, then uploads the collected files
 * and counts the remote ones. Check, create and count tasks run on the uploader's executor, while
 * every success listener here is posted to the main thread.
 */
package com.bridetix.safegard.Service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.bridetix.safegard.R;
import com.bridetix.safegard.Util.Prefrancemanager;

import backup.CountFilesTask;
import app.photolock.DriveFileUploader;
import backup.FolderCheckTask;
import backup.FolderCreateTask;
import app.photolock.PhotoLockPaths;
import backup.SubFolderCheckTask;
import backup.SubFolderCreateTask;

import database.DatabaseHelper;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;

import listener.LoadImageStateListener;
import listener.LoadVideoStateListener;
import listener.UploadImageListener;
import listener.UploadVideoListener;

import app.model.MediaItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class Background_Service extends Service {
    /**
     * Wraps the Drive client built in onCreate; its executor runs the check, create and count
     * tasks called in this class.
     */
    public DriveFileUploader uploader;
    /**
     * Filled by scanImages; positions in this list are handed to the upload listeners.
     */
    public ArrayList<MediaItem> imageFiles = new ArrayList();
    public ArrayList<MediaItem> videoFiles = new ArrayList();


    /**
     * Starts one upload per collected photo, by file name. Each upload gets its own success
     * listener on the main thread.
     */
    public static void uploadImages(final Background_Service service) {
        for (int i = 0; i < service.imageFiles.size(); i++) {
            Log.d("Data", "uploadImages: ====>" + service.imageFiles.get(i).name);
            Task<Boolean> upload = service.uploader.uploadImage(service.imageFiles.get(i).name);
            // The listener gets the item's position in imageFiles at the moment of the call.
            UploadImageListener listener = new UploadImageListener(service, i);
            upload.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
        }
    }

    public static void loadImageState(Background_Service service) {
        DriveFileUploader uploader = service.uploader;
        Prefrancemanager.getIfid();
        // Counting runs on the uploader's executor, and its result goes to LoadImageStateListener
        // on the main thread.
        Task task = Tasks.call(uploader.executor, new CountFilesTask(uploader));
        LoadImageStateListener listener = new LoadImageStateListener(service);
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
    }

    public static void uploadVideos(final Background_Service service) {

        for (int i = 0; i < service.videoFiles.size(); i++) {
            Log.d("Data", "uploadImages: ====>" + service.videoFiles.get(i).name);

            // Same as uploadImages but for videos, pairing each upload with its position in
            // videoFiles.
            service.uploader.uploadVideo(service.videoFiles.get(i).name).addOnSuccessListener(TaskExecutors.MAIN_THREAD, new UploadVideoListener(service, i));

        }
    }

    public static void loadVideoState(Background_Service service) {
        DriveFileUploader uploader = service.uploader;
        Prefrancemanager.getVfid();
        Tasks.call(uploader.executor, new CountFilesTask(uploader)).addOnSuccessListener(TaskExecutors.MAIN_THREAD, new LoadVideoStateListener(service));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        new DatabaseHelper(Background_Service.this);
        // Requests the drive.file scope, which limits access to files this app creates or opens.
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(Background_Service.this, Collections.singleton("https://www.googleapis.com/auth/drive.file"));
        // Signed out, no account is selected and every Drive call fails for want of a token.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        credential.setSelectedAccount(account == null ? null : account.getAccount());
        Drive cloudStore;
        Drive.Builder builder = new Drive.Builder(new NetHttpTransport(), new GsonFactory(), credential);
        builder.setRootUrl(DriveFileUploader.rootUrl());
        String appName = Background_Service.this.getResources().getString(R.string.app_name);
        builder.setApplicationName(appName);
        cloudStore = builder.build();
        String finalAppName = appName;
        uploader = new DriveFileUploader(cloudStore);

        // Checks on the executor whether the app folder exists, yielding a Boolean for the
        // callback below.
        Task folderCheck = Tasks.call(uploader.executor, new FolderCheckTask(uploader, appName));
        OnSuccessListener basicCallBack = new OnSuccessListener() {
            @Override
            public void onSuccess(Object result) {
                // When the folder is missing, it is created and this same callback is wrapped in
                // SingleStepListener. Once a non-null folder id comes back, the callback runs
                // again with true and goes on to the scans.
                if (!((Boolean)result)) {
                    Task folderTask = Tasks.call(uploader.executor, new FolderCreateTask(uploader, finalAppName));
                    SingleStepListener basicCallBack = new SingleStepListener(this);
                    folderTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, basicCallBack);
                    return;
                }
                // The stored folder id gates both scans, which read it again when they need to
                // create their subfolders.
                if(!Prefrancemanager.getFid().equals("")){
                    scanImages(uploader);
                    scanVideos(uploader);
                }
            }

        };
        folderCheck.addOnSuccessListener(TaskExecutors.MAIN_THREAD, basicCallBack);

    }

    // Collects the local photos, then makes sure the remote folder exists before uploading.
    public void scanImages(final DriveFileUploader driveFileUploader) {
        // Cleared first so that a repeated scan does not add the same files twice.
        imageFiles.clear();
        File dir = new File(PhotoLockPaths.photosDir);
        if (dir.isDirectory()) {
            // listFiles returns null on an I/O error, which leaves the list empty.
            File[] files = dir.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    MediaItem mediaItem = new MediaItem();
                    mediaItem.name = files[i].getName();
                    mediaItem.path = files[i].getAbsolutePath();
                    mediaItem.parent = files[i].getParent();
                    File file = new File(files[i].getAbsolutePath());
                    // Size is stored as the byte count in text, and the date as Date's default
                    // string form.
                    mediaItem.size = String.valueOf(file.length());
                    Date lastModDate = new Date(file.lastModified());
                    mediaItem.date = String.valueOf(lastModDate);
                    imageFiles.add(mediaItem);
                }
            }
        }
        // The subfolder check starts only after the list is built, so the uploads see the full
        // list.
        Task folderCheck = Tasks.call(driveFileUploader.executor, new SubFolderCheckTask(driveFileUploader, "Image"));
        OnSuccessListener basicCallBack = new OnSuccessListener() {
            @Override

            public void onSuccess(Object result) {
                // A missing "Image" folder is created under the stored app folder id.
                // PairedImageListener then reruns this callback with true once a non-null id
                // arrives, so uploads start after the folder is made.
                if (!((Boolean)result)) {
                    String fid = Prefrancemanager.getFid();
                    Task folderTask = Tasks.call(driveFileUploader.executor, new SubFolderCreateTask(driveFileUploader, "Image", fid));
                    PairedImageListener basicCallBack = new PairedImageListener(this);
                    folderTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, basicCallBack);
                    return;
                }
                // The count starts right after the uploads are launched and is not chained to
                // their completion.
                uploadImages(Background_Service.this);
                loadImageState(Background_Service.this);
            }

        };
        folderCheck.addOnSuccessListener(TaskExecutors.MAIN_THREAD, basicCallBack);
    }

    // Collects the local videos, then makes sure the remote folder exists before uploading.
    public void scanVideos(final DriveFileUploader driveFileUploader) {
        // Cleared first for the same reason as in scanImages.
        videoFiles.clear();
        File dir = new File(PhotoLockPaths.videosDir);
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    MediaItem mediaItem = new MediaItem();
                    mediaItem.name = files[i].getName();
                    mediaItem.path = files[i].getAbsolutePath();
                    mediaItem.parent = files[i].getParent();
                    File file = new File(files[i].getAbsolutePath());
                    mediaItem.size = String.valueOf(file.length());
                    Date lastModDate = new Date(file.lastModified());
                    mediaItem.date = String.valueOf(lastModDate);
                    videoFiles.add(mediaItem);
                }
            }
        }
        // Checks for the "Video" subfolder once the video list is complete.
        Task folderCheck = Tasks.call(driveFileUploader.executor, new SubFolderCheckTask(driveFileUploader, "Video"));
        OnSuccessListener basicCallBack = new OnSuccessListener() {
            @Override

            public void onSuccess(Object result) {
                // A missing "Video" folder is created under the stored app folder id, and
                // PairedVideoListener reruns this callback with true once the id arrives.
                if (!((Boolean)result)) {
                    String fid = Prefrancemanager.getFid();
                    Task folderTask = Tasks.call(driveFileUploader.executor, new SubFolderCreateTask(driveFileUploader, "Video", fid));
                    PairedVideoListener basicCallBack = new PairedVideoListener(this);
                    folderTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, basicCallBack);
                    return;
                }
                // As with photos, the count runs alongside the uploads rather than after them.
                uploadVideos(Background_Service.this);
                loadVideoState(Background_Service.this);
            }

        };
        folderCheck.addOnSuccessListener(TaskExecutors.MAIN_THREAD, basicCallBack);
    }

    @Override
    public void onStart(Intent intent, int startid) {
        super.onStart(intent, startid);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so this service is used only by being started.
        return null;
    }

    /**
     * Takes the new folder's id and hands the waiting step of the chain the answer that the folder
     * now exists.
     */
    public static class SingleStepListener implements OnSuccessListener<Object> {
        /**
         * In this file, it is the same callback that started the create task.
         */
        public final OnSuccessListener waiting;

        public SingleStepListener(OnSuccessListener waiting) {
            this.waiting = waiting;
        }

        @Override
        public void onSuccess(Object folderId) {
            // A non-null id becomes true, which the waiting callback reads as the folder now
            // existing; a null id becomes false.
            waiting.onSuccess(folderId != null);
        }
    }

    /** Goes on with the photo backup once its "Image" folder is made. */
    public static class PairedImageListener extends SingleStepListener {
        public PairedImageListener(OnSuccessListener waiting) {
            super(waiting);
        }
    }

    /** Goes on with the video backup once its "Video" folder is made. */
    public static class PairedVideoListener extends SingleStepListener {
        public PairedVideoListener(OnSuccessListener waiting) {
            super(waiting);
        }
    }

}
