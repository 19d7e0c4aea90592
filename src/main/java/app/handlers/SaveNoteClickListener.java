/*
 * Save handler on the note screen. For type 0 or 1, it opens the title dialog only when the note
 * text is not blank and otherwise shows a prompt toast. Any other type does nothing.
 */
package app.handlers;

import android.view.View;
import android.widget.Toast;

import com.bridetix.safegard.Activity.Add_Note_Activity;

import toast.ToastUtil;

public class SaveNoteClickListener implements View.OnClickListener {
   public final Add_Note_Activity activity;

   public SaveNoteClickListener(Add_Note_Activity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      int noteType = this.activity.type;
      if (noteType != 0) {
         if (noteType != 1) {
            // Other types return without a toast.
            return;
         }
         // The trimmed length counts whitespace-only text as empty.
         if (Utils.getTrimmedLength(this.activity.noteEdit) > 0) {
            Add_Note_Activity.showTitleDialog(this.activity);
            return;
         }
      } else if (Utils.getTrimmedLength(this.activity.noteEdit) > 0) {
         Add_Note_Activity.showTitleDialog(this.activity);
         return;
      }

      Add_Note_Activity noteActivity = this.activity;
      ToastUtil.makeText(noteActivity, "Enter Some Notes...", Toast.LENGTH_SHORT, 10, true).show();
   }
}
