/*
 * On each finger-up, it toggles passwordEdit between plain and masked text. It swaps the
 * right-hand icon to match and flips the activity's passwordHidden flag.
 */
package app.handlers;

import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.bridetix.safegard.Activity.Add_Social_Activity;
import com.bridetix.safegard.R;

import toast.ToastUtil;

/**
 * Toggles password visibility each time the password field is touched.
 */
public class PasswordVisibilityTouchListener implements View.OnTouchListener {
   public final Add_Social_Activity activity;

   public PasswordVisibilityTouchListener(Add_Social_Activity activity) {
      this.activity = activity;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      if(event.getAction() == MotionEvent.ACTION_UP){
         // When the password is hidden, removing the transformation method shows plain text and
         // the icon changes to not_show_pass.
         if(this.activity.passwordHidden){
            this.activity.passwordEdit.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.not_show_pass,0);
            activity.passwordHidden =false;
            this.activity.passwordEdit.setTransformationMethod(null);
         }

         else{
            this.activity.passwordEdit.setTransformationMethod(new PasswordTransformationMethod());
            this.activity.passwordEdit.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.show_pass,0);
            activity.passwordHidden = true;
         }
         Add_Social_Activity context = activity;
         // A short toast appears on every toggle.
         ToastUtil.makeText(context,"RightClick",Toast.LENGTH_SHORT,10,true).show();
      }
       // Returning false leaves the touch unconsumed, so the field still handles it normally, for
       // example by taking focus.
       return false;
   }
}
