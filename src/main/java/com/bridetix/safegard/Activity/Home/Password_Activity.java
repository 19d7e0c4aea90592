/*
 * Builds the five category cards, pairing each name with its icon at the same index.
 */
package com.bridetix.safegard.Activity.Home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridetix.safegard.R;

import java.util.ArrayList;
import java.util.Arrays;

import app.adapter.PasswordAdapter;
import base.BaseActivity;

/**
 * The password vault's five categories, each a card with its icon and how many records it holds.
 * The order is the one PasswordAdapter counts in: Social, Email, Debit/Credit Card, Bank, Other.
 */
public class Password_Activity extends BaseActivity {
    public RecyclerView categoryRecycler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        categoryRecycler = findViewById(R.id.password_recycler);
        categoryRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ((ImageView) findViewById(R.id.backButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /** Rebuilt on every return, so the counts follow what the lists added or deleted. */
    @Override
    public void onResume() {
        super.onResume();
        // The names and icons are read by position, so a new category needs its icon added at the
        // same index, and the adapter counts records in this same order.
        ArrayList<String> categories = new ArrayList<>(Arrays.asList("Social", "Email", "Debit/Credit Card", "Bank", "Other"));
        ArrayList<Integer> icons = new ArrayList<>(Arrays.asList(R.drawable.pass_social, R.drawable.pass_email,
                R.drawable.pass_card, R.drawable.pass_bank, R.drawable.pass_other));
        categoryRecycler.setAdapter(new PasswordAdapter(this, categories, icons));
    }
}
