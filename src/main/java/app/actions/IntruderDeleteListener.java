/*
 * Asks for confirmation, then moves each selected intruder photo into the recycle bin's Intruder
 * folder, records its name and the date in the Delete_Data table, and drops it from the activity's
 * list. Afterwards it ends selection mode in both the activity and IntruderPhotoAdapter. It then
 * shows the list or the empty layout according to the remaining count. State is shared through the
 * activity's fields and its static selectedItems, deleteButton and selectionMode.
 */
package app.actions;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.adapter.IntruderPhotoAdapter;
import app.photolock.PhotoLockPaths;
import toast.ToastUtil;

import com.bridetix.safegard.Activity.Home.Intruder_Activity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class IntruderDeleteListener implements View.OnClickListener {
    public final Intruder_Activity activity;

    public IntruderDeleteListener(Intruder_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Delete");
        builder.setMessage("Are you sure,you want to delete this selfies?");

        DialogInterface.OnClickListener deleteListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // selectedItems is read by index and never shrunk inside the loop, so
                        // every entry is visited; items are removed only from activity.items.
                        for (int i = 0; i < Intruder_Activity.selectedItems.size(); i++) {

                            File intrudorfile = new File(Intruder_Activity.selectedItems.get(i).path);
                            File intudorrecyclefile = new File(PhotoLockPaths.recycleBinDir + "/Intruder/" + Intruder_Activity.selectedItems.get(i).name);
                            try {
                                // If hideFile throws IOException, the rest of this pass is skipped
                                // for that photo: no Delete_Data row, no list removal and no
                                // toast, while the loop goes on to the next photo.
                                Intruder_Activity.hideFile(activity, intrudorfile, intudorrecyclefile);
                                Calendar mCalendar = Calendar.getInstance();
                                String path = Intruder_Activity.selectedItems.get(i).name;
                                // Today's date in day/month/year form, with two-digit day and
                                // month.
                                String date = String.valueOf(new SimpleDateFormat("dd/MM/yyyy").format(mCalendar.getTime()));
                                SQLiteDatabase db = activity.dbHelper.getWritableDatabase();
                                ContentValues values = new ContentValues();
                                // Each single quote becomes "@#", so "it's.jpg" is stored as
                                // "it@#s.jpg", the same encoding the Hide rows use.
                                values.put("delete_name", path.replace("'", "@#"));
                                values.put("delete_date", date);
                                db.insert("Delete_Data", null, values);
                                db.close();
                                activity.items.remove(Intruder_Activity.selectedItems.get(i));
                                // One toast per deleted photo, so three photos give three toasts.
                                ToastUtil.makeText(activity, "Successful deleted", Toast.LENGTH_SHORT, 8, true).show();

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // Cleared only after the loop, since the loop reads selectedItems by
                        // index.
                        Intruder_Activity.selectedItems.clear();
                        activity.adapter.notifyDataSetChanged();
                        Intruder_Activity.deleteButton.setVisibility(View.GONE);
                        IntruderPhotoAdapter.selectionMode = false;
                        Intruder_Activity.selectionMode = false;
                        // One or more photos left shows the list and content; none shows only the
                        // empty layout.
                        if (activity.items.size() > 0) {
                            activity.recycler.setVisibility(View.VISIBLE);
                            activity.emptyLayout.setVisibility(View.GONE);
                            activity.contentLayout.setVisibility(View.VISIBLE);
                        } else {
                            activity.recycler.setVisibility(View.GONE);
                            activity.emptyLayout.setVisibility(View.VISIBLE);
                            activity.contentLayout.setVisibility(View.GONE);
                        }
                        dialog.dismiss();
                    }
                };
        builder.setPositiveButton("Delete", deleteListener);

        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };

        builder.setNegativeButton("cancel", cancelListener);
        // The delete work runs only from the positive button; cancel just dismisses.
        builder.create().show();

    }
}
