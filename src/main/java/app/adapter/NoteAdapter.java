/*
 * Lists notes as cards that show the title, a "Date: " line, and a check icon when the note is in
 * Note_Activity.selectedNotes. A long press turns on selection mode and toggles the pressed note;
 * while selection mode is on, a tap also toggles, and otherwise a tap opens Add_Note_Activity with
 * the note. Selection state is shared through static fields: this class's selectionMode flag, plus
 * Note_Activity's selected list, buttons and select-all menu item, all of which toggleSelection
 * updates. Binding reads the static list, so recycled cards show the right check icon.
 */
package app.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bridetix.safegard.Activity.Add_Note_Activity;
import com.bridetix.safegard.Activity.Home.Note_Activity;
import com.bridetix.safegard.R;

import app.model.NoteItem;

import java.util.ArrayList;

public class NoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so its value is shared by every adapter instance and outlives any single one; it is
     * set back to false only when the selection becomes empty.
     */
    public static boolean selectionMode = false;
    public ArrayList<NoteItem> notes;
    public LayoutInflater inflater;
    public Note_Activity activity;


    public NoteAdapter(Note_Activity activity, ArrayList<NoteItem> notes) {
        this.activity = activity;
        this.notes = notes;
        inflater = LayoutInflater.from(activity);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_note, parent, false);
        return new NoteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The returned position is discarded; the listeners below use the position captured from
        // this bind.
        holder.getAdapterPosition();
        final NoteViewHolder viewHolder = (NoteViewHolder) holder;
        viewHolder.card.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long press only starts selection mode. Once the mode is on, a long press
                // does nothing but return true, which consumes the event so no click follows it.
                if (!selectionMode) {
                    selectionMode = true;
                    toggleSelection(viewHolder, position);
                }
                return true;
            }
        });

        viewHolder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectionMode) {
                    toggleSelection(viewHolder, position);
                }
                else {
                    Intent intent = new Intent(activity, Add_Note_Activity.class);
                    intent.putExtra("type", 1);
                    // The note object itself is passed as the "data" extra, together with type 1.
                    intent.putExtra("data", notes.get(position));
                    activity.startActivity(intent);
                }
            }
        });

        // Set Note Title
        viewHolder.titleView.setText(notes.get(position).title);

        // Set Note Date
        viewHolder.dateView.setText(new StringBuilder("Date: ").append(notes.get(position).date).toString());

        // Set Note Check Box Visibility
        boolean isSelected = Note_Activity.selectedNotes.contains(notes.get(position)); // Check if the item is selected
        // Visibility is derived from list membership, which relies on NoteItem's equals. A
        // recycled card that was checked is hidden again unless its new note is also selected.
        int visibility = isSelected ? View.VISIBLE : View.GONE;
        viewHolder.selectIcon.setVisibility(visibility);

    }

    /**
     * Toggles one note and updates Note_Activity's controls. It first switches the screen to
     * selection look (add hidden, delete and select-all shown), then adds or removes the note and
     * its check icon. If the selection is now empty, it leaves selection mode and restores the add
     * button. Finally it sets the select-all icon by comparing counts: with 3 notes, 3 selected
     * gives iv_select and 2 selected gives iv_unselect. Any exception is caught and ignored, so a
     * failure partway leaves the updates made before it in place.
     */
    public void toggleSelection(NoteViewHolder viewHolder, int position) {
        try {
            viewHolder.selectIcon.setVisibility(View.VISIBLE);
            Note_Activity.addButton.setVisibility(View.GONE);
            Note_Activity.deleteButton.setVisibility(View.VISIBLE);
            Note_Activity.selectItem.setVisible(true);

            if (Note_Activity.selectedNotes.contains(notes.get(position))) {
                Note_Activity.selectedNotes.remove(notes.get(position));
                viewHolder.selectIcon.setVisibility(View.GONE);
            }
            else {
                Note_Activity.selectedNotes.add(notes.get(position)); // Add to selected items
                viewHolder.selectIcon.setVisibility(View.VISIBLE); // Show check icon
            }

            // An empty selection ends selection mode for every adapter, because the flag is
            // static. notifyItemChanged rebinds this card so that its icon follows the emptied
            // list.
            if (Note_Activity.selectedNotes.size() == 0) {
                selectionMode = false;
                notifyItemChanged(position);
                Note_Activity.addButton.setVisibility(View.VISIBLE);
                Note_Activity.deleteButton.setVisibility(View.GONE);
                Note_Activity.selectItem.setVisible(false);
                Note_Activity.selectionMode = false;

                Note_Activity.selectItem.setIcon(activity.getResources().getDrawable(R.drawable.iv_unselect));
            }
            // Note_Activity.selectionMode ends up true only when every listed note is selected,
            // which also overrides the false written just above whenever both lists are empty.
            if (Note_Activity.selectedNotes.size() == notes.size()) {
                Note_Activity.selectionMode = true;
                Note_Activity.selectItem.setIcon(activity.getResources().getDrawable(R.drawable.iv_select));

            }
            else {
                Note_Activity.selectionMode = false;
                Note_Activity.selectItem.setIcon(activity.getResources().getDrawable(R.drawable.iv_unselect));

            }
        }
        catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses one view type, so any holder can be reused at any position.
        return 1;
    }


    public class NoteViewHolder extends RecyclerView.ViewHolder {
        public ImageView selectIcon;
        public TextView titleView, dateView;
        public CardView card;

        public NoteViewHolder (View itemView){
            super(itemView);
            selectIcon = itemView.findViewById(R.id.note_select);
            titleView = itemView.findViewById(R.id.note_title);
            dateView = itemView.findViewById(R.id.note_date);
            card = itemView.findViewById(R.id.note_back);
        }
    }
}
