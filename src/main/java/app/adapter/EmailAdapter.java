/*
 * Lists saved email entries as rows showing a name and an address. Tapping a row opens
 * Add_Email_Activity with "type" 2 and that entry. The option button hands off to
 * EmailOptionListener, which edits or deletes the entry through this adapter's list and
 * DatabaseHelper, then refreshes the rows.
 */
package app.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridetix.safegard.Activity.Add_Email_Activity;
import com.bridetix.safegard.Activity.Password.Email_Activity;
import com.bridetix.safegard.R;

import database.DatabaseHelper;

import model.Email;

import java.util.ArrayList;

public class EmailAdapter extends RecyclerView.Adapter {

    public ArrayList<Email> emails;
    public Email_Activity activity;
    /**
     * EmailOptionListener shares this helper; it deletes table rows through it and closes it after
     * each delete.
     */
    public final DatabaseHelper database;

    public EmailAdapter(Email_Activity activity,ArrayList<Email> emails){
        this.activity = activity;
        // The list is kept as passed in, and EmailOptionListener removes deleted entries from this
        // same object.
        this.emails = emails;
        database = new DatabaseHelper(this.activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_email,parent,false);
        return new EmailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        EmailViewHolder holder = (EmailViewHolder)viewHolder;
        // A new listener is made on each bind and keeps this position. Deleting calls
        // notifyDataSetChanged, which binds every row again with fresh positions.
        holder.optionButton.setOnClickListener(new EmailOptionListener(this,holder,position));
        holder.emailName.setText(emails.get(position).name);
        holder.emailId.setText(emails.get(position).email);
    }

    @Override
    public int getItemCount() {
        return emails.size();
    }

    public class EmailViewHolder extends RecyclerView.ViewHolder{

        public TextView emailName,emailId;
        public ImageView optionButton;

        public EmailViewHolder(View view){
            super(view);

            //Extracting View
            emailId = view.findViewById(R.id.email_id);
            emailName = view.findViewById(R.id.email_show_name);
            optionButton = view.findViewById(R.id.email_option);

            //Adding Click Item Listener
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, Add_Email_Activity.class);
                    intent.putExtra("type",2);
                    // getAdapterPosition is read at click time, so the row opens the entry it
                    // shows now, even after entries above it were removed.
                    intent.putExtra("data",emails.get(EmailViewHolder.this.getAdapterPosition()));
                    activity.startActivity(intent);
                }
            });
        }
    }
}
