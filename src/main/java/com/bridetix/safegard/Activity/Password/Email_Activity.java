/*
 * Displays the saved email entries from DatabaseHelper.getAllEmails in a vertical RecyclerView,
 * with a button that opens Add_Email_Activity. onCreate binds the views, loads emailList and calls
 * refreshView. refreshView shows either the list through a new EmailAdapter or the no_email panel
 * when nothing is stored. onResume reloads and refreshes, so entries added on the next screen show
 * up on return. Unlike the bank and card screens, the add button here starts the add screen
 * directly, without an interstitial ad.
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
import app.adapter.EmailAdapter;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.ads.nativetemplates.TemplateView;
import com.bridetix.safegard.Activity.Add_Email_Activity;
import com.bridetix.safegard.R;

import database.DatabaseHelper;

import base.BaseActivity;

import model.Email;

import java.util.ArrayList;

public class Email_Activity extends BaseActivity implements View.OnClickListener {
    public FloatingActionButton emailAddButton;
    public DatabaseHelper dataManager;
    public ArrayList<Email> emailList = new ArrayList<>();
    public RecyclerView emailRecycler;
    /**
     * Static, so every instance of this class shares these views, and each onCreate overwrites
     * them.
     */
    public static RelativeLayout cardLayout;
    public static LinearLayout noEmailLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email);
        TemplateView nativeBanner = findViewById(R.id.my_template2);
        AdManager.showSmallNativeBanner(this, nativeBanner);

        emailRecycler = findViewById(R.id.email_recycler);
        noEmailLayout = findViewById(R.id.no_email);
        cardLayout = findViewById(R.id.card2);
        emailAddButton = findViewById(R.id.floating_btn_email);

        // Created before the first load. onResume relies on this same helper.
        dataManager = new DatabaseHelper(this);

        // Clear then add, so the list mirrors the database exactly.
        emailList.clear();
        emailList.addAll(dataManager.getAllEmails());

        emailAddButton.setOnClickListener(this);

        refreshView();



        ((ImageView) findViewById(R.id.backButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow ends the activity with finish() rather than going through
                // onBackPressed.
                finish();
            }
        });
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the home item is handled, by calling the base back handling. Both paths return
        // false.
        if (id != android.R.id.home) {
            return false;
        }
        super.onBackPressed();
        return false;

    }

    /**
     * For 4 emails, email_recycler and card2 show, no_email hides, and a fresh EmailAdapter wraps
     * emailList. For 0 emails, only no_email is visible and the old adapter is left in place.
     */
    public final void refreshView() {
        if (emailList.size() > 0) {
            emailRecycler.setVisibility(View.VISIBLE);
            noEmailLayout.setVisibility(View.GONE);
            cardLayout.setVisibility(View.VISIBLE);
            EmailAdapter adapter = new EmailAdapter(this, emailList);
            emailRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            emailRecycler.setAdapter(adapter);
            return;
        } else {
            emailRecycler.setVisibility(View.GONE);
            noEmailLayout.setVisibility(View.VISIBLE);
            cardLayout.setVisibility(View.GONE);
            return;
        }
    }

    public void onClick(View v) {
        if (v.getId() == R.id.floating_btn_email) {
            // Opens Add_Email_Activity at once on a tap, passing 0 under the "type" key.
            Intent intent = new Intent(this, Add_Email_Activity.class);
            intent.putExtra("type", 0);
            startActivity(intent);
        }
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        // Reloads after returning from the add screen. On first start it also runs right after
        // onCreate.
        emailList.clear();
        emailList.addAll(dataManager.getAllEmails());
        refreshView();
    }
}
