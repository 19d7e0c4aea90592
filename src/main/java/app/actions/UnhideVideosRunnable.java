package app.actions;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import app.photolock.PhotoLockPaths;
import toast.ToastUtil;

import com.bridetix.safegard.Activity.Home.Videos_Activity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Moves each selected video to recycleBinDir/folderName/name and records it in Delete_Data, then
 * posts the UI reset.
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
        Videos_Activity.UnhideClickListener eVar = listener;
        Handler handler = this.handler;
        {
            for (int i = 0; i < Videos_Activity.selectedVideos.size(); i++) {
                File file = new File(Videos_Activity.selectedVideos.get(i).path);
                File file2 = new File(PhotoLockPaths.recycleBinDir + "/" + eVar.activity.folderName + "/" + Videos_Activity.selectedVideos.get(i).name);

                // If the move throws, that video's row, list removal and toast are skipped and the
                // loop goes on.
                try {
                    Videos_Activity.moveVideoFile(eVar.activity, file, file2);
                    Calendar mCalendar = Calendar.getInstance();
                    String path = Videos_Activity.selectedVideos.get(i).name;

                    // Day first, then month and four-digit year, in the device's default time
                    // zone.
                    String date = String.valueOf(new SimpleDateFormat("dd/MM/yyyy").format(mCalendar.getTime()));
                    SQLiteDatabase db = eVar.activity.dbHelper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    // Apostrophes are stored as "@#", the same mapping the intruder delete flow
                    // writes.
                    values.put("delete_name", path.replace("'", "@#"));
                    values.put("delete_date", date);
                    db.insert("Delete_Data", null, values);
                    // Closed on every pass. The next getWritableDatabase call opens it again.
                    db.close();

                    eVar.activity.videos.remove(Videos_Activity.selectedVideos.get(i));
                    ToastUtil.makeText(eVar.activity, "Successful unhide", 0, 8, true).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The selection is cleared in the posted runnable, so the loop above reads it
            // unchanged.
            handler.post(new UnhideVideosFinishRunnable(eVar));


        }
    }
}
