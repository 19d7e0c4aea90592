/*
 * Lists stored cards, each row showing "name (type)", the number and the expiry date. Tapping a
 * row opens Add_Card_Activity with extra "type" 2 and the CardItem as "data". The row's option
 * button gets a CardOptionListener, which handles edit and delete. The activity, card list and
 * DatabaseHelper are public so that listener can reach them to delete rows and start screens.
 */
package app.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridetix.safegard.Activity.Password.Card_Activity;
import com.bridetix.safegard.R;

import java.util.ArrayList;

import database.DatabaseHelper;
import model.CardItem;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {
    public Card_Activity activity;
    public final DatabaseHelper dbHelper;
    public ArrayList<CardItem> cards;

    public CardAdapter(Card_Activity activity, ArrayList<CardItem> cards) {
        this.activity = activity;
        this.cards = cards;
        dbHelper = new DatabaseHelper(this.activity);
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.item_card, parent, false);
        return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        // Example: a card named "Visa" of type "Credit" is shown as "Visa (Credit)".
        holder.nameView.setText(cards.get(position).name + " (" + cards.get(position).type + ")");
        holder.numberView.setText(cards.get(position).number);
        holder.expiryView.setText(cards.get(position).expiryDate);
        // Holder and position go to the listener so its popup anchors to this row's button and
        // acts on the card at that index.
        holder.optionButton.setOnClickListener(new CardOptionListener(this, holder, position));
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView numberView;
        public TextView expiryView;
        public ImageView optionButton;

        public CardViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.card_name);
            numberView = itemView.findViewById(R.id.card_number);
            expiryView = itemView.findViewById(R.id.card_expdt);
            optionButton = itemView.findViewById(R.id.card_option);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A row tap sends type 2, while the popup's edit entry sends type 1 with the
                    // same "data" extra.
                    Intent intent = new Intent(activity, com.bridetix.safegard.Activity.Add_Card_Activity.class);
                    intent.putExtra("type", 2);
                    // CardItem travels as an intent extra, so it must be Serializable or
                    // Parcelable; the position is read at click time, not at bind time.
                    intent.putExtra("data", cards.get(getAdapterPosition()));
                    activity.startActivity(intent);
                }
            });
        }
    }
}
