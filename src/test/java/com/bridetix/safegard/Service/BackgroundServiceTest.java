/*
 * Checks the backup service against a local Drive server: files seeded in the vault's photo and
 * video folders must end up uploaded once under folders the service creates, and a signed-out run
 * must reach nothing. setUp points the code under test at the server through system properties,
 * and tearDown stops the server and removes them. waitFor drives the main looper while the
 * service's work finishes, and filesIn reads the server's state back.
 */
package com.bridetix.safegard.Service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bridetix.safegard.Util.Prefrancemanager;
import com.google.gson.JsonObject;

import driveserver.DriveServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.photolock.PhotoLockPaths;

import com.bridetix.safegard.Activity.Home.PhotosTest;

@RunWith(RobolectricTestRunner.class)
public class BackgroundServiceTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private DriveServer server;

    @Before
    public void setUp() throws Exception {
        PhotosTest.emptyVault();
        server = new DriveServer(0, temp.newFolder("drive"));
        // The signed-out test clears signin.account and expects no Drive traffic, so the service's
        // Drive access depends on these properties.
        System.setProperty("drive.rootUrl", server.rootUrl());
        System.setProperty("signin.account", "owner@example.com");
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so neither setting leaks into later tests in the same JVM.
        System.clearProperty("drive.rootUrl");
        System.clearProperty("signin.account");
    }

    /**
     * Polls up to 500 times with 20 ms sleeps, about ten seconds, idling the main looper each
     * round so results posted back from worker threads are delivered; the final assert turns a
     * timeout into a failure.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Wraps the checked exception from list so the helper can be called inside a BooleanSupplier
     * lambda.
     */
    private List<JsonObject> filesIn(String folderId) {
        try {
            return server.list("'" + folderId + "' in parents");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static File vaultFile(String dir, String name, String text) throws Exception {
        File file = new File(dir, name);
        // Creates missing vault folders first; Files.write then overwrites any existing file.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void backupMakesFoldersAndUploadsEveryScannedFileOnce() throws Exception {
        vaultFile(PhotoLockPaths.photosDir, "beach.jpg", "photo bytes");
        vaultFile(PhotoLockPaths.videosDir, "party.mp4", "video bytes");

        Robolectric.buildService(Background_Service.class).create();
        waitFor(() -> !Prefrancemanager.getIfid().isEmpty() && filesIn(Prefrancemanager.getIfid()).size() == 1
                && !Prefrancemanager.getVfid().isEmpty() && filesIn(Prefrancemanager.getVfid()).size() == 1);

        List<JsonObject> appFolders = server.list("name = 'Calculator' and mimeType = '" + DriveServer.FOLDER_TYPE + "'");
        assertEquals(1, appFolders.size());
        assertEquals(Prefrancemanager.getFid(), appFolders.get(0).get("id").getAsString());
        assertEquals(2, filesIn(Prefrancemanager.getFid()).size());
        JsonObject photo = filesIn(Prefrancemanager.getIfid()).get(0);
        assertEquals("beach.jpg", photo.get("name").getAsString());
        // Compares the bytes, not just the name, so an empty or truncated upload fails the test.
        assertArrayEquals("photo bytes".getBytes(StandardCharsets.UTF_8), server.content(photo.get("id").getAsString()));
        assertEquals("party.mp4", filesIn(Prefrancemanager.getVfid()).get(0).get("name").getAsString());

        // A second run finds the folders it made and uploads nothing twice.
        String fid = Prefrancemanager.getFid();
        // Wipes every saved id, so the second run must find its folders on the server rather than
        // reuse stored ones.
        Prefrancemanager.editor.clear().commit();
        Robolectric.buildService(Background_Service.class).create();
        waitFor(() -> !Prefrancemanager.getIfid().isEmpty() && !Prefrancemanager.getVfid().isEmpty());
        // waitFor only proves the ids are back; the pause and idle give any duplicate upload time
        // to land before the counts are taken.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // The same id and a single Calculator folder show that the folder was found, not made
        // again.
        assertEquals(fid, Prefrancemanager.getFid());
        assertEquals(1, server.list("name = 'Calculator'").size());
        assertEquals(1, filesIn(Prefrancemanager.getIfid()).size());
        assertEquals(1, filesIn(Prefrancemanager.getVfid()).size());
    }

    @Test
    public void signedOutServiceReachesNothing() throws Exception {
        System.clearProperty("signin.account");
        vaultFile(PhotoLockPaths.photosDir, "beach.jpg", "photo bytes");

        Robolectric.buildService(Background_Service.class).create();
        // With no condition to wait for, a fixed pause followed by an idle gives the service time
        // to act.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(server.list("").isEmpty());
        assertTrue(Prefrancemanager.getFid().isEmpty());
    }
}
