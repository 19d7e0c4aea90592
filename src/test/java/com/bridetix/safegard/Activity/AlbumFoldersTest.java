/*
 * Robolectric tests of the album list: creating, refusing a duplicate name, renaming, opening and
 * deleting albums in the photos folder, then deleting for good from the recycle bin view of the
 * same list. A further test covers a delete in which one file cannot be copied to the bin. The
 * helpers nameAlbum and shownAlbums type into the name dialog and count grid rows. Rows are
 * reached with PhotosTest.cell. Loads and deletes finish after the click returns, so assertions on
 * them go through waitFor.
 */
package com.bridetix.safegard.Activity;

import static com.bridetix.safegard.Activity.Home.PhotosTest.cell;
import static com.bridetix.safegard.Activity.Home.PhotosTest.confirm;
import static com.bridetix.safegard.Activity.Home.PhotosTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bridetix.safegard.Activity.Home.Photos_Activity;
import com.bridetix.safegard.Activity.Home.PhotosTest;
import com.bridetix.safegard.Activity.Password.RecordListFlow;
import com.bridetix.safegard.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.photolock.PhotoLockPaths;
import app.ui2.FolderListFragment;

@RunWith(RobolectricTestRunner.class)
public class AlbumFoldersTest {
    @Before
    public void setUp() {
        // Starts each test with no vault files, then makes only the photos and recycle-bin folders
        // these tests write into.
        PhotosTest.emptyVault();
        // The dashboard makes the vault folders on first run.
        new File(PhotoLockPaths.photosDir).mkdirs();
        new File(PhotoLockPaths.recycleBinDir).mkdirs();
    }

    /**
     * Types the name into the most recent dialog and presses its tvYes button, then idles so that
     * any work the click queued has run before the test checks the disk or the grid.
     */
    private static void nameAlbum(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtFolderName)).setText(name);
        dialog.findViewById(R.id.tvYes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns 0 while the grid has no adapter yet, so the count can be polled before the first
     * load finishes.
     */
    private static int shownAlbums(View root) {
        RecyclerView grid = root.findViewById(R.id.rcvFixFolder);
        return grid.getAdapter() == null ? 0 : grid.getAdapter().getItemCount();
    }

    @Test
    public void albumsCreateRefuseDuplicateRenameOpenDelete() throws Exception {
        FixedFolderAct albums = Robolectric.buildActivity(FixedFolderAct.class,
                new Intent().putExtra("selectedPath", PhotoLockPaths.photosDir)).setup().get();
        // The list is not loaded when setup() returns; the empty-state image turns visible once
        // loading of the empty photos folder is done.
        waitFor(() -> albums.findViewById(R.id.ivNoData).getVisibility() == View.VISIBLE);
        assertEquals("Photos", ((TextView) albums.findViewById(R.id.tvTitle)).getText().toString());

        albums.findViewById(R.id.addfolder).performClick();
        nameAlbum("Trips");
        // A new album is a real directory, and adding it must also add a row and hide the
        // empty-state image.
        assertTrue(new File(PhotoLockPaths.photosDir, "Trips").isDirectory());
        assertEquals(1, shownAlbums(albums.getWindow().getDecorView()));
        assertEquals(View.GONE, albums.findViewById(R.id.ivNoData).getVisibility());
        // The row's description is the number of files in the album, which is "0" for a new folder
        // once the count has been filled in.
        waitFor(() -> "0".equals(((TextView) cell(albums, R.id.rcvFixFolder, 0, R.id.tvDescription)).getText().toString()));

        albums.findViewById(R.id.addfolder).performClick();
        nameAlbum("Trips");
        // The duplicate name is refused with a toast, and the count stays at one row.
        assertEquals("Folder with the same name already exists!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shownAlbums(albums.getWindow().getDecorView()));

        // A rename the disk refuses (a file holds the name) leaves the album as it was.
        assertTrue(new File(PhotoLockPaths.photosDir, "Beach").createNewFile());
        cell(albums, R.id.rcvFixFolder, 0, R.id.moreButton).performClick();
        RecordListFlow.choosePopupItem(R.id.menu__rename);
        nameAlbum("Beach");
        // renameTo fails because a plain file named Beach already exists, and the list shows the
        // generic error while keeping the old title.
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertEquals("Trips", ((TextView) cell(albums, R.id.rcvFixFolder, 0, R.id.navigationTitle)).getText().toString());

        cell(albums, R.id.rcvFixFolder, 0, R.id.moreButton).performClick();
        RecordListFlow.choosePopupItem(R.id.menu__rename);
        nameAlbum("Holidays");
        // A successful rename moves the directory on disk, so the old name must no longer exist.
        assertTrue(new File(PhotoLockPaths.photosDir, "Holidays").isDirectory());
        assertFalse(new File(PhotoLockPaths.photosDir, "Trips").exists());

        cell(albums, R.id.rcvFixFolder, 0, R.id.mainCard).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(albums).getNextStartedActivity();
        assertEquals(Photos_Activity.class.getName(), open.getComponent().getClassName());
        // The album screen receives the bare folder name, not the full path.
        assertEquals("Holidays", open.getStringExtra("selectedFolderName"));

        File photo = new File(PhotoLockPaths.photosDir + "/Holidays/sea.jpg");
        // Puts one photo in the album so the delete has a file to move into the bin.
        assertTrue(photo.createNewFile());
        cell(albums, R.id.rcvFixFolder, 0, R.id.moreButton).performClick();
        RecordListFlow.choosePopupItem(R.id.menu__delete);
        confirm();
        // The bin keeps the album's folder name, so the photo is expected at
        // recycleBinDir/Holidays/sea.jpg.
        File binned = new File(PhotoLockPaths.recycleBinDir + "/Holidays/sea.jpg");
        // The folder goes in the background, its row only after, on the main thread.
        waitFor(() -> binned.exists() && !photo.getParentFile().exists()
                && shownAlbums(albums.getWindow().getDecorView()) == 0);

        // In the recycle bin, opened with no arguments as the bottom navigation does, delete is
        // for good.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FolderListFragment bin = new FolderListFragment();
        // commitNow attaches the fragment at once, so getView() is not null when the test starts
        // polling.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, bin).commitNow();
        // The bin lists one album, the Holidays folder moved there by the delete above.
        waitFor(() -> shownAlbums(bin.getView()) == 1);
        assertEquals("Recycle Bin", ((TextView) bin.getView().findViewById(R.id.tvTitle)).getText().toString());
        cell(host, R.id.rcvFixFolder, 0, R.id.moreButton).performClick();
        // In the bin the popup's delete item is menu_delete_, not the album list's menu__delete,
        // and confirming it removes the folder from disk.
        RecordListFlow.choosePopupItem(R.id.menu_delete_);
        confirm();
        waitFor(() -> !binned.getParentFile().exists() && shownAlbums(bin.getView()) == 0);
        bin.getView().findViewById(R.id.addfolder).performClick();
        nameAlbum("Old");
        // Adding an album after the bin was emptied must bring back a row and hide the empty-state
        // image again.
        assertEquals(1, shownAlbums(bin.getView()));
        assertEquals(View.GONE, bin.getView().findViewById(R.id.ivNoData).getVisibility());
    }

    @Test
    public void albumDeleteKeepsAFileItCouldNotCopy() throws Exception {
        // Two photos go in the Trips album, so the delete has one file that copies and one that
        // does not.
        File sea = new File(PhotoLockPaths.photosDir + "/Trips/sea.jpg"), lake = new File(sea.getParent(), "lake.jpg");
        assertTrue(sea.getParentFile().mkdirs() && sea.createNewFile() && lake.createNewFile());
        // A folder of lake.jpg's name in the recycle bin makes its copy fail.
        assertTrue(new File(PhotoLockPaths.recycleBinDir + "/Trips/lake.jpg").mkdirs());
        FixedFolderAct albums = Robolectric.buildActivity(FixedFolderAct.class,
                new Intent().putExtra("selectedPath", PhotoLockPaths.photosDir)).setup().get();
        waitFor(() -> shownAlbums(albums.getWindow().getDecorView()) == 1);
        cell(albums, R.id.rcvFixFolder, 0, R.id.moreButton).performClick();
        RecordListFlow.choosePopupItem(R.id.menu__delete);
        confirm();
        // Waits until the photo that can be moved is gone; deleting continues past the failed file
        // instead of stopping.
        waitFor(() -> !sea.exists());
        assertTrue(new File(PhotoLockPaths.recycleBinDir + "/Trips/sea.jpg").isFile());
        // lake.jpg stays in place because its copy failed, and so its folder still exists.
        assertTrue(lake.exists());
        // The album keeps its row, because its folder still holds lake.jpg.
        assertEquals(1, shownAlbums(albums.getWindow().getDecorView()));
    }
}
