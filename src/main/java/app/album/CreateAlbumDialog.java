/*
 * Shows a dialog without a title that asks for a folder name, checks it, and builds a new
 * FolderItem stamped with the current date and time for the listener given at construction. The
 * cancel button only dismisses. The confirm button either shows a toast and leaves the dialog
 * open, or notifies the listener and then dismisses. The input and button fields are filled only
 * in onCreate, so they stay null until the dialog is first shown.
 */
package app.album;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bridetix.safegard.R;

import model.FolderItem;

import toast.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CreateAlbumDialog extends Dialog {

    public EditText folderNameInput;
    public TextView noButton, yesButton;
    public FolderCreatedListener listener;
    public Activity owner;

    public interface FolderCreatedListener {
        void onFolderCreated(FolderItem folderItem);
    }

    public CreateAlbumDialog(Activity owner, FolderCreatedListener listener) {
        super(owner);
        this.listener = listener;
        this.owner = owner;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window feature has to be requested before setContentView, because Android refuses
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.create_album_dialog);

        folderNameInput = findViewById(R.id.edtFolderName);
        noButton = findViewById(R.id.tvNo);
        yesButton = findViewById(R.id.tvYes);

        noButton.setOnClickListener(view -> {
            dismiss();
        });
        yesButton.setOnClickListener(view -> {
            // An empty field shows a toast and returns, so the dialog stays open for another try.
            if (TextUtils.isEmpty(folderNameInput.getText().toString())) {
                ToastUtil.makeText(owner, "Please enter folder name", Toast.LENGTH_SHORT, 10, true).show();
                return;
            }
            // Only a leading space is rejected here, so a name with trailing spaces is kept
            // exactly as typed.
            if (folderNameInput.getText().toString().startsWith(" ")) {
                ToastUtil.makeText(owner, "First character should not be space. Please enter valid folder name!", Toast.LENGTH_SHORT, 10, true).show();
                return;
            }

            // "dd:MMM:yyyy" gives a two-digit day, short month name and four-digit year joined by
            // colons. "hh:mm aa" gives a 12-hour clock with an AM/PM marker. Both use the default
            // locale.
            String currentDate = new SimpleDateFormat("dd:MMM:yyyy").format(new Date(System.currentTimeMillis()));
            String currentTime = new SimpleDateFormat("hh:mm aa").format(new Date(System.currentTimeMillis()));

            FolderItem item = new FolderItem();
            item.name = folderNameInput.getText().toString();
            item.date = currentDate;
            item.time = currentTime;
            // A new folder starts with its count as the string "0" and an empty icon path.
            item.itemCount = "0";
            item.iconPath = "";

            // The listener runs before dismiss, so it receives the item while the dialog is still
            // showing.
            listener.onFolderCreated(item);

            dismiss();
        });

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
