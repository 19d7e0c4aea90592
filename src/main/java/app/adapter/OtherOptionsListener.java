/*
 * Handles the option icon of an OtherAdapter row by showing a menu_bank popup with its view entry
 * hidden. Edit opens Add_Other_Activity with type 1 and the item at the captured position. Delete
 * asks for confirmation, then removes the row from the "Other" table by its id, removes it from
 * the adapter's list, refreshes the adapter, and switches Other_Activity's static empty-state and
 * list layouts. It works through the adapter's public activity, items and dbHelper fields.
 */
package app.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.bridetix.safegard.Activity.Add_Other_Activity;
import com.bridetix.safegard.Activity.Password.Other_Activity;
import com.bridetix.safegard.R;

import androidx.appcompat.widget.PopupMenu;

public class OtherOptionsListener implements View.OnClickListener {
    public final OtherAdapter adapter;
    public final OtherAdapter.OtherViewHolder holder;
    /**
     * Fixed at construction from the bind that created this listener; it indexes adapter.items at
     * both edit and delete time.
     */
    public final int position;
    public OtherOptionsListener(OtherAdapter adapter, OtherAdapter.OtherViewHolder holder, int position) {
        this.adapter = adapter;this.holder = holder;this.position = position;
    }
    @Override
    public void onClick(View view) {
        // The popup is anchored to this row's option icon.
        PopupMenu popupMenu = new PopupMenu(adapter.activity, holder.optionButton);
        popupMenu.inflate(R.menu.menu_bank);
        // Hiding the view entry leaves the edit and delete actions that this listener handles.
        popupMenu.getMenu().findItem(R.id.menu_view).setVisible(false);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == R.id.menu_edit) {
                    Intent intent = new Intent(adapter.activity, Add_Other_Activity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("data", adapter.items.get(position));
                    adapter.activity.startActivity(intent);
                } else if (itemId == R.id.menu_delete) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(adapter.activity);
                    alertDialog.setTitle("Delete");
                    alertDialog.setMessage("Are you sure,you want to delete this other detail?");

                    alertDialog.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The database row is deleted first, with the item's id bound to the
                            // placeholder. The in-memory list is changed next, so both are updated
                            // in the same click. The count of deleted rows is not checked.
                            adapter.dbHelper.getWritableDatabase().delete("Other",
                                    "other_id = ?",
                                    new String[]{adapter.items.get(position).id});
                            // Removing by index shifts every later item down by one. For example,
                            // deleting index 1 of [a, b, c] leaves [a, c], with c now at index 1.
                            adapter.items.remove(position);
                            // A full refresh rebinds every row, so the listeners created at bind
                            // time get positions that match the shifted list.
                            adapter.notifyDataSetChanged();
                            // After the removal, the empty-state layout shows when no items
                            // remain, and otherwise the list layout shows.
                            if (adapter.items.size() == 0) {
                                Other_Activity.noOtherLayout.setVisibility(View.VISIBLE);
                                Other_Activity.cardLayout.setVisibility(View.GONE);
                            }
                            else {
                                Other_Activity.noOtherLayout.setVisibility(View.GONE);
                                Other_Activity.cardLayout.setVisibility(View.VISIBLE);
                            }
                            dialog.dismiss();
                        }
                    });
                    alertDialog.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alert = alertDialog.create();
                    alert.show();
                }
                // Returns true for any menu item, marking the click as handled even when it
                // matches neither edit nor delete.
                return true;
            }
        });
        popupMenu.show();
    }
}
