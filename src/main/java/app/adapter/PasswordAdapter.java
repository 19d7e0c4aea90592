package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import app.database.DatabaseHelper;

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
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Password category list. categories holds the names, and counts holds the icon resources, not
 * entry counts.
 */
public class PasswordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Password_Activity activity;
    public ArrayList<String> categories;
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
        ArrayList items;
        final CategoryViewHolder viewHolder = (CategoryViewHolder) holder;

        // Check the position and update count based on the type of item
        if (position == 0) {
            items = new ArrayList<>();
            items.clear();
            items.addAll(db.getFirstCategoryEntries());
            if (items.size() == 0) {
                viewHolder.countView.setVisibility(View.GONE);
            } else {
                viewHolder.countView.setText(String.valueOf(items.size()));
            }
        } else if (position == 1) {
            items = new ArrayList<>();
            items.clear();
            items.addAll(db.getSecondCategoryEntries());
            if (items.size() == 0) {
                viewHolder.countView.setVisibility(View.GONE);
            } else {
                viewHolder.countView.setText(String.valueOf(items.size()));
            }
        } else if (position == 2) {
            items = new ArrayList<>();
            items.clear();
            items.addAll(db.getThirdCategoryEntries());
            if (items.size() == 0) {
                viewHolder.countView.setVisibility(View.GONE);
            } else {
                viewHolder.countView.setText(String.valueOf(items.size()));
            }
        } else if (position == 3) {
            items = new ArrayList<>();
            items.clear();
            items.addAll(db.getFourthCategoryEntries());
            if (items.size() == 0) {
                viewHolder.countView.setVisibility(View.GONE);
            } else {
                viewHolder.countView.setText(String.valueOf(items.size()));
            }
        } else if (position == 4) {
            items = new ArrayList<>();
            items.clear();
            items.addAll(db.getFifthCategoryEntries());
            if (items.size() == 0) {
                viewHolder.countView.setVisibility(View.GONE);
            } else {
                viewHolder.countView.setText(String.valueOf(items.size()));
            }
        }

        // Set Category name in TextView
        viewHolder.nameView.setText(categories.get(position));

        // Load the category icon, keyed by app version and night mode
        Objects.requireNonNull(activity,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        e3.e_2 requestManager = Glide.get(activity).f.d(activity);
        // Despite the list name, this value is a drawable resource id.
        Integer iconRes = counts.get(position);
        e3.d_2 request = requestManager.k();
        e3.d_2 iconRequest = request.x(iconRes);
        Context context = request.G;
        String packageName = context.getPackageName();
        // The version part of the key is cached per package name in a shared ConcurrentHashMap, so
        // the package lookup runs once per package unless two binds race.
        h3.f_2 versionKey = (h3.f_2) ((ConcurrentHashMap) d4.b_2.a).get(packageName);
        if (versionKey == null) {
            PackageInfo packageInfo;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
                packageInfo = null;
            }
            // versionCode is used as a string. If the package can't be resolved, a random UUID is
            // used, which matches no earlier cache entry.
            String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
            d4.d_2 newKey = new d4.d_2(version);
            // putIfAbsent keeps whichever key got in first and returns it. A null result means
            // ours was stored, so newKey is used.
            versionKey = (h3.f_2) ((ConcurrentHashMap) d4.b_2.a).putIfAbsent(packageName, newKey);
            if (versionKey == null) {
                versionKey = newKey;
            }
        }
        // 0x30 is Configuration.UI_MODE_NIGHT_MASK. A uiMode of 0x21 gives 0x20 (night) and 0x11
        // gives 0x10 (day), so day and night icons are cached apart.
        int nightMode = context.getResources().getConfiguration().uiMode & 0x30;
        iconRequest.a((a4.h_2) new a4.h_2().k(new d4.a_2(nightMode, versionKey))).into(viewHolder.icon);

        // Set onClickListener to handle item click events
        viewHolder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.DismissCallback clickListener;
                // The name must match a case exactly. Any other name does nothing.
                String category = categories.get(position);
                Objects.requireNonNull(category);  // Check for null

                switch (category) {
                    case "Social":
                        // Each category's activity is started only from onDismiss of the callback
                        // handed to AdManager.showInterstitialAd.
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
        // All rows share one view type.
        return 1;
    }

    @Override
    public int getItemCount() {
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
