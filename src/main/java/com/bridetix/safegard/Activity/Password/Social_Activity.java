/*
 * Shows the saved social-account entries from DatabaseHelper.getAllSocials in a vertical list and
 * opens Add_Social_Activity from a floating button. onCreate binds the views, loads socialList and
 * calls refreshView. refreshView picks between the list and the no_social panel. onResume reloads
 * and refreshes, so a new entry from the add screen appears when the user returns. The back arrow
 * and the toolbar home item both route through onBackPressed, and the add button opens its screen
 * without an interstitial ad.
 */
package com.bridetix.safegard.Activity.Password;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.adapter.SocialAdapter;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.ads.nativetemplates.TemplateView;
import com.bridetix.safegard.Activity.Add_Social_Activity;
import com.bridetix.safegard.R;

import database.DatabaseHelper;

import base.BaseActivity;

import model.SocialItem;

import java.util.ArrayList;

public class Social_Activity extends BaseActivity implements View.OnClickListener {
    public FloatingActionButton socialAddButton;
    public DatabaseHelper dataManager;
    public ArrayList<SocialItem> socialList = new ArrayList<>();
    public RecyclerView socialRecycler;
    /**
     * Static, so all instances of this class share these views, and the latest onCreate decides
     * which ones they are.
     */
    public static RelativeLayout cardLayout;
    public static LinearLayout noSocialLayout;

    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social);
        TemplateView nativeBanner = findViewById(R.id.my_template2);
        AdManager.showSmallNativeBanner(this, nativeBanner);

        socialRecycler = findViewById(R.id.social_recycler);
        noSocialLayout = findViewById(R.id.no_social);
        cardLayout = findViewById(R.id.card2);
        socialAddButton = findViewById(R.id.floating_btn_social);


        // Created before the first load. onResume reuses it on every return.
        dataManager = new DatabaseHelper(this);

        // Clearing before adding keeps the list an exact copy of the database rows.
        socialList.clear();
        socialList.addAll(dataManager.getAllSocials());

        socialAddButton.setOnClickListener(this);

        refreshView();


        ((ImageView) findViewById(R.id.backButton)).setOnClickListener(new View.OnClickListener() {
            // Goes through onBackPressed, the same path the toolbar home item uses.
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Needs the views bound in onCreate. Each call makes a new adapter over socialList, in a vertical
     * list that keeps the order.
     */
    public final void refreshView() {
        // For example, 2 socials show social_recycler and card2 and hide no_social. For 0 socials
        // the branch is skipped, the list views go GONE, and only no_social is shown.
        if (this.socialList.size() > 0) {
            this.socialRecycler.setVisibility(View.VISIBLE);
            this.noSocialLayout.setVisibility(View.GONE);
            this.cardLayout.setVisibility(View.VISIBLE);
            SocialAdapter adapter = new SocialAdapter(this, this.socialList);
            this.socialRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            this.socialRecycler.setAdapter(adapter);
            return;
        }
        this.socialRecycler.setVisibility(View.GONE);
        this.noSocialLayout.setVisibility(View.VISIBLE);
        this.cardLayout.setVisibility(View.GONE);
    }

    public void onClick(View v) {
        if (v.getId() == R.id.floating_btn_social) {
            // Opens the add screen directly on tap, passing 0 under the "type" key.
            Intent intent = new Intent(this, Add_Social_Activity.class);
            intent.putExtra("type", 0);
            startActivity(intent);
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Ignores every item except home, which goes back. False is returned in both branches.
        if (id != android.R.id.home) {
            return false;
        }
        onBackPressed();
        return false;
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        // Runs after onCreate on first start and on every return, reloading so new or changed
        // entries are listed.
        socialList.clear();
        socialList.addAll(dataManager.getAllSocials());
        refreshView();
    }
}
