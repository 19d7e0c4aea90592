package app.handlers;

import android.view.View;

import com.bridetix.safegard.Activity.Add_Note_Activity;

/**
 * Listener for the dismiss button of the title dialog.
 */
public class DismissDialogListener implements View.OnClickListener {
   public final Add_Note_Activity activity;

   public DismissDialogListener(Add_Note_Activity activity) {
      this.activity = activity;
   }

   /**
    * Only closes the dialog; nothing typed into it is saved.
    */
   @Override
   public void onClick(View view) {
      this.activity.titleDialog.dismiss();
   }
}
