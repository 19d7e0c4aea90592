/*
 * Shows contacts as cards in a RecyclerView. A tap opens Add_Contact_Activity for that contact,
 * and a long click starts selection. The call and message icons open the dialer or an SMS app, but
 * only when nothing is being selected. toggleSelect keeps the selection set, the floating buttons
 * and the activity's selectionMode flag in step. getFilter rebuilds the shown list from the
 * activity's full contact list. Listeners capture the position from bind time; they stay correct
 * because every list change here ends in notifyDataSetChanged, which binds every row again.
 */
package app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bridetix.safegard.Activity.Add_Contact_Activity;
import com.bridetix.safegard.Activity.Home.Contact_Activity;
import com.bridetix.safegard.R;

import model.Contact;

import java.util.ArrayList;
import java.util.Locale;

import android.widget.Filter;
import android.widget.Filterable;

/**
 * Shows contacts as cards, narrowed by the search filter to those whose name or number holds the
 * query. Selection state lives in static fields of Contact_Activity plus the
 * static selectMode below, so every adapter instance shares it.
 */
public class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * This list holds what the rows show. Each filter result replaces its contents through addAll.
     */
    public ArrayList<Contact> contacts;
    /**
     * While true, tapping a card toggles its selection instead of opening the contact. A long
     * click sets it, and toggleSelect clears it when the last selected contact is removed.
     */
    public static boolean selectMode = false;
    public LayoutInflater inflater;
    /**
     * Gives the context for inflating and for starting intents, and holds the full list the filter
     * searches.
     */
    public Contact_Activity activity;

    public ContactAdapter(Contact_Activity activity,ArrayList<Contact> contacts){
        this.activity = activity;
        // The adapter shows its own copy, so searching never empties the activity's list.
        this.contacts = new ArrayList<>(contacts);
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_contact,parent,false);
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
         final ContactViewHolder holder = (ContactViewHolder)viewHolder;

         // A long click starts select mode
        holder.card.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(!selectMode){
                    selectMode = true;
                    toggleSelect(holder,position);
                }
                // Returning true consumes the long press, so the card's click listener does not
                // also fire when the finger lifts.
                return true;
            }
        });

        // Setting Card Click Listener
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In select mode a tap only toggles this card. Otherwise it opens the contact with
                // a "type" of 1 and the Contact as "data".
                if(selectMode){
                    toggleSelect(holder,position);
                }else{
                    Intent intent = new Intent(activity, Add_Contact_Activity.class);
                    intent.putExtra("type",1);
                    intent.putExtra("data",contacts.get(position));
                    activity.startActivity(intent);
                }
            }
        });

        // Setting Card Data
        holder.nameText.setText(contacts.get(position).name);
        holder.numberText.setText(contacts.get(position).number);
        // Making select icon GONE or VISIBLE
        if(Contact_Activity.selectedContacts.contains(contacts.get(position))){
            holder.selectIcon.setVisibility(View.VISIBLE);
        }else{
            holder.selectIcon.setVisibility(View.GONE);
        }

        // Setting Call Button Click Listener
        holder.callIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call and message icons do nothing in select mode, so a stray tap while
                // selecting starts no other app.
                if(!selectMode){
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:"+contacts.get(position).number));
                    activity.startActivity(intent);
                }
            }
        });

        // Setting Message Button Click Listener
        holder.messageIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!selectMode) {
                    // The number is percent-encoded so characters such as spaces or '+' stay
                    // intact in the smsto: URI.
                    String uri = "smsto:" + Uri.encode(contacts.get(position).number);
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse(uri));
                    activity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder{
    public TextView nameText,numberText;
    public ImageView messageIcon,callIcon,selectIcon;
    public CardView card;
    public ContactViewHolder(View view){
        super(view);
        card = view.findViewById(R.id.contact_back);
        nameText = view.findViewById(R.id.contact_name);
        numberText = view.findViewById(R.id.contact_number);
        messageIcon = view.findViewById(R.id.contact_message);
        callIcon = view.findViewById(R.id.contact_call);
        selectIcon = view.findViewById(R.id.contact_select);

    }
}

    // To get View Type
    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so one constant view type is enough.
        return 1;
    }

    public void toggleSelect(ContactViewHolder holder,int position){
        try{
            holder.selectIcon.setVisibility(View.VISIBLE);
            // Any toggle swaps the floating menu button for the delete button. The empty check
            // below swaps them back.
            Contact_Activity.floatingMenu.setVisibility(View.GONE);
            Contact_Activity.floatingDelete.setVisibility(View.VISIBLE);

            if(Contact_Activity.selectedContacts.contains(contacts.get(position))){
                Contact_Activity.selectedContacts.remove(contacts.get(position));
                holder.selectIcon.setVisibility(View.GONE);
            }else{
                Contact_Activity.selectedContacts.add(contacts.get(position));
                holder.selectIcon.setVisibility(View.VISIBLE);
            }


            // Nothing selected any more: leave select mode
            if(Contact_Activity.selectedContacts.size() == 0){
                selectMode = false;
                notifyItemChanged(position);
                Contact_Activity.floatingMenu.setVisibility(View.VISIBLE);
                Contact_Activity.floatingDelete.setVisibility(View.GONE);
                Contact_Activity.selectionMode = false;
            }

            // selectionMode is true only when every shown row is selected. For example, with 3
            // contacts shown, selecting the third makes 3 == 3 and sets it true; deselecting one
            // makes it false again.
            if(Contact_Activity.selectedContacts.size() == contacts.size()){
                Contact_Activity.selectionMode = true;
            }else{
                Contact_Activity.selectionMode = false;
            }
        }catch(Exception e){

        }
    }

    /** Shows the given contacts in place of those shown now. */
    public void addAll(ArrayList<Contact> list) {
        // The list's contents are replaced, but no notify is sent here, so callers must call
        // notifyDataSetChanged afterwards, as publishResults does.
        contacts.clear();
        contacts.addAll(list);
    }

    /** Narrows the rows to the activity's contacts whose name or number holds the query. */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                // The name is matched without regard to case and the number as typed. For example,
                // "ANN" matches "Anna" and "555" matches "0555123". An empty query is contained in
                // every string, so it brings back all of activity.contacts.
                String wanted = query.toString().toLowerCase(Locale.ROOT);
                ArrayList<Contact> found = new ArrayList<>();
                // The search starts from the activity's full list, not from the rows shown now.
                // Deleting characters from the query therefore widens the results again.
                for (Contact contact : activity.contacts) {
                    if (contact.name.toLowerCase(Locale.ROOT).contains(wanted) || contact.number.contains(wanted)) {
                        found.add(contact);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence query, FilterResults results) {
                // Filter calls publishResults on the UI thread, so the adapter's list and the
                // notify can be changed here.
                addAll((ArrayList<Contact>) results.values);
                notifyDataSetChanged();
            }
        };
    }
}
