/*
 * Handles a tap on a bank row's option icon by showing a popup menu anchored to that icon, with
 * delete, edit and view actions for the record at the stored position. Delete asks for
 * confirmation first. It then removes the row from the Bank table by its bankId, removes the
 * record from the adapter's list, refreshes the list and switches Bank_Activity's static layouts
 * between the empty view and the card view. Edit opens Add_Bank_Activity with type 1 and the
 * record, and view opens Bankdetail_Activity with the record's name and link. Every action reads
 * adapter.banks at the position captured when the row was bound.
 */
package app.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.bridetix.safegard.Activity.Add_Bank_Activity;
import com.bridetix.safegard.Activity.Bankdetail_Activity;
import com.bridetix.safegard.Activity.Password.Bank_Activity;
import com.bridetix.safegard.R;

import androidx.appcompat.widget.PopupMenu;

public class BankOptionClickListener implements View.OnClickListener {
    public final BankAdapter adapter;
    public final BankAdapter.BankViewHolder holder;
    /**
     * Row index captured at bind time; it is the index into adapter.banks for every menu action.
     */
    public final int position;

    @Override
    public void onClick(View view) {
        // The menu is anchored to this holder's option icon, so it opens next to the row whose
        // icon was tapped.
        PopupMenu popupMenu = new PopupMenu(this.adapter.activity, this.holder.optionButton);
        popupMenu.inflate(R.menu.menu_bank);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int itemId = menuItem.getItemId();
                if (itemId == R.id.menu_delete) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(BankOptionClickListener.this.adapter.activity);
                    builder.setTitle("Delete");
                    builder.setMessage("Are you sure,you want to delete this Bank Detail?");
                    DialogInterface.OnClickListener deleteListener = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface,
                                int i) {
                            // The database row is deleted first, keyed by the record's bankId,
                            // while the list still holds that record at this position; removing
                            // from the list first would make the index point at the next record.
                            BankOptionClickListener.this.adapter.dbHelper
                                    .getWritableDatabase()
                                    .delete("Bank",
                                            "bank_id = ?", new String[]{BankOptionClickListener.this.adapter.banks
                                            .get(BankOptionClickListener.this.position).bankId});
                            // Removal is by int index, so each later record moves down by one.
                            BankOptionClickListener.this.adapter.banks.remove(
                                    BankOptionClickListener.this.position);
                            // A full refresh rebinds every row, so each row gets a new listener
                            // holding its updated position.
                            BankOptionClickListener.this.adapter.notifyDataSetChanged();
                            // An empty list shows noBankLayout and hides cardLayout; any remaining
                            // record shows the cards instead.
                            if (BankOptionClickListener.this.adapter.banks.size() == 0) {
                                Bank_Activity.noBankLayout.setVisibility(View.VISIBLE);
                                Bank_Activity.cardLayout.setVisibility(View.GONE);
                            } else {
                                Bank_Activity.noBankLayout.setVisibility(View.GONE);
                                Bank_Activity.cardLayout.setVisibility(View.VISIBLE);
                            }
                            dialogInterface.dismiss();
                        }
                    };
                    builder.setPositiveButton("Delete", deleteListener);
                    DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface,
                                int i) {
                            dialogInterface.dismiss();
                        }
                    };
                    // Cancel only closes the dialog; the table and the list stay unchanged.
                    builder.setNegativeButton("cancel", cancelListener);
                    builder.create().show();
                } else if (itemId == R.id.menu_edit) {
                    Intent intent = new Intent(BankOptionClickListener.this.adapter.activity,
                            Add_Bank_Activity.class);
                    // Passing type 1 is the only difference from the row-tap launch in
                    // BankAdapter, which passes 2 with the same "data" extra.
                    intent.putExtra("type", 1);
                    intent.putExtra("data",
                            BankOptionClickListener.this.adapter.banks.get(BankOptionClickListener.this.position));
                    BankOptionClickListener.this.adapter.activity.startActivity(intent);
                } else if (itemId == R.id.menu_view) {
                    Intent intent = new Intent(BankOptionClickListener.this.adapter.activity,
                            Bankdetail_Activity.class);
                    intent.putExtra("name", BankOptionClickListener.this.adapter.banks.get(BankOptionClickListener.this.position).bankName);
                    intent.putExtra("link", BankOptionClickListener.this.adapter.banks.get(BankOptionClickListener.this.position).link);
                    BankOptionClickListener.this.adapter.activity.startActivity(intent);
                }
                // Returns true for every item, including ids that no branch matches, which marks
                // the click as handled.
                return true;
            }
        });
        popupMenu.show();
    }

    public BankOptionClickListener(BankAdapter bankAdapter, BankAdapter.BankViewHolder bankViewHolder, int i) {
        this.adapter = bankAdapter;
        this.holder = bankViewHolder;
        this.position = i;
    }
}
