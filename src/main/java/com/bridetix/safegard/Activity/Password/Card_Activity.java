/*
 * Shows the saved cards from DatabaseHelper.getAllCards as a vertical list and offers a button
 * that leads to Add_Card_Activity. onCreate binds the views, loads cardList and calls refreshView.
 * refreshView switches between the list with a new CardAdapter and the no_card panel, depending on
 * whether any card exists. onResume reloads from the database and refreshes, so a card added on
 * the next screen is listed on return. The add screen opens only after the interstitial ad's
 * dismiss callback fires.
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
import app.adapter.CardAdapter;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.ads.nativetemplates.TemplateView;
import com.bridetix.safegard.Activity.Add_Card_Activity;
import com.bridetix.safegard.R;

import database.DatabaseHelper;

import base.BaseActivity;

import model.CardItem;

import java.util.ArrayList;

public class Card_Activity extends BaseActivity implements View.OnClickListener {
    public DatabaseHelper dataManager;
    public ArrayList<CardItem> cardList = new ArrayList<>();
    /**
     * Static fields, shared across all instances of this class and rebound by each onCreate.
     */
    public static RelativeLayout cardLayout;
    public static LinearLayout noCardLayout;
    public FloatingActionButton cardAddButton;
    public RecyclerView cardRecycler;

    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);
        TemplateView nativeBanner = findViewById(R.id.my_template2);
        AdManager.showSmallNativeBanner(this, nativeBanner);

        cardRecycler = findViewById(R.id.card_recycler);
        noCardLayout = findViewById(R.id.no_card);
        cardLayout = findViewById(R.id.card2);
        cardAddButton = findViewById(R.id.floating_btn_card);

        // Must be created before the load below and before onResume, which both call getAllCards
        // on it.
        dataManager = new DatabaseHelper(this);

        // Clearing keeps the list equal to the database contents instead of appending a second
        // copy.
        cardList.clear();
        cardList.addAll(dataManager.getAllCards());

        cardAddButton.setOnClickListener(this);

        refreshView();

        ((ImageView)findViewById(R.id.backButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Expects the views from onCreate. For a list of 2 cards, card_recycler and card2 become
     * visible, no_card goes GONE, and a new adapter over cardList is attached. For an empty list
     * only no_card stays visible.
     */
    public final void refreshView() {
        if (cardList.size() > 0) {
            cardRecycler.setVisibility(View.VISIBLE);
            noCardLayout.setVisibility(View.GONE);
            cardLayout.setVisibility(View.VISIBLE);
            CardAdapter adapter = new CardAdapter(this, cardList);
            cardRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            cardRecycler.setAdapter(adapter);
            return;
        } else {
            noCardLayout.setVisibility(View.VISIBLE);
            cardLayout.setVisibility(View.GONE);
            cardRecycler.setVisibility(View.GONE);
            return;
        }
    }

    public void onClick(View v) {
        if (v.getId() == R.id.floating_btn_card) {

            // startActivity sits in onDismiss, so nothing opens until AdManager calls the
            // callback.
            AdManager.showInterstitialAd(Card_Activity.this, new AdManager.DismissCallback() {
                @Override
                public void onDismiss() {
                    Intent intent = new Intent(Card_Activity.this, Add_Card_Activity.class);
                    // Passes 0 under the "type" key to Add_Card_Activity.
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
            });

        }
    }


    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Any item other than the home arrow is left unhandled. The home arrow triggers
        // onBackPressed, and the method returns false in both cases.
        if (id != android.R.id.home) {
            return false;
        }
        onBackPressed();
        return false;
    }

    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one right after onCreate, so changes made
        // on the add screen are shown.
        cardList.clear();
        cardList.addAll(dataManager.getAllCards());
        refreshView();
    }
}
