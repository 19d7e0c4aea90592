package ads.overlay;

import androidx.appcompat.app.AlertDialog;

import com.bridetix.safegard.Activity.Add_Card_Activity;

/** Stand-in for the month picker's cancel listener on the card form: closes the picker. */
public class CardTypeListener implements a9.ValueReader {
    public final Add_Card_Activity activity;

    public CardTypeListener(Add_Card_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void dismissDialog(AlertDialog dialog) {
        dialog.dismiss();
    }
}
