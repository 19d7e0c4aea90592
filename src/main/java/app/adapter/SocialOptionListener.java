/*
 * Handles the option button on one social-account row by showing a popup menu from menu_bank with
 * its view entry hidden. Delete asks for confirmation, then removes the entry's row from the
 * Social table by social_id and drops it from the adapter's list. It then refreshes the list and
 * switches the static Social_Activity layouts between the empty state and the list. Edit opens
 * Add_Social_Activity with extra "type" 1 and the entry as "data". Each instance acts on the one
 * adapter position fixed when its row was bound.
 */
package app.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import com.bridetix.safegard.Activity.Password.Social_Activity;
import com.bridetix.safegard.R;

public class SocialOptionListener implements View.OnClickListener {
    /**
     * Despite its name, this is the adapter; its activity, dbHelper and socials are used below.
     */
    public final SocialAdapter holder;
    public final SocialAdapter.SocialViewHolder viewHolder;
    public final int position;

    public SocialOptionListener(SocialAdapter holder, SocialAdapter.SocialViewHolder viewHolder, int position) {
        this.holder = holder;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popup = new PopupMenu(holder.activity, viewHolder.optionButton);
        popup.inflate(R.menu.menu_bank);
        popup.getMenu().findItem(R.id.menu_view).setVisible(false);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == com.bridetix.safegard.R.id.menu_delete) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(holder.activity);
                    dialog.setTitle("Delete");
                    dialog.setMessage("Are you sure,you want to delete this social detail?");

                    dialog.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            SQLiteDatabase db = holder.dbHelper.getWritableDatabase();
                            String selection = "social_id = ?";
                            // The id is passed as a bound argument, so the delete matches the
                            // social_id column exactly, whatever characters the id contains.
                            String[] selectionArgs = {holder.socials.get(position).id};
                            db.delete("Social", selection, selectionArgs);
                            // The database row and the list entry are both removed by the same
                            // position, so that index must still point at the same entry when
                            // Delete is pressed.
                            holder.socials.remove(position);
                            // Rebinding every row also gives each option button a listener with
                            // its updated position after later items shift down by one.
                            holder.notifyDataSetChanged();
                            // With no entries left, the empty-state layout replaces the list;
                            // otherwise the list stays visible.
                            if (holder.socials.size() == 0) {
                                Social_Activity.noSocialLayout.setVisibility(View.VISIBLE);
                                Social_Activity.cardLayout.setVisibility(View.GONE);
                            } else {
                                Social_Activity.noSocialLayout.setVisibility(View.GONE);
                                Social_Activity.cardLayout.setVisibility(View.VISIBLE);
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog mAlertDialog = dialog.create();
                    mAlertDialog.show();
                } else if (itemId == R.id.menu_edit) {
                    Intent intent = new Intent(holder.activity, com.bridetix.safegard.Activity.Add_Social_Activity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("data", holder.socials.get(position));
                    holder.activity.startActivity(intent);
                }
                // Returning true marks the menu click as handled for both entries and for any
                // other item.
                return true;
            }
        });
        popup.show();
    }
}
