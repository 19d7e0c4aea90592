/*
 * Robolectric tests of the recycle-bin folder screen and the intruder screen. The bin test fills a
 * bin folder with two files that do not decode as images. It checks the viewer and select-all,
 * then the delete for good. The intruder test runs the setup dialog and the camera permission and
 * overlay requests, captures one front-camera photo through IntruderCaptureService, opens it, and
 * then deletes it into the bin. That delete must also record one row in the Delete_Data table.
 */
package com.bridetix.safegard.Activity.Home;

import static com.bridetix.safegard.Activity.Home.PhotosTest.cell;
import static com.bridetix.safegard.Activity.Home.PhotosTest.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.bridetix.safegard.Activity.Image_Show_Activity;
import com.bridetix.safegard.Activity.Recyclebin_Show_Activity;
import com.bridetix.safegard.R;
import com.bridetix.safegard.Util.Prefrancemanager;
import com.suke.widget.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import app.photolock.IntruderCaptureService;
import app.photolock.PhotoLockPaths;
import database.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class BinAndIntruderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        PhotosTest.emptyVault();
    }

    @Test
    public void binSelectAllViewAndDeleteForGood() throws Exception {
        // A Family folder in the recycle bin holding two files, which gives two cells.
        File bin = new File(PhotoLockPaths.recycleBinDir, "Family");
        bin.mkdirs();
        assertTrue(new File(bin, "a.jpg").createNewFile());
        // Neither file is an image; a video the retriever can't read still gets its cell.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        java.nio.file.Files.write(new File(bin, "b.mp4").toPath(), new byte[]{1});
        // Makes the media retriever throw for b.mp4, so the cell for a file it cannot read is
        // still created.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(app, Uri.parse(new File(bin, "b.mp4").getPath())), new IllegalArgumentException());
        Recyclebin_Activity activity = Robolectric.buildActivity(Recyclebin_Activity.class,
                new Intent().putExtra("selectedFolderName", "Family")).setup().get();
        // allItems is static and holds both files after the screen loads the folder named in
        // "selectedFolderName".
        assertEquals(2, Recyclebin_Activity.allItems.size());

        cell(activity, R.id.recycle_recycler, 0, R.id.imaegs).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        // The viewer receives the full folder path as "folderName", not the bare name.
        assertEquals(bin.getPath(), view.getStringExtra("folderName"));
        Recyclebin_Show_Activity viewer = Robolectric.buildActivity(Recyclebin_Show_Activity.class, view).setup().get();
        assertEquals(0, Recyclebin_Show_Activity.viewPager.getCurrentItem());
        assertEquals(2, Recyclebin_Show_Activity.viewPager.getAdapter().getCount());
        // Neither decodes as an image, so both are videos, and only the page in view plays.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, Recyclebin_Show_Activity.viewPager.getChildCount());
        for (int i = 0; i < 2; i++) {
            View page = Recyclebin_Show_Activity.viewPager.getChildAt(i);
            // Only the page whose left edge is at 0, the one in view, plays its video.
            assertEquals(page.getLeft() == 0, ((VideoView) page.findViewById(R.id.videoview)).isPlaying());
        }
        // The viewer is closed before the test goes back to the folder screen.
        viewer.finish();

        ImageView selectAll = activity.findViewById(R.id.select_all);
        selectAll.performClick();
        // Select-all turns its icon into ic_select_all and puts both items into selectedItems.
        assertEquals(R.drawable.ic_select_all, shadowOf(selectAll.getDrawable()).getCreatedFromResId());
        assertEquals(2, Recyclebin_Activity.selectedItems.size());
        // Unselecting one by tap puts the icon back.
        cell(activity, R.id.recycle_recycler, 1, R.id.imaegs).performClick();
        assertEquals(R.drawable.ic_select, shadowOf(selectAll.getDrawable()).getCreatedFromResId());
        // A second press selects everything again, which sets the allSelected flag.
        selectAll.performClick();
        assertTrue(Recyclebin_Activity.allSelected);

        activity.findViewById(R.id.recycle_delete).performClick();
        confirm();
        // Confirming the delete removes both files from disk and shows the empty-state view.
        assertEquals(0, bin.list().length);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_recycle).getVisibility());
    }

    @Test
    public void intruderSetupCaptureViewAndDelete() throws Exception {
        Intruder_Activity activity = Robolectric.buildActivity(Intruder_Activity.class).setup().get();
        // On first open, the screen shows its setup dialog.
        assertTrue(activity.dialog.isShowing());
        ((SwitchButton) activity.dialog.findViewById(R.id.intruder_switch)).toggle();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Without the camera the switch asks for it; on the grant the overlay is asked for too.
        assertEquals(110, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The result is delivered by calling onRequestPermissionsResult directly. A grant must
        // then open the overlay settings, store the intruder flag and close the dialog.
        activity.onRequestPermissionsResult(110, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(Prefrancemanager.isIntruder());
        assertFalse(activity.dialog.isShowing());

        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Registers a front-facing camera at index 0 for the capture to use.
        ShadowCamera.addCameraInfo(0, front);
        PhotoLockPaths.startCameraService(app);
        Intent capture = shadowOf(app).getNextStartedService();
        // Skips services started by action only or by other classes until the intruder capture
        // intent is found.
        while (capture.getComponent() == null || !capture.getComponent().getClassName().equals(IntruderCaptureService.class.getName())) {
            capture = shadowOf(app).getNextStartedService();
        }
        // Creates the service and runs one start command, with flags 0 and start id 1; the photo
        // file must exist when the call returns.
        Robolectric.buildService(IntruderCaptureService.class, capture).create().startCommand(0, 1);
        String[] selfies = new File(PhotoLockPaths.intruderDir).list();
        // Exactly one photo is saved in the intruder folder.
        assertEquals(1, selfies.length);

        // onResume is called so the screen lists the photo captured after it was built.
        activity.onResume();
        cell(activity, R.id.intruder_recycler, 0, R.id.imaegs).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Image_Show_Activity.class.getName(), view.getComponent().getClassName());
        // The image viewer is opened with type 1 for intruder photos.
        assertEquals(1, view.getIntExtra("type", 0));

        // A long click selects the photo, so the delete button acts on it.
        cell(activity, R.id.intruder_recycler, 0, R.id.imaegs).performLongClick();
        activity.findViewById(R.id.intruder_delete).performClick();
        confirm();
        // Deleted intruder photos go to an Intruder folder in the bin under the same file name.
        assertTrue(new File(PhotoLockPaths.recycleBinDir + "/Intruder/" + selfies[0]).exists());
        assertEquals(0, new File(PhotoLockPaths.intruderDir).list().length);
        // The delete also adds exactly one row to the Delete_Data table.
        assertEquals(1, new DatabaseHelper(activity).getReadableDatabase().query("Delete_Data", null, null, null, null, null, null).getCount());
    }
}
