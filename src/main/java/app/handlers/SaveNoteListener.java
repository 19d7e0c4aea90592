/*
 * Save action of the note title dialog. It requires a non-blank title, then writes the note to the
 * "Note" table through the activity's dbHelper and finishes the activity. Type 1 updates the row
 * whose note_id equals noteData.id, and type 0 inserts a new row. Title and text pass through
 * Hasher.fromField before storage, and the date is stored as dd-MM-yyyy.
 */
package app.handlers;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.bridetix.safegard.Activity.Add_Note_Activity;

import util.Hasher;

import toast.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SaveNoteListener implements View.OnClickListener {
   public final Add_Note_Activity activity;
   public final EditText titleInput;

   public SaveNoteListener(Add_Note_Activity activity, EditText titleInput) {
      this.activity = activity;
      this.titleInput = titleInput;
   }

   @Override
   public void onClick(View view) {
      if (Utils.getTrimmedLength(this.titleInput) <= 0) {
         Add_Note_Activity noteActivity = this.activity;
         ToastUtil.makeText(noteActivity, "Enter Title...", Toast.LENGTH_SHORT, 10, true).show();
      } else {
         Add_Note_Activity noteActivity = this.activity;
         SQLiteDatabase database;
         ContentValues values;
         String title;
         String date;
         String data;
         int noteType = noteActivity.type;
         if (noteType != 0) {
            if (noteType != 1) {
               // Any other type returns without saving or finishing.
               return;
            }

            String noteId = noteActivity.noteData.id;
            title = Hasher.fromField(this.titleInput);
            // The date is the current device time in the default zone, formatted as
            // day-month-year.
            date = String.valueOf((new SimpleDateFormat("dd-MM-yyyy")).format(Calendar.getInstance().getTime()));
            data = Hasher.fromField(this.activity.noteEdit);
            database = this.activity.dbHelper.getWritableDatabase();
            values = new ContentValues();
            values.put("note_title", title);
            values.put("note_data", data);
            values.put("note_date", date);
            // The where clause binds noteId as an argument. If no row matches, nothing changes and
            // the activity still finishes.
            database.update("Note", values, "note_id = ?", new String[]{noteId});
         } else {
            title = Hasher.fromField(this.titleInput);
            data = Hasher.fromField(this.activity.noteEdit);
            date = String.valueOf((new SimpleDateFormat("dd-MM-yyyy")).format(Calendar.getInstance().getTime()));
            database = this.activity.dbHelper.getWritableDatabase();
            values = new ContentValues();
            values.put("note_title", title);
            values.put("note_data", data);
            values.put("note_date", date);
            database.insert("Note", (String)null, values);
            database.close();
         }

         // Both branches reach here, so the screen closes after either a write or an update.
         this.activity.finish();
      }
   }
}
