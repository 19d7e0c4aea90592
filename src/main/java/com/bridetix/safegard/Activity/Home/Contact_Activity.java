/*
 * Lists the contacts stored in the local database, lets the user add one by picking a phone
 * contact or through Add_Contact_Activity, and deletes contacts in a selection mode. The contacts
 * field is the in-memory copy of the table: it is reloaded from DatabaseHelper in onCreate,
 * onResume and after each deletion, and showContacts rebuilds the RecyclerView adapter from it
 * every time. Selection state lives in static fields kept in step with ContactAdapter.selectMode,
 * so the options menu, back handling, the delete dialog and onDestroy all reset both flags
 * together. Search runs through the adapter's filter and hands the full list back when the query
 * is blank.
 */
package com.bridetix.safegard.Activity.Home;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ContactAdapter;
import app.ads.AdManager;
import database.DatabaseHelper;
import app.actions.ContactCloseListener;
import model.Contact;
import toast.ToastUtil;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.ads.nativetemplates.TemplateView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.bridetix.safegard.Activity.Add_Contact_Activity;
import com.bridetix.safegard.R;

import java.util.ArrayList;
import java.util.List;

public class Contact_Activity extends base.BaseActivity implements View.OnClickListener {
    public RecyclerView recyclerView;

    public ArrayList<Contact> contacts = new ArrayList<>();
    public ArrayList<Contact> pendingContacts = new ArrayList<>();

    public LinearLayout emptyView;
    public DatabaseHelper database;
    public ContactAdapter adapter;
    public MenuItem searchMenuItem;
    public SearchView searchView;
    public ImageView backButton;
    public FloatingActionButton pickContactFab, createContactFab;
    /**
     * Static, so these hold the views of the most recently created instance of this activity.
     */
    public static FloatingActionsMenu floatingMenu;
    public static FloatingActionButton floatingDelete;

    /**
     * Both selection fields are static and outlive an instance; onDestroy resets only the two mode
     * flags, not selectedContacts.
     */
    public static boolean selectionMode = false;
    public static ArrayList<Contact> selectedContacts = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contact);

        TemplateView template = findViewById(R.id.my_template2);

        // Fills the native ad template near the top of the screen.
        AdManager.showSmallNativeBanner(this, template);

        pickContactFab = findViewById(R.id.fab_contacts);
        createContactFab = findViewById(R.id.fab_create_contact);
        floatingMenu = findViewById(R.id.floating_btn_contact);
        floatingDelete = findViewById(R.id.floating_del_contact);
        recyclerView = findViewById(R.id.contact_recycler);
        emptyView = findViewById(R.id.no_contact);
        backButton = findViewById(R.id.backButton);
        contacts.clear();
        // Kept in a field because onResume, the delete dialog and onActivityResult all reuse this
        // helper.
        database = new DatabaseHelper(Contact_Activity.this);
        contacts.addAll(database.getAllContacts());


        backButton.setOnClickListener(new ContactCloseListener(this));

        // floatingMenu registers this activity as its listener too, but onClick only has a case
        // for the delete button.
        floatingMenu.setOnClickListener(this);
        floatingDelete.setOnClickListener(this);
        // searchMenuItem may still be null at this point, which showContacts checks before
        // touching it.
        showContacts(contacts);
        pickContactFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for READ_CONTACTS each time the pick button is tapped, because the system
                // picker below needs it.
                Dexter.withContext(Contact_Activity.this).withPermissions(Manifest.permission.READ_CONTACTS).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        // A denial is ignored without feedback; only a full grant collapses the
                        // menu and opens the phone-number picker.
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            floatingMenu.collapse();
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                            // Request code 3 is the one onActivityResult checks for.
                            startActivityForResult(intent, 3);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        // Continues the request so the system permission dialog is still shown
                        // when a rationale would be due.
                        permissionToken.continuePermissionRequest();
                    }
                }).check();
            }
        });

        createContactFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigation waits until the interstitial is dismissed; the callback then
                // collapses the menu and opens Add_Contact_Activity with type 0.
                AdManager.showInterstitialAd(Contact_Activity.this, new AdManager.DismissCallback() {
                    @Override
                    public void onDismiss() {
                        floatingMenu.collapse();
                        Intent intent = new Intent(Contact_Activity.this, Add_Contact_Activity.class);
                        intent.putExtra("type", 0);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.select) {
            // The select item does nothing while there are no contacts.
            if (contacts.size() > 0) {
                // Entering selection mode preselects every contact and swaps the add menu for the
                // delete button; leaving clears the selection and swaps them back.
                if (!selectionMode) {
                    selectionMode = true;
                    ContactAdapter.selectMode = true;
                    item.setIcon(getResources().getDrawable(R.drawable.iv_select));
                    selectedContacts.clear();
                    selectedContacts.addAll(contacts);
                    floatingMenu.setVisibility(View.GONE);
                    floatingDelete.setVisibility(View.VISIBLE);
                } else {
                    selectionMode = false;
                    ContactAdapter.selectMode = false;
                    item.setIcon(getResources().getDrawable(R.drawable.iv_unselect));
                    selectedContacts.clear();
                    floatingMenu.setVisibility(View.VISIBLE);
                    floatingDelete.setVisibility(View.GONE);
                }
                // Redraws every row so it reflects the new mode.
                adapter.notifyDataSetChanged();
            }
        }
        // Returns false even when the select item was handled.
        return false;
    }


    /**
     * Visibility depends on the contacts field, not on list. With entries, it builds a new
     * ContactAdapter over list and a new vertical layout manager on every call; with none, it
     * shows the empty view, hides card2 and search, and puts the add menu back in place of the
     * delete button.
     */
    public final void showContacts(ArrayList<Contact> list) {

        if (contacts.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            findViewById(R.id.card2).setVisibility(View.VISIBLE);
            if (searchMenuItem != null) searchMenuItem.setVisible(true);
            adapter = new ContactAdapter(this, list);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            findViewById(R.id.card2).setVisibility(View.GONE);
            floatingDelete.setVisibility(View.GONE);
            floatingMenu.setVisibility(View.VISIBLE);
            if (searchMenuItem != null) searchMenuItem.setVisible(false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_search, menu);
        searchMenuItem = menu.findItem(R.id.menu_search);
        // Search is offered only when there is something to search; later calls to showContacts
        // keep this in step once searchMenuItem is set.
        if (contacts.size() > 0) searchMenuItem.setVisible(true);
        else searchMenuItem.setVisible(false);


        final MenuItem searchItem = menu.findItem(R.id.menu_search);
        searchView = (SearchView) searchItem.getActionView();

        searchView.setQueryHint("Search Contact");

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A blank submit hands the full contacts list back to the adapter; a non-blank
                // submit does nothing here because onQueryTextChange has already filtered.
                if (query.trim().isEmpty()) {
                    adapter.addAll(contacts);
                    adapter.notifyDataSetChanged();
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Blank text restores the full list; anything else goes to the adapter's filter
                // trimmed, so typing " ann " filters on "ann".
                if (query.trim().isEmpty()) {
                    adapter.addAll(contacts);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.getFilter().filter(query.trim());
                }
                return false;
            }
        });
        return true;
    }

    @Override
    public void onBackPressed() {
        // While a selection exists, Back leaves selection mode and restores the add menu instead
        // of closing the screen.
        if (selectedContacts.size() != 0) {
            selectionMode = false;
            ContactAdapter.selectMode = false;
            floatingMenu.setVisibility(View.VISIBLE);
            floatingDelete.setVisibility(View.GONE);
            selectedContacts.clear();
            adapter.notifyDataSetChanged();
        } else {
            // With nothing selected, Back goes to the dispatcher's normal handling.
            getOnBackPressedDispatcher().onBackPressed();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the static flags so the next instance starts out of selection mode.
        selectionMode = false;
        ContactAdapter.selectMode = false;
    }

    @Override
    public void onClick(View view) {
        // Only the delete button is handled here.
        switch (view.getId()) {
            case R.id.floating_del_contact:

                AlertDialog.Builder builder = new AlertDialog.Builder(Contact_Activity.this);
                builder.setTitle("Delete");
                builder.setMessage("Are you sure,you want to delete this contacts?");
                builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Each selected contact is removed from the Contact table by matching its
                        // id against contact_id, so three selected contacts mean three delete
                        // calls. An empty selection only closes the dialog.
                        if (selectedContacts.size() > 0) {
                            for (int i = 0; i < selectedContacts.size(); i++) {
                                String id = selectedContacts.get(i).id;
                                SQLiteDatabase sqLiteDatabase = database.getWritableDatabase();
                                sqLiteDatabase.delete("Contact","contact_id = ?",new String[]{id});
                            }

                            // Reloads from the database instead of editing contacts in place, so
                            // the list shows exactly the rows that remain, then leaves selection
                            // mode.
                            contacts.clear();
                            contacts.addAll(database.getAllContacts());
                            showContacts(contacts);
                            ContactAdapter.selectMode = false;
                            selectionMode = false;
                            selectedContacts.clear();
                            floatingDelete.setVisibility(View.GONE);
                            floatingMenu.setVisibility(View.VISIBLE);
                        }
                        dialog.dismiss();
                    }
                });

                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                // Nothing is deleted until the user confirms with the Delete button.
                builder.create().show();
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        // Reloads every time the screen returns, so contacts saved by Add_Contact_Activity appear;
        // on first launch this repeats the load already done in onCreate.
        contacts.clear();
        contacts.addAll(database.getAllContacts());
        showContacts(contacts);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the picker request that came back with RESULT_OK is handled; a
        // cancelled pick does nothing.
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                // The returned URI points at a phone row; the projection reads its number, its row
                // _ID and the display name, and only the first row is used.
                Cursor cursor = getContentResolver().query(data.getData(), new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone._ID, ContactsContract.Contacts.DISPLAY_NAME}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    int nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                    // The phone row's _ID, not a contact-level id, becomes the id of the stored
                    // Contact.
                    int idIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID);
                    String number = cursor.getString(phoneIndex);
                    String name = cursor.getString(nameIndex);
                    String id = cursor.getString(idIndex);
                    // Writes the picked name, number and id to standard output.
                    System.out.println("SELECTED CONTACT : " + name);
                    System.out.println("SELECTED CONTACT : " + number);
                    System.out.println("SELECTED CONTACT : " + id);
                    Contact contact = new Contact();
                    contact.id = id;
                    contact.name = name;
                    contact.number = number;
                    // The check depends on Contact's equality. On a match it shows a toast and
                    // stores nothing; otherwise the contact is saved to the database, appended to
                    // contacts and the list is redrawn.
                    if (contacts.contains(contact)) {
                        int duration = ToastUtil.duration;
                        ToastUtil.makeText(this, "Contact already exists", Toast.LENGTH_SHORT, 10, true).show();
                    } else {
                        database.addContact(contact);
                        contacts.add(contact);
                        showContacts(contacts);
                    }
                }
                cursor.close();

            }
        }
    }


}
