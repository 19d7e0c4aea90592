/*
 * Handles the option button of one email row. It shows a popup from the menu_bank menu with the
 * view entry hidden. Edit opens Add_Email_Activity with "type" 1 and the entry. Delete asks for
 * confirmation, then removes the entry from the Email table and from the adapter's list, and
 * switches Email_Activity's static layouts between the list and the empty state.
 */
package app.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.bridetix.safegard.Activity.Add_Email_Activity;
import com.bridetix.safegard.Activity.Password.Email_Activity;
import com.bridetix.safegard.R;

import androidx.appcompat.widget.PopupMenu;

public class EmailOptionListener implements View.OnClickListener {

    public final EmailAdapter adapter;
    public final EmailAdapter.EmailViewHolder holder;
    /**
     * This position is fixed when the row is bound. It stays correct because a delete calls
     * notifyDataSetChanged, which creates new listeners with new positions.
     */
    public final int position;

    public EmailOptionListener(EmailAdapter adapter, EmailAdapter.EmailViewHolder holder, final int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PopupMenu popupMenu = new PopupMenu(this.adapter.activity, this.holder.optionButton);
        popupMenu.inflate(R.menu.menu_bank);
        popupMenu.getMenu().findItem(R.id.menu_view).setVisible(false);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                // Any menu id other than delete or edit does nothing, but the click is still
                // reported as handled.
                if (id != R.id.menu_delete) {
                    if (id == R.id.menu_edit) {
                        Intent intent = new Intent(EmailOptionListener.this.adapter.activity, Add_Email_Activity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("data", EmailOptionListener.this.adapter.emails.get(position));
                        EmailOptionListener.this.adapter.activity.startActivity(intent);
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(EmailOptionListener.this.adapter.activity);
                    // Dialog parameters: title, message and both buttons
                    builder.setTitle("Delete");
                    builder.setMessage("Are you sure,you want to delete this email detail?");
                    DialogInterface.OnClickListener deleteListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            EmailAdapter emailAdapter = EmailOptionListener.this.adapter;
                            // The entry's id is read before the list removal below. Removing first
                            // would shift the list, and the wrong entry's id would be deleted.
                            emailAdapter.database.getWritableDatabase().delete("Email", "email_id = ?", new String[]{emailAdapter.emails.get(position).id});
                            // The helper is closed after each delete; SQLiteOpenHelper opens the
                            // database again on the next getWritableDatabase call.
                            emailAdapter.database.close();
                            EmailOptionListener.this.adapter.emails.remove(position);
                            EmailOptionListener.this.adapter.notifyDataSetChanged();

                            // When the last entry is gone, the empty-state layout replaces the
                            // card list; otherwise the list stays visible.
                            if (EmailOptionListener.this.adapter.emails.size() == 0) {
                                Email_Activity.noEmailLayout.setVisibility(View.VISIBLE);
                                Email_Activity.cardLayout.setVisibility(View.GONE);
                            } else {
                                Email_Activity.noEmailLayout.setVisibility(View.GONE);
                                Email_Activity.cardLayout.setVisibility(View.VISIBLE);
                            }
                            dialog.dismiss();
                        }
                    };
                    builder.setPositiveButton("Delete", deleteListener);
                    DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    };
                    builder.setNegativeButton("cancel", cancelListener);
                    // Nothing is deleted until Delete is pressed; cancel only dismisses the
                    // dialog.
                    builder.create().show();
                }
                return true;
            }
        });
        popupMenu.show();
    }
}
