/*
 * OK-button handler of the hide-app dialog. It disables the launcher component held by
 * Hideapp_Activity, so the app leaves the launcher. It then builds a send intent carrying a link
 * and the app name as subject and opens a chooser.
 */
package app.handlers;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.bridetix.safegard.R;

import toast.ToastUtil;
import com.bridetix.safegard.Activity.Hideapp_Activity;

public class SendMailClickListener implements DialogInterface.OnClickListener {

    public final Hideapp_Activity activity;

    public SendMailClickListener(Hideapp_Activity activity) {
        this.activity = activity;
    }

    // Hides the launcher entry and mails a link that opens the app again.
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // DONT_KILL_APP keeps the process running after the component is disabled, so the mail
        // chooser below can still start.
        activity.getPackageManager().setComponentEnabledSetting(activity.launcherComponent,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The subject is the app_name string followed by " Link".
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " Link");
        intent.putExtra(Intent.EXTRA_TEXT, "https://applink.example");
        intent.setType("text/html");
        // The send intent is limited to a single mail app package.
        intent.setPackage("com.google.android.gm");
        try {
            // If no activity handles the chooser, a short toast is shown instead.
            activity.startActivity(Intent.createChooser(intent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            ToastUtil.makeText(activity, "This is a Normal Toast", Toast.LENGTH_SHORT, 10, true).show();
        }
    }
}
