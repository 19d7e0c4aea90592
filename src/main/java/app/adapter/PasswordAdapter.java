/*
 * Shows the password categories as cards, each with a name, an icon and a count of saved entries.
 * Counts come from the database at bind time, chosen by position: 0 socials, 1 emails, 2 cards, 3
 * banks, 4 others. A tap instead dispatches on the category name and passes AdManager a
 * DismissCallback whose onDismiss starts that category's activity. The categories list must
 * therefore keep this order and use these exact names, and the counts list must line up with it by
 * index.
 */
package app.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import database.DatabaseHelper;

import com.bumptech.glide.Glide;
import com.bridetix.safegard.Activity.Home.Password_Activity;
import com.bridetix.safegard.Activity.Password.Bank_Activity;
import com.bridetix.safegard.Activity.Password.Card_Activity;
import com.bridetix.safegard.Activity.Password.Email_Activity;
import com.bridetix.safegard.Activity.Password.Other_Activity;
import com.bridetix.safegard.Activity.Password.Social_Activity;
import com.bridetix.safegard.R;

import java.util.ArrayList;
import java.util.Objects;

public class PasswordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Password_Activity activity;
    public ArrayList<String> categories;
    /**
     * Indexed in step with categories and must have at least as many entries, since each bind
     * reads the same position from both lists.
     */
    public ArrayList<Integer> counts;

    public PasswordAdapter(Password_Activity activity, ArrayList<String> categories, ArrayList<Integer> counts) {
        this.activity = activity;
        this.categories = categories;
        this.counts = counts;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.item_password, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Initialize DatabaseHelper instance
        DatabaseHelper db = new DatabaseHelper(activity);
        // A new DatabaseHelper is made on every bind. Each branch below copies the full query
        // result into this list only to read its size.
        ArrayList items;
        final CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        // A recycled row may have hidden its count for an empty category.
        viewHolder.countView.setVisibility(View.VISIBLE);

        // Check the position and update count based on the type of item
        if (position == 0) {
            // If getAllSocials returns 3 rows, the card shows "3"; with 0 rows, the count view is
            // hidden. Positions past 4 match no branch and set no count text.
            items = new ArrayList<>();
            items.clear();
            items.addAll(db.getAllSocials());
            if (items.size() == 0) {
                viewHolder.countView.setVisibility(View.GONE);
            } else {
                viewHolder.countView.setText(String.valueOf(items.size()));
            }
        } else if (position == 1) {
            // Position 1 counts email entries.
            items = new ArrayList<>();
            items.clear();
            items.addAll(db.getAllEmails());
            if (items.size() == 0) {
                viewHolder.countView.setVisibility(View.GONE);
            } else {
                viewHolder.countView.setText(String.valueOf(items.size()));
            }
        } else if (position == 2) {
            // Position 2 counts card entries.
            items = new ArrayList<>();
            items.clear();
            items.addAll(db.getAllCards());
            if (items.size() == 0) {
                viewHolder.countView.setVisibility(View.GONE);
            } else {
                viewHolder.countView.setText(String.valueOf(items.size()));
            }
        } else if (position == 3) {
            // Position 3 counts bank entries.
            items = new ArrayList<>();
            items.clear();
            items.addAll(db.getAllBanks());
            if (items.size() == 0) {
                viewHolder.countView.setVisibility(View.GONE);
            } else {
                viewHolder.countView.setText(String.valueOf(items.size()));
            }
        } else if (position == 4) {
            // Position 4 counts other entries.
            items = new ArrayList<>();
            items.clear();
            items.addAll(db.getAllOthers());
            if (items.size() == 0) {
                viewHolder.countView.setVisibility(View.GONE);
            } else {
                viewHolder.countView.setText(String.valueOf(items.size()));
            }
        }

        // Set Category name in TextView
        viewHolder.nameView.setText(categories.get(position));

        // Load the category icon. Despite the list name, this value is a drawable resource id.
        Integer iconRes = counts.get(position);
        // Glide loads the resource into the icon asynchronously, tied to the activity's lifecycle.
        Glide.with(activity).load(iconRes).into(viewHolder.icon);

        // Set onClickListener to handle item click events
        viewHolder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.DismissCallback clickListener;
                // The click is dispatched by name, not position. A null name throws
                // NullPointerException here, and a name that is not one of the five case labels
                // does nothing.
                String category = categories.get(position);
                Objects.requireNonNull(category);  // Check for null

                switch (category) {
                    case "Social":
                        // The activity is started only from onDismiss, so opening the category
                        // depends on AdManager invoking this callback.
                        clickListener = new AdManager.DismissCallback() {
                            @Override
                            public void onDismiss() {
                                Intent intent = new Intent(activity, Social_Activity.class);
                                activity.startActivity(intent);
                            }
                        };
                        AdManager.showInterstitialAd(activity, clickListener);
                        break;
                    case "Email":
                        // Same pattern for the email category.
                        clickListener = new AdManager.DismissCallback() {
                            @Override
                            public void onDismiss() {
                                Intent intent = new Intent(activity, Email_Activity.class);
                                activity.startActivity(intent);
                            }
                        };
                        AdManager.showInterstitialAd(activity, clickListener);
                        break;
                    case "Debit/Credit Card":
                        // The label must match "Debit/Credit Card" exactly, including the slash.
                        clickListener = new AdManager.DismissCallback() {
                            @Override
                            public void onDismiss() {
                                Intent intent = new Intent(activity, Card_Activity.class);
                                activity.startActivity(intent);
                            }
                        };
                        AdManager.showInterstitialAd(activity, clickListener);
                        break;
                    case "Bank":
                        // Same pattern for the bank category.
                        clickListener = new AdManager.DismissCallback() {
                            @Override
                            public void onDismiss() {
                                Intent intent = new Intent(activity, Bank_Activity.class);
                                activity.startActivity(intent);
                            }
                        };
                        AdManager.showInterstitialAd(activity, clickListener);
                        break;
                    case "Other":
                        // Same pattern for the other category.
                        clickListener = new AdManager.DismissCallback() {
                            @Override
                            public void onDismiss() {
                                Intent intent = new Intent(activity, Other_Activity.class);
                                activity.startActivity(intent);
                            }
                        };
                        AdManager.showInterstitialAd(activity, clickListener);
                        break;
                }

            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        // All category cards share one view type, so holders are reused across positions, and the
        // visibility reset at the start of binding is needed because of that.
        return 1;
    }

    @Override
    public int getItemCount() {
        // The number of cards follows categories, not the database counts.
        return categories.size();
    }


    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView nameView, countView;
        public LinearLayout card;

        public CategoryViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.pass_icon);
            nameView = itemView.findViewById(R.id.pass_name);
            countView = itemView.findViewById(R.id.pass_count);
            card = itemView.findViewById(R.id.pass_card);

        }
    }
}
