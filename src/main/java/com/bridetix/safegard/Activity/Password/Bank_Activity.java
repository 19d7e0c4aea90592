/*
 * Lists the saved bank entries from DatabaseHelper.getAllBanks in a vertical RecyclerView and lets
 * the user open Add_Bank_Activity to add one. onCreate binds the views, fills bankList and calls
 * refreshView. refreshView either shows the list through a fresh BankAdapter or shows the no_bank
 * panel when the list is empty. onResume repeats the load and refresh, so entries saved on the add
 * screen appear on return. The add screen is started only from the interstitial ad's dismiss
 * callback, never straight from the click.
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
import app.adapter.BankAdapter;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.ads.nativetemplates.TemplateView;
import com.bridetix.safegard.Activity.Add_Bank_Activity;
import com.bridetix.safegard.R;

import database.DatabaseHelper;

import base.BaseActivity;

import app.model.BankDetail;

import java.util.ArrayList;

public class Bank_Activity extends BaseActivity implements View.OnClickListener {

    public FloatingActionButton bankAddButton;
    public DatabaseHelper dataManager;
    public ArrayList<BankDetail> bankList = new ArrayList<>();
    public RecyclerView bankRecycler;
    /**
     * Static, so these two views are shared by every instance of the class and refer to whatever
     * the most recent onCreate bound.
     */
    public static RelativeLayout cardLayout;
    public static LinearLayout noBankLayout;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank);
        TemplateView template = findViewById(R.id.my_template2);
        AdManager.showSmallNativeBanner(this,template);


        // All lookups must finish before refreshView runs, since it touches the recycler and both
        // layouts.
        bankRecycler = findViewById(R.id.bank_recycler);
        noBankLayout = findViewById(R.id.no_bank);
        cardLayout = findViewById(R.id.card2);
        bankAddButton = findViewById(R.id.floating_btn_bank);


        // attach click listener to fab button
        bankAddButton.setOnClickListener(this);

        dataManager = new DatabaseHelper(this);

        // Cleared first so the list holds exactly the rows the database returns, with no leftovers
        // from an earlier load.
        bankList.clear();
        this.bankList.addAll(this.dataManager.getAllBanks());

        refreshView();

        ((ImageView) findViewById(R.id.backButton)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * With 3 banks the recycler and card2 show, no_bank hides, and a new BankAdapter is given
     * bankList itself rather than a copy. With 0 banks it is the reverse and no adapter is set.
     */
    public final void refreshView() {
        if (this.bankList.size() > 0) {
            this.bankRecycler.setVisibility(View.VISIBLE);
            this.noBankLayout.setVisibility(View.GONE);
            this.cardLayout.setVisibility(View.VISIBLE);
            BankAdapter adapter = new BankAdapter(this, this.bankList);
            this.bankRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            this.bankRecycler.setAdapter(adapter);
            return;
        }
        this.noBankLayout.setVisibility(View.VISIBLE);
        this.cardLayout.setVisibility(View.GONE);
        this.bankRecycler.setVisibility(View.GONE);
    }

    public void onClick(View v) {
        if (v.getId() == R.id.floating_btn_bank) {
            // The Intent is built inside onDismiss, so Add_Bank_Activity opens only once AdManager
            // invokes that callback.
            AdManager.showInterstitialAd(Bank_Activity.this, new AdManager.DismissCallback() {
                @Override
                public void onDismiss() {
                    Intent intent = new Intent(Bank_Activity.this, Add_Bank_Activity.class);
                    // Sends the value 0 under the key "type" to the add screen.
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
            });

        }
    }


    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the toolbar home item is handled, by going back. False is returned in both
        // branches.
        if (id != android.R.id.home) {
            return false;
        }
        onBackPressed();
        return false;
    }

    public void onResume() {
        super.onResume();
        // On first start this runs right after onCreate, so the database is read twice. Later it
        // reloads after the add screen closes.
        this.bankList.clear();
        this.bankList.addAll(this.dataManager.getAllBanks());
        this.refreshView();
    }
}
