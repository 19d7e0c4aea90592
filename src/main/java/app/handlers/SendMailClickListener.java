package app.handlers;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.bridetix.safegard.R;

import toast.ToastUtil;
import com.bridetix.safegard.Activity.Hideapp_Activity;

public class SendMailClickListener implements DialogInterface.OnClickListener {

    public final Hideapp_Activity java;

    public SendMailClickListener(Hideapp_Activity java) {
        this.java = java;
    }

    // Hides the launcher entry and mails a link that opens the app again.
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // DONT_KILL_APP keeps the process alive, so the chooser below can still start.
        java.getPackageManager().setComponentEnabledSetting(java.launcherComponent,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        Intent i2 = new Intent(Intent.ACTION_SEND);
        i2.putExtra(Intent.EXTRA_SUBJECT, java.getString(R.string.app_name) + " Link");
        i2.putExtra(Intent.EXTRA_TEXT, "https://applink.example");
        i2.setType("text/html");
        // Limits the send to the Gmail app. If no activity starts, a toast is shown, and the
        // launcher entry stays disabled.
        i2.setPackage("com.google.android.gm");
        try {
            java.startActivity(Intent.createChooser(i2, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            ToastUtil.makeText(java, "This is a Normal Toast", 0, 10, true).show();
        }
    }
}
