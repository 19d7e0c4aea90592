/*
 * Robolectric tests for hiding photos in an album of Photos_Activity. setUp registers MediaRows
 * and wipes the vault, because the vault sits in shared storage that survives from test to test.
 * Gallery files are made under DCIM/Camera with matching media rows. Each test then hides them
 * through the in-app picker or the system gallery result and waits, via waitFor, for background
 * work to land. It then checks files on disk, HiddenItem rows, sorting, the viewer and pinch,
 * unhide, the recycle bin and a Drive upload. The public static helpers are reused by VideosTest.
 */
package com.bridetix.safegard.Activity.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bridetix.safegard.Activity.Folder_Photo_Activity;
import com.bridetix.safegard.Activity.Image_Show_Activity;
import com.bridetix.safegard.Custom.TouchImageView;
import com.bridetix.safegard.R;
import com.bridetix.safegard.Util.Prefrancemanager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.photolock.PhotoLockPaths;
import database.DatabaseHelper;
import driveserver.DriveServer;
import models.HiddenItem;

@RunWith(RobolectricTestRunner.class)
public class PhotosTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private File gallery;

    @Before
    public void setUp() throws Exception {
        // Rows are cleared before any add, so ids start again at 1 in every test.
        MediaRows.install();
        emptyVault();
        gallery = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
    }

    /**
     * Polls up to 500 times, idling the main looper and sleeping 10 ms between checks, so
     * background threads have about five seconds to post their results. The final assert fails the
     * test if the condition still does not hold.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    public static RecyclerView grid(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recycler = activity.findViewById(id);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler;
    }

    public static View cell(Activity activity, int recyclerId, int position, int viewId) {
        // Same as cell(...) with a laid-out grid: the view with viewId inside the item at that
        // position; null holders throw here.
        return grid(activity, recyclerId).findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    public static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Two fingers on a view, moved from one span apart to another. */
    private static void pinch(View view, float fromSpan, float toSpan) {
        long time = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        for (int step = 0; step <= 10; step++) {
            MotionEvent.PointerCoords a = new MotionEvent.PointerCoords(), b = new MotionEvent.PointerCoords();
            // The span moves linearly from fromSpan to toSpan. With 800 to 300, half the span is
            // 400 at step 0 (x 140 and 940), 275 at step 5 and 150 at step 10 (x 390 and 690).
            float half = (fromSpan + (toSpan - fromSpan) * step / 10) / 2;
            a.x = 540 - half;
            b.x = 540 + half;
            a.y = b.y = 800;
            if (step == 0) {
                view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1, ids, new MotionEvent.PointerCoords[]{a}, 0, 0, 1, 1, 0, 0, 0, 0));
            }
            int action = step == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 20, action, 2, ids, new MotionEvent.PointerCoords[]{a, b}, 0, 0, 1, 1, 0, 0, 0, 0));
        }
    }

    /** Empties the vault, which lives in shared storage that outlasts a test. */
    public static void emptyVault() {
        // Deletes the directory that holds photosDir and everything under it, not just the photos.
        deleteTree(new File(PhotoLockPaths.photosDir).getParentFile());
    }

    /**
     * Depth first, because File.delete fails on a directory that still has children. listFiles
     * returns null for a plain file or a missing path, so the method serves both. Failed deletes
     * are ignored.
     */
    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    /** Picks every gallery photo through the in-app picker and hands the result to the album. */
    private static void hideAllThroughPicker(Photos_Activity album) throws Exception {
        album.findViewById(R.id.fab_folder).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is started for a result, and the album name travels as the selectedFolderName
        // extra.
        Intent open = shadowOf(album).getNextStartedActivityForResult().intent;
        assertEquals("Family", open.getStringExtra("selectedFolderName"));
        Folder_Photo_Activity picker = Robolectric.buildActivity(Folder_Photo_Activity.class, open).setup().get();
        // The picker fills its adapter asynchronously from MediaRows, so the test waits for both
        // gallery rows.
        waitFor(() -> picker.imageAdapter != null && picker.imageAdapter.getItemCount() == 2);
        picker.selectAllButton.performClick();
        // hideText is a static view on Folder_Photo_Activity, read from the class.
        assertEquals("Hide (2)", Folder_Photo_Activity.hideText.getText().toString());
        Folder_Photo_Activity.hideText.performClick();
        assertTrue(picker.isFinishing());
        // The picker's result is handed over by hand with request code 103, since Robolectric does
        // not deliver it.
        album.onActivityResult(103, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    @Test
    public void photosHideSortViewDeleteUnhide() throws Exception {
        File beach = MediaRows.add(gallery, "beach.jpg", "Camera", "beach");
        File cat = MediaRows.add(gallery, "cat.jpg", "Camera", "cat");
        ActivityController<Photos_Activity> controller = Robolectric.buildActivity(Photos_Activity.class,
                new Intent().putExtra("selectedFolderName", "Family")).setup();
        Photos_Activity album = controller.get();
        assertEquals(View.VISIBLE, album.findViewById(R.id.no_image).getVisibility());

        hideAllThroughPicker(album);
        File albumDir = new File(PhotoLockPaths.photosDir, "Family");
        // The files are moved in the background, so the test waits until the album lists both.
        waitFor(() -> album.photos.size() == 2);
        assertTrue(new File(albumDir, "beach.jpg").exists());
        assertFalse(beach.exists());
        assertFalse(cat.exists());
        List<HiddenItem> hidden = new DatabaseHelper(album).getHiddenItems();
        assertEquals(2, hidden.size());
        // The order of the hidden rows is not fixed, so beach's original path may be in either.
        assertTrue(hidden.get(0).path.equals(beach.getPath()) || hidden.get(1).path.equals(beach.getPath()));

        album.onOptionsItemSelected(new RoboMenuItem(R.id.sort_name));
        // After sort_name, cat.jpg comes first, which puts beach at position 1 for the taps below.
        assertEquals("cat.jpg", album.photos.get(0).name);

        cell(album, R.id.photo_recycler, 1, R.id.imaegs).performClick();
        Intent view = shadowOf(album).getNextStartedActivity();
        ActivityController<Image_Show_Activity> viewing = Robolectric.buildActivity(Image_Show_Activity.class, view).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The viewer opens on the tapped position and is titled with that file's name.
        assertEquals(1, viewing.get().viewPager.getCurrentItem());
        assertEquals("beach.jpg", viewing.get().getTitle().toString());
        // A pinch inward at the smallest scale leaves the photo as it was.
        View page = viewing.get().viewPager.getChildAt(0);
        for (int i = 0; i < viewing.get().viewPager.getChildCount(); i++) {
            if (viewing.get().viewPager.getChildAt(i).getLeft() == viewing.get().viewPager.getScrollX()) page = viewing.get().viewPager.getChildAt(i);
        }
        TouchImageView image = page.findViewById(R.id.imageView);
        float[] before = new float[9], after = new float[9];
        // Index 0 of a Matrix's values is the x scale, which is compared before and after the
        // pinch.
        image.matrix.getValues(before);
        pinch(image, 800, 300);
        image.matrix.getValues(after);
        assertEquals(before[0], after[0], 0.001f);
        // The viewer is torn down before the album is used again.
        viewing.pause().stop().destroy();

        // An unhide that can't write the photo back keeps it hidden, with its Hide row.
        assertTrue(new File(beach, "blocked").mkdirs());
        cell(album, R.id.photo_recycler, 1, R.id.imaegs).performLongClick();
        album.findViewById(R.id.photo_unhide).performClick();
        confirm();
        // The selection is cleared when the unhide finishes, even when the move failed.
        waitFor(Photos_Activity.selectedPhotos::isEmpty);
        assertTrue(new File(albumDir, "beach.jpg").isFile());
        assertEquals(2, new DatabaseHelper(album).getHiddenItems().size());
        assertEquals(2, album.photos.size());
        // The blocking directory is removed so the next unhide can succeed.
        deleteTree(beach);

        // Unhide beach: back where it was hidden from, its Hide row gone. Cat stays in the grid,
        // the selection is over, and a tap on cat opens the viewer.
        cell(album, R.id.photo_recycler, 1, R.id.imaegs).performLongClick();
        album.findViewById(R.id.photo_unhide).performClick();
        confirm();
        waitFor(Photos_Activity.selectedPhotos::isEmpty);
        assertTrue(beach.exists());
        assertFalse(new File(albumDir, "beach.jpg").exists());
        assertEquals(1, new DatabaseHelper(album).getHiddenItems().size());
        // Cat is still hidden, so the grid stays visible and the placeholder stays gone.
        assertEquals(View.VISIBLE, album.photoRecycler.getVisibility());
        assertEquals(View.GONE, album.noImageLayout.getVisibility());
        cell(album, R.id.photo_recycler, 0, R.id.imaegs).performClick();
        Intent viewCat = shadowOf(album).getNextStartedActivity();
        assertEquals(Image_Show_Activity.class.getName(), viewCat.getComponent().getClassName());
        // The viewer is asked for position 0, where cat now sits on its own.
        assertEquals(0, viewCat.getIntExtra("pos", -1));

        // Delete cat: into the recycle bin, with a Delete_Data row; its Hide row stays.
        cell(album, R.id.photo_recycler, 0, R.id.imaegs).performLongClick();
        assertEquals(View.VISIBLE, album.findViewById(R.id.photo_btn_lay).getVisibility());
        album.findViewById(R.id.photo_delete).performClick();
        confirm();
        // A deleted photo moves to the recycle bin under the album's folder name.
        assertTrue(new File(PhotoLockPaths.recycleBinDir + "/Family/cat.jpg").exists());
        assertEquals(0, album.photos.size());
        assertEquals(View.VISIBLE, album.findViewById(R.id.no_image).getVisibility());
        // The Delete_Data table is queried directly and holds exactly one row, for cat.
        assertEquals(1, new DatabaseHelper(album).getReadableDatabase().query("Delete_Data", null, null, null, null, null, null).getCount());
        assertEquals("cat.jpg", new DatabaseHelper(album).getHiddenItems().get(0).name);
    }

    @Test
    public void onePhotoPickedFromTheGalleryKeepsItsPathForUnhide() throws Exception {
        // As the first row added, beach has id 1, which the content URI below points at.
        File beach = MediaRows.add(gallery, "beach.jpg", "Camera", "beach");
        Photos_Activity album = Robolectric.buildActivity(Photos_Activity.class,
                new Intent().putExtra("selectedFolderName", "Family")).setup().get();
        album.findViewById(R.id.fab_gallery).performClick();
        Intent pick = shadowOf(album).getNextStartedActivityForResult().intent;
        // receiveResult sends the result to onActivityResult for the recorded pick. MediaRows
        // resolves the URI ending in /1 to beach's row through its numeric path segment.
        shadowOf(album).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)));
        // Asserted at once, without waitFor.
        assertTrue(new File(PhotoLockPaths.photosDir + "/Family/beach.jpg").exists());
        assertFalse(beach.exists());
        List<HiddenItem> hidden = new DatabaseHelper(album).getHiddenItems();
        assertEquals(1, hidden.size());
        // The Hide row keeps the gallery path the photo came from, which unhide needs.
        assertEquals(beach.getPath(), hidden.get(0).path);
    }

    @Test
    public void hiddenPhotoIsUploadedWhenSyncIsOn() throws Exception {
        // A DriveServer rooted in a temporary folder; its rootUrl reaches the code under test
        // through the drive.rootUrl system property.
        DriveServer server = new DriveServer(0, temp.newFolder("drive"));
        System.setProperty("drive.rootUrl", server.rootUrl());
        System.setProperty("signin.account", "owner@example.com");
        try {
            // Sync is switched on, and ifid names the Drive folder that the list query below
            // expects the uploads to land in.
            Prefrancemanager.editor.putBoolean("syncon", true).putString("ifid", "images-folder").commit();
            MediaRows.add(gallery, "beach.jpg", "Camera", "beach");
            MediaRows.add(gallery, "cat.jpg", "Camera", "cat");
            Photos_Activity album = Robolectric.buildActivity(Photos_Activity.class,
                    new Intent().putExtra("selectedFolderName", "Family")).setup().get();
            hideAllThroughPicker(album);
            // BooleanSupplier cannot throw checked exceptions, so server errors are rethrown as
            // AssertionError.
            waitFor(() -> {
                try {
                    return server.list("'images-folder' in parents").size() == 2;
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            });
            // Only one file named beach.jpg exists, so each photo was uploaded once.
            assertEquals(1, server.list("name = 'beach.jpg'").size());
        } finally {
            // The server is stopped and the system properties cleared even on failure, so later
            // tests do not see them.
            server.stop();
            System.clearProperty("drive.rootUrl");
            System.clearProperty("signin.account");
        }
    }
}
