package app.actions;

import android.os.Environment;
import android.os.Handler;

import app.photolock.PhotoLockPaths;
import app.text.LogBuilder;

import com.bridetix.safegard.Activity.Home.Photos_Activity;

import java.io.File;

import models.HiddenItem;
import java.io.IOException;

/**
 * Moves each selected photo back to the path its Hide row recorded, or to Pictures when it has no
 * row, and removes it from the list. The UI change is posted through the handler only after the
 * loop ends.
 */
public final class UnhidePhotosRunnable implements Runnable {
    public final Photos_Activity.UnhideClickListener listener;
    public final Handler handler;

    public UnhidePhotosRunnable(Photos_Activity.UnhideClickListener listener, Handler handler) {
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public final void run() {
        Handler handler = this.handler;
        {
            for (int i = 0; i < Photos_Activity.selectedPhotos.size(); i++) {
                System.out.println(LogBuilder.create("UNHIDE PHOTS : ").append(Photos_Activity.selectedPhotos.get(i).path).toString());
                File file = new File(Photos_Activity.selectedPhotos.get(i).path);
                System.out.println(LogBuilder.create("UNHIDE PHOTS :  ---> ").append(listener.activity.unhideList.size()).toString());
                // Reset for every item. Only a Hide row match below sets it, and that decides
                // whether the Pictures fallback runs.
                listener.activity.processing = false;
                // The Hide row of the same name holds the path the photo was hidden from, with
                // each single quote stored as "@#".
                for (HiddenItem hidden : listener.activity.unhideList) {
                    if (!hidden.name.replace("@#", "'").equals(Photos_Activity.selectedPhotos.get(i).name)) {
                        continue;
                    }
                    File target = new File(hidden.path.replace("@#", "'"));
                    try {
                        Photos_Activity.moveFileToDir(listener.activity, file, target);
                        // Only a moved photo loses its database entry and list item.
                        listener.activity.dbHelper.removeByName(hidden.name);
                        listener.activity.photos.remove(Photos_Activity.selectedPhotos.get(i));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Set even when the move threw, so the photo is not sent to Pictures instead.
                    listener.activity.processing = true;
                    break;
                }

                // No match: move the file to the public Pictures directory instead
                if (!listener.activity.processing) {
                    try {
                        // The file keeps its own name inside the public Pictures directory.
                        listener.activity.moveFileAndScan(file, new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/" + file.getName()));
                        listener.activity.photos.remove(Photos_Activity.selectedPhotos.get(i));
                    } catch (IOException e) {
                        e.printStackTrace();

                    }
                }
            }
            // Posted once after every item is handled, not once per item.
            handler.post(new UnhidePhotosFinishRunnable(listener));
        }
    }
}
