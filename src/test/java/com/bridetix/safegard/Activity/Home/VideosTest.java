/*
 * Robolectric tests for hiding videos in an album of Videos_Activity, reusing the waitFor, cell
 * and confirm helpers from PhotosTest. setUp registers MediaRows and empties the shared vault.
 * Videos are created under the public Movies directory with matching media rows. One test hides
 * them through Folder_Video_Activity, plays one in Video_Show_Activity, deletes the other to the
 * recycle bin and unhides the first. The other test hides two videos returned from a gallery
 * multi-pick as ClipData.
 */
package com.bridetix.safegard.Activity.Home;

import static com.bridetix.safegard.Activity.Home.PhotosTest.cell;
import static com.bridetix.safegard.Activity.Home.PhotosTest.confirm;
import static com.bridetix.safegard.Activity.Home.PhotosTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentUris;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.bridetix.safegard.Activity.Folder_Video_Activity;
import com.bridetix.safegard.Activity.Video_Show_Activity;
import com.bridetix.safegard.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

import app.photolock.PhotoLockPaths;
import database.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class VideosTest {
    @Before
    public void setUp() {
        MediaRows.install();
        PhotosTest.emptyVault();
    }

    private static int iconOf(ImageView view) {
        // Reads, through the Robolectric shadow, which drawable resource the view's current
        // drawable was made from, so icons can be compared by resource id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void videosHidePlayDeleteUnhide() throws Exception {
        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        File trip = MediaRows.add(movies, "trip.mp4", "Movies", "trip");
        File party = MediaRows.add(movies, "party.mp4", "Movies", "party");
        Videos_Activity album = Robolectric.buildActivity(Videos_Activity.class,
                new Intent().putExtra("selectedFolderName", "Family")).setup().get();

        album.findViewById(R.id.fab_folder).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(album).getNextStartedActivityForResult().intent;
        Folder_Video_Activity picker = Robolectric.buildActivity(Folder_Video_Activity.class, open).setup().get();
        waitFor(() -> picker.videoAdapter != null && picker.videoAdapter.getItemCount() == 2);
        // Tapping one cell selects it: the count label reads "Hide (1)", and the static
        // selectedItems holds one entry.
        cell(picker, R.id.video_recycler, 0, R.id.imaegs).performClick();
        assertEquals("Hide (1)", Folder_Video_Activity.hideCountText.getText().toString());
        assertEquals(1, Folder_Video_Activity.selectedItems.size());
        // selectImage selects every video, which raises the count to 2.
        picker.selectImage.performClick();
        assertEquals("Hide (2)", Folder_Video_Activity.hideCountText.getText().toString());
        Folder_Video_Activity.hideCountText.performClick();
        // The picker's result is passed to the album by hand with request code 103.
        album.onActivityResult(103, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitFor(() -> album.videos.size() == 2);
        File albumDir = new File(PhotoLockPaths.videosDir, "Family");
        assertTrue(new File(albumDir, "trip.mp4").exists());
        assertFalse(trip.exists());
        assertEquals(2, new DatabaseHelper(album).getHiddenItems().size());

        // The player opens on the tapped video, titled with its name; play/pause toggles.
        int tripPosition = album.videos.get(0).name.equals("trip.mp4") ? 0 : 1;
        cell(album, R.id.video_recycler, tripPosition, R.id.imaegs).performClick();
        org.robolectric.android.controller.ActivityController<Video_Show_Activity> player = Robolectric.buildActivity(
                Video_Show_Activity.class, shadowOf(album).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // toolbar and viewPager are static fields of Video_Show_Activity, read from the class.
        assertEquals("trip.mp4", Video_Show_Activity.toolbar.getTitle().toString());
        // The shown page is the child whose left edge equals the pager's scroll offset.
        View page = Video_Show_Activity.viewPager.getChildAt(0);
        for (int i = 0; i < Video_Show_Activity.viewPager.getChildCount(); i++) {
            if (Video_Show_Activity.viewPager.getChildAt(i).getLeft() == Video_Show_Activity.viewPager.getScrollX()) {
                page = Video_Show_Activity.viewPager.getChildAt(i);
            }
        }
        ImageView play = page.findViewById(R.id.play);
        // While playing, the pause icon is shown; each click swaps play and pause.
        assertEquals(R.drawable.iv_pause_button, iconOf(play));
        play.performClick();
        assertEquals(R.drawable.iv_play_button, iconOf(play));
        play.performClick();
        assertEquals(R.drawable.iv_pause_button, iconOf(play));
        // Only the page in view plays, and its own time text follows it.
        for (int i = 0; i < Video_Show_Activity.viewPager.getChildCount(); i++) {
            View other = Video_Show_Activity.viewPager.getChildAt(i);
            // Only the shown page's VideoView is playing; every other page's is not.
            assertEquals(other == page, ((VideoView) other.findViewById(R.id.videoview)).isPlaying());
        }
        ((VideoView) page.findViewById(R.id.videoview)).seekTo(5000);
        // After a seek to 5000 ms, one second of looper time lets the progress updater run, and
        // the page shows 00:05.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:05", ((TextView) page.findViewById(R.id.progress_time)).getText().toString());
        player.pause().stop().destroy();

        // With two videos, party sits at whichever position trip does not.
        int partyPosition = 1 - tripPosition;
        cell(album, R.id.video_recycler, partyPosition, R.id.imaegs).performLongClick();
        album.findViewById(R.id.video_delete).performClick();
        confirm();
        // The deleted video moves to the recycle bin under the album's folder name, leaving one
        // video in the album.
        assertTrue(new File(PhotoLockPaths.recycleBinDir + "/Family/party.mp4").exists());
        assertEquals(1, album.videos.size());

        // Only trip is left, so it is at position 0.
        cell(album, R.id.video_recycler, 0, R.id.imaegs).performLongClick();
        album.findViewById(R.id.video_unhide).performClick();
        confirm();
        // The file moves before its Hide row goes: wait for the row.
        waitFor(() -> trip.exists() && new DatabaseHelper(album).getHiddenItems().size() == 1);
        assertFalse(new File(albumDir, "trip.mp4").exists());
        // party's Hide row stays after its delete, as with photos.
        assertEquals("party.mp4", new DatabaseHelper(album).getHiddenItems().get(0).name);
    }

    @Test
    public void twoVideosPickedFromTheGalleryAreBothHidden() throws Exception {
        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        // Added second, party gets id 2, which the second ClipData item points at.
        File trip = MediaRows.add(movies, "trip.mp4", "Movies", "trip");
        File party = MediaRows.add(movies, "party.mp4", "Movies", "party");
        Videos_Activity album = Robolectric.buildActivity(Videos_Activity.class,
                new Intent().putExtra("selectedFolderName", "Family")).setup().get();

        album.findViewById(R.id.fab_gallery).performClick();
        Intent pick = shadowOf(album).getNextStartedActivityForResult().intent;
        // A multiple pick comes back as ClipData alone, with no data URI.
        ClipData clip = ClipData.newRawUri("videos", ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 1));
        // The second URI points at party's media row, id 2.
        clip.addItem(new ClipData.Item(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 2)));
        Intent result = new Intent();
        result.setClipData(clip);
        shadowOf(album).receiveResult(pick, Activity.RESULT_OK, result);
        // Both moves happen in the background, so the test waits until the album lists both.
        waitFor(() -> album.videos.size() == 2);
        File albumDir = new File(PhotoLockPaths.videosDir, "Family");
        assertTrue(new File(albumDir, "trip.mp4").exists() && new File(albumDir, "party.mp4").exists());
        assertFalse(trip.exists() || party.exists());
        assertEquals(2, new DatabaseHelper(album).getHiddenItems().size());
    }
}
