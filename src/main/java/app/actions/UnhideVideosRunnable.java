package app.actions;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Handler;
import android.widget.Toast;

import app.photolock.PhotoLockPaths;
import toast.ToastUtil;

import com.bridetix.safegard.Activity.Home.Videos_Activity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import models.HiddenItem;

/**
 * Moves each selected video back to the path its Hide row recorded, forgets that row, then posts the
 * UI reset.
 */
public final class UnhideVideosRunnable implements Runnable {
    public final Videos_Activity.UnhideClickListener listener;
    public final Handler handler;

    public UnhideVideosRunnable(Videos_Activity.UnhideClickListener listener, Handler handler) {
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public final void run() {
        Handler handler = this.handler;
        {
            for (int i = 0; i < Videos_Activity.selectedVideos.size(); i++) {
                File file = new File(Videos_Activity.selectedVideos.get(i).path);
                // The Hide row of the same name holds the path the video was hidden from, with
                // each single quote stored as "@#". Without a row it goes to Movies.
                File target = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), file.getName());
                HiddenItem row = null;
                for (HiddenItem hidden : listener.activity.dbHelper.getHiddenItems()) {
                    if (hidden.name.replace("@#", "'").equals(Videos_Activity.selectedVideos.get(i).name)) {
                        row = hidden;
                        target = new File(hidden.path.replace("@#", "'"));
                        break;
                    }
                }
                // If the move throws, that video's row, list removal and toast are skipped and the
                // loop goes on.
                try {
                    Videos_Activity.moveVideoFile(listener.activity, file, target);
                    if (row != null) {
                        listener.activity.dbHelper.removeByName(row.name);
                    }
                    listener.activity.videos.remove(Videos_Activity.selectedVideos.get(i));
                    ToastUtil.makeText(listener.activity, "Successful unhide", Toast.LENGTH_SHORT, 8, true).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The selection is cleared in the posted runnable, so the loop above reads it
            // unchanged.
            handler.post(new UnhideVideosFinishRunnable(listener));


        }
    }
}
