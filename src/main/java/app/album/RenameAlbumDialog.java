/*
 * Reuses the create-album layout to rename an existing folder. The field is prefilled with
 * oldName. After the same empty and leading-space checks used for creation, the folder on disk is
 * renamed and its adapter row updated. The adapter is reached by casting the listener to
 * RenameListener and following menuListener.parent to a PopupClickListener, whose adapter and
 * position identify the row. The adapter's boundNames collection is the record of names in use: it
 * is checked first, added to before the rename, and rolled back if the rename fails.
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

import app.adapter.FixedFolderAdapter;

import app.adapter.PopupClickListener;

import app.adapter.RenameListener;

import toast.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RenameAlbumDialog extends Dialog {

    public EditText folderNameInput;
    public TextView noButton, yesButton;
    public RenameFolderListener listener;
    public Activity owner;
    public String oldName;

    public RenameAlbumDialog(Activity owner, String oldName, RenameFolderListener listener) {
        super(owner);
        this.listener = listener;
        this.owner = owner;
        this.oldName = oldName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.create_album_dialog);

        folderNameInput = findViewById(R.id.edtFolderName);
        noButton = findViewById(R.id.tvNo);
        yesButton = findViewById(R.id.tvYes);

        // Prefilling the field means confirming unchanged text submits oldName itself, which is
        // then checked against boundNames like any other name.
        folderNameInput.setText(oldName);
        noButton.setOnClickListener(view -> {
            dismiss();
        });
        yesButton.setOnClickListener(view -> {
            if (TextUtils.isEmpty(folderNameInput.getText().toString())) {
                ToastUtil.makeText(owner, "Please enter folder name", Toast.LENGTH_SHORT, 10, true).show();
                return;
            }
            if (folderNameInput.getText().toString().startsWith(" ")) {
                ToastUtil.makeText(owner, "First character should not be space. Please enter valid folder name!", Toast.LENGTH_SHORT, 10, true).show();
                return;
            }

            String currentDate = new SimpleDateFormat("dd:MMM:yyyy").format(new Date(System.currentTimeMillis()));
            String currentTime = new SimpleDateFormat("hh:mm aa").format(new Date(System.currentTimeMillis()));
            String folderName = folderNameInput.getText().toString();

            // This cast throws ClassCastException unless the listener given to the constructor is
            // a RenameListener.
            RenameListener renameListener = (RenameListener) listener;
            PopupClickListener popupListener = renameListener.menuListener.parent;
            FixedFolderAdapter adapter = popupListener.adapter;
            // A name already in boundNames only shows a toast; nothing is renamed, and the dialog
            // still closes below.
            if (adapter.boundNames.contains(folderName)) {
                ToastUtil.makeText(adapter.context, "Folder with the same name already exists!", Toast.LENGTH_SHORT, 10, true).show();
            } else {
                // The name is added before the disk rename is tried and removed again on failure,
                // so boundNames keeps it only when the rename succeeds.
                adapter.boundNames.add(folderName);
                // Both paths are rootPath, a slash and a name. For example, rootPath
                // "/data/albums" and an old name "Trips" give "/data/albums/Trips".
                File oldFolder = new File(adapter.rootPath + "/" + adapter.folders.get(popupListener.position).name);
                File newFolder = new File(adapter.rootPath + "/" + folderName);
                System.out.println("RENAMEWD FILE : n " + newFolder.getAbsolutePath());
                System.out.println("RENAMEWD FILE : o " + oldFolder.getAbsolutePath());
                // renameTo reports failure by returning false rather than throwing; the row then
                // keeps the name the folder still has on disk.
                if (!oldFolder.renameTo(newFolder)) {
                    adapter.boundNames.remove(folderName);
                    ToastUtil.makeText(adapter.context, "Something went wrong", Toast.LENGTH_SHORT, 3, true).show();
                } else {
                    // On success, only the model entry at the popup's position gets the new name,
                    // and only that row is redrawn.
                    adapter.folders.get(popupListener.position).name = folderName;
                    adapter.notifyItemChanged(popupListener.position);
                }
            }

            // Every branch reaches this dismiss, including the duplicate and failure cases, so
            // retrying means opening the dialog again.
            dismiss();
        });

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * This interface has no methods. It only types the constructor argument, which the confirm
     * handler casts to RenameListener.
     */
    public interface RenameFolderListener {
    }
}
