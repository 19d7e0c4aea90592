/*
 * Lists the saved miscellaneous entries from DatabaseHelper.getAllOthers in a vertical
 * RecyclerView and opens Add_Other_Activity from a floating button. onCreate binds the views,
 * fills otherList and calls refreshView. refreshView toggles between the list with a new
 * OtherAdapter and the no_other panel. onResume reloads from the database and refreshes, so
 * anything added on the add screen appears on return. The button starts the add screen directly,
 * with no interstitial ad in between.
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
import app.adapter.OtherAdapter;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.ads.nativetemplates.TemplateView;
import com.bridetix.safegard.Activity.Add_Other_Activity;
import com.bridetix.safegard.R;

import database.DatabaseHelper;

import base.BaseActivity;

import model.OtherItem;

import java.util.ArrayList;

public class Other_Activity extends BaseActivity implements View.OnClickListener {
    public FloatingActionButton otherAddButton;
    public DatabaseHelper dataManager;
    public ArrayList<OtherItem> otherList = new ArrayList<>();
    public RecyclerView otherRecycler;
    /**
     * Static views, shared by all instances and rebound by each onCreate.
     */
    public static RelativeLayout cardLayout;
    public static LinearLayout noOtherLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other);
        TemplateView nativeBanner = findViewById(R.id.my_template2);
        AdManager.showSmallNativeBanner(this, nativeBanner);

        otherRecycler = findViewById(R.id.other_recycler);
        cardLayout = findViewById(R.id.card2);
        noOtherLayout = findViewById(R.id.no_other);
        otherAddButton = findViewById(R.id.floating_btn_other);

        // Must exist before the load below and before onResume, which both query it.
        dataManager = new DatabaseHelper(this);

        // Cleared first so the list holds only what getAllOthers returns.
        otherList.clear();
        otherList.addAll(dataManager.getAllOthers());

        otherAddButton.setOnClickListener(this);

        refreshView();


        ((ImageView)findViewById(R.id.backButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow closes this screen with finish().
                finish();
            }
        });
    }

    /**
     * Depends on the views bound in onCreate. With 5 entries, the recycler and card2 show and
     * no_other hides. With 0 entries, the recycler and card2 go GONE and only no_other shows.
     */
    public final void refreshView() {
        if (otherList.size() > 0) {
            otherRecycler.setVisibility(View.VISIBLE);
            noOtherLayout.setVisibility(View.GONE);
            cardLayout.setVisibility(View.VISIBLE);
            OtherAdapter adapter = new OtherAdapter(this, otherList);
            otherRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            otherRecycler.setAdapter(adapter);
            return;
        }
        otherRecycler.setVisibility(View.GONE);
        noOtherLayout.setVisibility(View.VISIBLE);
        cardLayout.setVisibility(View.GONE);
    }

    public void onClick(View v) {
        if (v.getId() == R.id.floating_btn_other) {
            // Starts Add_Other_Activity immediately, sending 0 under "type".
            Intent intent = new Intent(this, Add_Other_Activity.class);
            intent.putExtra("type", 0);
            startActivity(intent);
        }
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        // Reloads the list so entries saved on the add screen appear. This also runs right after
        // onCreate on first start.
        otherList.clear();
        otherList.addAll(dataManager.getAllOthers());
        refreshView();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Handles only the home item, through the base back handling, and returns false either
        // way.
        if (id != android.R.id.home) {
            return false;
        }
        super.onBackPressed();
        return false;
    }
}
