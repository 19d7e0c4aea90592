/*
 * Shows one bank entry from the launching intent: its "name" extra becomes the title and its
 * "link" extra the website text, while a native ad fills the ad slot. Tapping the copy icon puts
 * the shown title on the clipboard. Tapping the link icon opens the link in any app that handles a
 * view intent. The back button goes through the back-press dispatcher.
 */
package com.bridetix.safegard.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.ads.nativetemplates.TemplateView;
import com.bridetix.safegard.R;

import app.ads.AdManager;
import toast.ToastUtil;
import androidx.appcompat.app.AppCompatActivity;

public class Bankdetail_Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Both are read from the intent extras in onCreate and are null when the matching extra is
     * absent.
     */
    public String name, link;
    public TextView title, website;
    public ImageView imageCopy, imageLink;
    public ImageView backButton;

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * The if-chain handles copy and link, then the switch handles back; the ids differ, so at most
     * one branch acts on a click.
     */
    @Override
    public void onClick(View view) {
        String string;
        int i = view.getId();
        if (i == R.id.bank_copy) {
            ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE))
                    .setPrimaryClip(ClipData.newPlainText("label", title.getText().toString().trim()));
            string = "Text Copied...!";
            ToastUtil.makeText(this, string, Toast.LENGTH_SHORT, 10, true).show();
        } else if (i == R.id.bank_link) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(link));
            // resolveActivity returns null when no installed app can open the URI, so the toast is
            // shown instead of startActivity throwing ActivityNotFoundException.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                string = "Not Valid Website...!";
                ToastUtil.makeText(this, string, Toast.LENGTH_SHORT, 10, true).show();
            }
        }

        switch (view.getId()) {
            case R.id.backButton:
                getOnBackPressedDispatcher().onBackPressed();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankdetail);

        TemplateView templateView = findViewById(R.id.my_template);
        ImageView bannerImg = findViewById(R.id.bannerimg);
        FrameLayout frameLayout = findViewById(R.id.framcustom);
        RelativeLayout relativeLayout = findViewById(R.id.ad_rl);
        // AdManager receives the template, its container, the fallback image and the custom frame,
        // and fills them before the content views are wired.
        AdManager.showNativeAd(this, templateView, relativeLayout, bannerImg, frameLayout);

        title = findViewById(R.id.bank_title);
        website = findViewById(R.id.bank_website);
        imageCopy = findViewById(R.id.bank_copy);
        imageLink = findViewById(R.id.bank_link);

        backButton = findViewById(R.id.backButton);

        name = getIntent().getStringExtra("name");
        link = getIntent().getStringExtra("link");

        title.setText(name);
        website.setText(link);
        // All three clickable views share this activity as listener, so onClick tells them apart
        // only by view id.
        imageCopy.setOnClickListener(this);
        imageLink.setOnClickListener(this);

        backButton.setOnClickListener(this);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Both paths return false, so the item is reported as not consumed even after the back
        // press has run.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return false;
        }

        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
