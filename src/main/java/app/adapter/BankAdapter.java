/*
 * Shows a list of BankDetail records in a RecyclerView, binding each record's bank name, ifscCode
 * and account number into an item_bank row. Tapping a row opens Add_Bank_Activity with type 2 and
 * the record as the "data" extra. Each row's option icon gets a BankOptionClickListener, built at
 * every bind with this adapter, the holder and the position. The adapter shares its banks list and
 * dbHelper with that listener, which deletes from both, so the list and the Bank table change
 * together.
 */
package app.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridetix.safegard.Activity.Add_Bank_Activity;
import com.bridetix.safegard.Activity.Password.Bank_Activity;
import com.bridetix.safegard.R;

import database.DatabaseHelper;
import app.model.BankDetail;

import java.util.ArrayList;

public class BankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Serves as the Context for inflating rows and for the database helper, and as the launcher
     * for the activities started from rows.
     */
    public Bank_Activity activity;
    /**
     * Backing list: getItemCount returns its size, and row positions index straight into it, so it
     * must not be null.
     */
    public ArrayList<BankDetail> banks;
    /**
     * Opened in the constructor on the activity; BankOptionClickListener uses it to delete rows
     * from the Bank table.
     */
    public final DatabaseHelper dbHelper;

    public class BankViewHolder extends RecyclerView.ViewHolder {
        public TextView accountNumberText;
        public TextView bankNameText;
        public TextView ifscText;
        public ImageView optionButton;

        public BankViewHolder(View view) {
            super(view);
            this.optionButton = view.findViewById(R.id.bank_option);
            this.bankNameText = view.findViewById(R.id.bank_name);
            this.ifscText = view.findViewById(R.id.ifsccode);
            this.accountNumberText = view.findViewById(R.id.account_number);
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = new Intent(BankAdapter.this.activity, Add_Bank_Activity.class);
                    intent.putExtra("type", 2);
                    // getAdapterPosition is read at click time, so the record picked is the one at
                    // the row's current index.
                    intent.putExtra("data", BankAdapter.this.banks.get(getAdapterPosition()));
                    BankAdapter.this.activity.startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever creates BankViewHolder instances.
        BankViewHolder bankViewHolder = (BankViewHolder) viewHolder;
        bankViewHolder.bankNameText.setText(this.banks.get(i).bankName);
        bankViewHolder.ifscText.setText(this.banks.get(i).ifscCode);
        bankViewHolder.accountNumberText.setText(this.banks.get(i).accountNumber);
        // A fresh listener at each bind captures the bind-time position i for the popup menu
        // actions.
        bankViewHolder.optionButton.setOnClickListener(new BankOptionClickListener(this, bankViewHolder, i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        return new BankViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_bank, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.banks.size();
    }

    public BankAdapter(Bank_Activity activity, ArrayList<BankDetail> banks) {
        this.activity = activity;
        this.banks = banks;
        // The helper is built from this.activity, so activity has to be assigned first.
        this.dbHelper = new DatabaseHelper(this.activity);
    }
}
