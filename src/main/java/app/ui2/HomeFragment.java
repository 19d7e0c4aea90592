/*
 * Builds the vault home screen: it inflates the layout, shows a native ad and wires eight tiles.
 * Seven tiles show an interstitial ad and open their screen only once it is dismissed; the photo
 * and video tiles also pass a folder path as "selectedPath". The camera tile requests camera and
 * microphone permissions. When both are granted, it opens a dialog whose options launch system
 * photo or video capture into a file made by createMediaFile. The fields cameraDialog, storageDir
 * and capturedFile are set by these steps and read by later ones.
 */
package app.ui2;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import app.ads.AdManager;
import app.photolock.PhotoLockPaths;

import com.google.android.ads.nativetemplates.TemplateView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.bridetix.safegard.Activity.Backup_Activity;
import com.bridetix.safegard.Activity.FixedFolderAct;
import com.bridetix.safegard.Activity.Home.Contact_Activity;
import com.bridetix.safegard.Activity.Home.Intruder_Activity;
import com.bridetix.safegard.Activity.Home.Note_Activity;
import com.bridetix.safegard.Activity.Home.Password_Activity;
import com.bridetix.safegard.R;
import com.bridetix.safegard.Util.Prefrancemanager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import util.FileNames;

public class HomeFragment extends androidx.fragment.app.Fragment {

    public View rootView;
    public RelativeLayout imageLayout, videoLayout, cameraLayout, contactLayout, passwordLayout, noteLayout, intruderLayout, backupLayout;
    public Dialog cameraDialog;
    public File storageDir;
    public File capturedFile;

    /**
     * Builds a capture intent for type 0 (photo) or 1 (video) and starts it; any other type
     * returns without doing anything. The output file is shared through a FileProvider whose
     * authority is the package name plus ".provider", and this must match the provider declared
     * for the app.
     */
    public static void launchCaptureIntent(HomeFragment fragment, int pictureActionIntent) {
        Intent intent;
        switch (pictureActionIntent) {
            case 0: {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                try {
                    File imageFile = fragment.createMediaFile(0);
                    Uri fileUri = FileProvider.getUriForFile(fragment.getActivity().getApplicationContext(), fragment.getActivity().getPackageName() + ".provider", imageFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                break;
            }
            case 1: {
                intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                try {
                    File imageFile = fragment.createMediaFile(1);
                    Uri fileUri = FileProvider.getUriForFile(fragment.getActivity().getApplicationContext(), fragment.getActivity().getPackageName() + ".provider", imageFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                break;
            }
            default:
                return;
        }
        // Started with startActivity, so the fragment gets no result back; the media ends up only
        // in the file passed as EXTRA_OUTPUT.
        fragment.startActivity(intent);
    }
    /**
     * Creates an empty, uniquely named file in the camera photo or video directory and creates any
     * missing directories first. It records the file's name in preferences under "cimage" or
     * "rvideo", keeps the file in capturedFile and returns it. The prefix joins "Image_" or
     * "Video_" with a yyyyMMdd_HHmmss timestamp through FileNames.fileName. createTempFile then
     * adds random digits before the extension, so two captures in the same second still get
     * different names. Only types 0 and 1 create a file.
     */
    public final File createMediaFile(int mediaType) throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = null;
        if (mediaType == 0) {
            imageFileName = FileNames.fileName("Image_", timeStamp);
            storageDir = new File(PhotoLockPaths.cameraPhotosDir);
            // Parents are made first with mkdirs; mkdir below creates only the last level, so it
            // needs them to exist.
            if (!storageDir.getParentFile().exists()) {
                storageDir.getParentFile().mkdirs();
            }
            if (!storageDir.exists())
                storageDir.mkdir();
            capturedFile = File.createTempFile(imageFileName, ".jpg", storageDir);
            String cimage = capturedFile.getName();
            // commit writes synchronously, so the name is stored before the camera app is
            // launched.
            Prefrancemanager.editor.putString("cimage", cimage);
            Prefrancemanager.editor.commit();
        } else if (mediaType == 1) {
            imageFileName = FileNames.fileName("Video_", timeStamp);
            storageDir = new File(PhotoLockPaths.cameraVideosDir);
            if (!storageDir.getParentFile().exists()) {
                storageDir.getParentFile().mkdirs();
            }
            if (!storageDir.exists())
                storageDir.mkdir();
            capturedFile = File.createTempFile(imageFileName, ".mp4", storageDir);
            String rvideo = capturedFile.getName();
            Prefrancemanager.editor.putString("rvideo", rvideo);
            Prefrancemanager.editor.commit();
        }
        capturedFile.getAbsolutePath();
        return capturedFile;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.home_fragment, container, false);
        TemplateView templateView = rootView.findViewById(R.id.my_template);
        RelativeLayout templateParent = rootView.findViewById(R.id.ad_rl);
        ImageView adImage = rootView.findViewById(R.id.bannerimg);
        FrameLayout adLayout = rootView.findViewById(R.id.framcustom);


        // All four ad views are passed together for the native ad in the home screen's ad area.
        AdManager.showNativeAd(requireContext(), templateView, templateParent, adImage, adLayout);

        imageLayout = rootView.findViewById(R.id.image);
        videoLayout = rootView.findViewById(R.id.video);
        cameraLayout = rootView.findViewById(R.id.camera);
        contactLayout = rootView.findViewById(R.id.contact);
        passwordLayout = rootView.findViewById(R.id.password);
        noteLayout = rootView.findViewById(R.id.secret);
        intruderLayout = rootView.findViewById(R.id.selfie);
        backupLayout = rootView.findViewById(R.id.cloud);


        imageLayout.setOnClickListener(view -> {
            // The folder screen opens only inside onDismiss, so navigation waits for the ad helper
            // to call back.
            AdManager.showInterstitialAd(getActivity(), new AdManager.DismissCallback() {
                @Override
                public void onDismiss() {
                    Intent i = new Intent(getActivity(), FixedFolderAct.class);
                    // The photo tile opens the folder screen on the photos path; the video tile
                    // below passes the videos path instead.
                    i.putExtra("selectedPath", PhotoLockPaths.photosDir);
                    startActivity(i);
                }
            });

        });

        videoLayout.setOnClickListener(view -> {
            AdManager.showInterstitialAd(getActivity(), new AdManager.DismissCallback() {
                @Override
                public void onDismiss() {
                    Intent i = new Intent(getActivity(), FixedFolderAct.class);
                    i.putExtra("selectedPath", PhotoLockPaths.videosDir);
                    startActivity(i);
                }
            });


        });

        cameraLayout.setOnClickListener(view -> {
            Dexter.withContext(getActivity())
                    .withPermissions(Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                            // The dialog appears only when both permissions are granted; a denial
                            // leaves the click with no visible effect.
                            if (multiplePermissionsReport.areAllPermissionsGranted()) {

                                // A new dialog is built on every granted click and stored in
                                // cameraDialog, which both option listeners dismiss.
                                cameraDialog = new Dialog(getActivity(), R.style.WideDialog);
                                cameraDialog.setContentView(R.layout.dialog_camera_new);
                                cameraDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                // These locals shadow the fragment's cameraLayout and videoLayout
                                // fields and refer to the dialog's photo and video rows.
                                LinearLayout cameraLayout = cameraDialog.findViewById(R.id.dialog_camera);
                                LinearLayout videoLayout = cameraDialog.findViewById(R.id.dialog_video);
                                LinearLayout closeDialog = cameraDialog.findViewById(R.id.close);

                                closeDialog.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        cameraDialog.dismiss();
                                    }
                                });

                                // The photo listener gets the video row and clears its background,
                                // while the video listener below clears the photo row's
                                // background, so each option clears the other's.
                                cameraLayout.setOnClickListener(new CameraOptionListener(HomeFragment.this, videoLayout));

                                videoLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        cameraLayout.setBackground(null);
                                        launchCaptureIntent(HomeFragment.this, 1);
                                        cameraDialog.dismiss();
                                    }
                                });

                                Window window = cameraDialog.getWindow();
                                window.setGravity(Gravity.CENTER);
                                // Fills the whole screen; the transparent window background set
                                // above leaves only the layout's own content visible.
                                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                                cameraDialog.show();
                                // Cancelable, so a back press or outside touch closes the dialog
                                // as the close row does.
                                cameraDialog.setCancelable(true);

                            }

                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                            // Continuing the request lets the system permission prompt appear
                            // again instead of showing a separate rationale.
                            permissionToken.continuePermissionRequest();
                        }
                    }).check();
        });

        contactLayout.setOnClickListener(view -> {
            AdManager.showInterstitialAd(getActivity(), new AdManager.DismissCallback() {
                @Override
                public void onDismiss() {
                    Intent i = new Intent(getActivity(), Contact_Activity.class);
                    startActivity(i);
                }
            });

        });

        passwordLayout.setOnClickListener(view -> {

            AdManager.showInterstitialAd(getActivity(), new AdManager.DismissCallback() {
                @Override
                public void onDismiss() {
                    Intent i = new Intent(getActivity(), Password_Activity.class);
                    startActivity(i);
                }
            });

        });

        noteLayout.setOnClickListener(view -> {

            AdManager.showInterstitialAd(getActivity(), new AdManager.DismissCallback() {
                @Override
                public void onDismiss() {
                    Intent i = new Intent(getActivity(), Note_Activity.class);
                    startActivity(i);
                }
            });

        });

        intruderLayout.setOnClickListener(view -> {

            AdManager.showInterstitialAd(getActivity(), new AdManager.DismissCallback() {
                @Override
                public void onDismiss() {
                    Intent i = new Intent(getActivity(), Intruder_Activity.class);
                    startActivity(i);
                }
            });

        });

        backupLayout.setOnClickListener(view -> {

            AdManager.showInterstitialAd(getActivity(), new AdManager.DismissCallback() {
                @Override
                public void onDismiss() {
                    Intent i = new Intent(getActivity(), Backup_Activity.class);
                    startActivity(i);
                }
            });

        });


        return rootView;
    }
}
