/*
 * Lists stored social-account entries, each row showing type, name and email. Tapping a row opens
 * Add_Social_Activity with extra "type" 2 and the SocialItem as "data". The option button gets a
 * SocialOptionListener, which handles edit and delete for that row. The activity, list and
 * DatabaseHelper are public so that listener can delete rows and start screens through the
 * adapter.
 */
package app.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridetix.safegard.Activity.Add_Social_Activity;
import com.bridetix.safegard.Activity.Password.Social_Activity;
import com.bridetix.safegard.R;

import java.util.ArrayList;

import database.DatabaseHelper;
import model.SocialItem;

public class SocialAdapter extends RecyclerView.Adapter<SocialAdapter.SocialViewHolder> {
    public Social_Activity activity;
    public final DatabaseHelper dbHelper;
    public ArrayList<SocialItem> socials;

    public SocialAdapter(Social_Activity activity, ArrayList<SocialItem> socials) {
        this.activity = activity;
        this.socials = socials;
        dbHelper = new DatabaseHelper(this.activity);
    }

    @Override
    public SocialViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.item_social, parent, false);
        return new SocialViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SocialViewHolder holder, int position) {
        // The listener captures this holder and the bound position, so rebinding after a list
        // change gives it the new index.
        holder.optionButton.setOnClickListener(new SocialOptionListener(this, holder, position));
        holder.typeView.setText(socials.get(position).type);
        holder.nameView.setText(socials.get(position).name);
        holder.emailView.setText(socials.get(position).email);
    }

    @Override
    public int getItemCount() {
        return socials.size();
    }

    public class SocialViewHolder extends RecyclerView.ViewHolder {
        public TextView typeView;
        public TextView nameView;
        public TextView emailView;
        public ImageView optionButton;

        public SocialViewHolder(View itemView) {
            super(itemView);
            typeView = itemView.findViewById(R.id.social_show_type);
            nameView = itemView.findViewById(R.id.social_show_name);
            emailView = itemView.findViewById(R.id.social_email);
            optionButton = itemView.findViewById(R.id.social_option);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, Add_Social_Activity.class);
                    intent.putExtra("type", 2);
                    // SocialItem travels as an intent extra, so it must be Serializable or
                    // Parcelable. The position is read at click time, and type 2 marks this path,
                    // while the popup's edit entry sends type 1.
                    intent.putExtra("data", socials.get(getAdapterPosition()));
                    activity.startActivity(intent);
                }
            });
        }
    }
}
