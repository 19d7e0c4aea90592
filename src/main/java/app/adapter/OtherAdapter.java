/*
 * Lists OtherItem entries by title. Tapping a row opens Add_Other_Activity with type 2 and the
 * item at the holder's current adapter position. The option icon gets an OtherOptionsListener,
 * which offers edit and delete. The adapter owns the DatabaseHelper and the item list that the
 * listener reads and changes directly.
 */
package app.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import database.DatabaseHelper;
import model.OtherItem;

import com.bridetix.safegard.Activity.Add_Other_Activity;
import com.bridetix.safegard.Activity.Password.Other_Activity;
import com.bridetix.safegard.R;

import java.util.ArrayList;

public class OtherAdapter extends RecyclerView.Adapter {
    /**
     * Created once per adapter and used by OtherOptionsListener to delete rows from the database.
     */
    public final DatabaseHelper dbHelper;
    public Other_Activity activity;
    public ArrayList<OtherItem> items;


    public OtherAdapter(Other_Activity activity, ArrayList<OtherItem> myCreditList) {
        this.activity = activity;
        // The caller's list is kept as-is, so removals made by OtherOptionsListener change that
        // same list.
        this.items = myCreditList;
        dbHelper = new DatabaseHelper(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        return new OtherViewHolder(inflater.inflate(R.layout.item_other, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OtherViewHolder viewHolder = (OtherViewHolder) holder;

        // Set Other Title in TextView
        viewHolder.title.setText(items.get(position).title);

        // A new listener is made on every bind and keeps the position from this bind.
        viewHolder.optionButton.setOnClickListener(new OtherOptionsListener(this, viewHolder, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class OtherViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView optionButton;

        public OtherViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.other_title);
            optionButton = itemView.findViewById(R.id.other_option);

            // Set once per holder, so the position is looked up at click time through
            // getAdapterPosition rather than captured from a bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, Add_Other_Activity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("data", items.get(getAdapterPosition()));
                    activity.startActivity(intent);
                }
            });
        }
    }
}
