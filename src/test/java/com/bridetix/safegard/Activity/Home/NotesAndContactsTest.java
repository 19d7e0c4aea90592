/*
 * Robolectric tests that drive the notes and contacts screens through their UI. Each form activity
 * is built from the intent the list activity tried to start, filled in and saved; the list is then
 * paused and resumed and checked against its rows and against DatabaseHelper. Helpers idle the
 * main looper, force a layout so RecyclerView binds its view holders, and press the positive
 * button of the latest dialog. The contacts test grants READ_CONTACTS and installs PhoneContacts
 * so that a picked contact can be imported.
 */
package com.bridetix.safegard.Activity.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bridetix.safegard.Activity.Add_Contact_Activity;
import com.bridetix.safegard.Activity.Add_Note_Activity;
import com.bridetix.safegard.R;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import database.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class NotesAndContactsTest {
    /**
     * Runs the tasks posted to the main looper; clicks and resumes post work, so assertions that
     * follow them need this first.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A RecyclerView in a test has no parent to size it. The exact 1080x1920 measure and layout
     * make it create and bind holders; without them, findViewHolderForAdapterPosition returns
     * null.
     */
    private static RecyclerView laidOut(Activity activity, int id) {
        idle();
        RecyclerView recycler = activity.findViewById(id);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler;
    }

    private static View row(Activity activity, int recyclerId, int position) {
        // The position must fall inside the laid-out 1080x1920 area, or the holder is null and
        // itemView throws.
        return laidOut(activity, recyclerId).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The latest dialog must be an AppCompat AlertDialog, or the cast fails.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Writes the note, then its title in the title dialog. */
    private static void saveNote(Add_Note_Activity form, String text, String title) {
        ((EditText) form.findViewById(R.id.note)).setText(text);
        form.findViewById(R.id.addButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.note_title)).setText(title);
        // Pressing done in the title dialog saves the note and finishes the form.
        dialog.findViewById(R.id.done).performClick();
    }

    @Test
    public void notesAddEditSelectDelete() {
        ActivityController<Note_Activity> list = Robolectric.buildActivity(Note_Activity.class).setup();
        // With an empty database, the no_note placeholder is shown.
        assertEquals(View.VISIBLE, list.get().findViewById(R.id.no_note).getVisibility());
        list.get().findViewById(R.id.floating_btn_note).performClick();
        // Robolectric only records started activities, so the test builds Add_Note_Activity itself
        // from the captured intent.
        Intent add = shadowOf(list.get()).getNextStartedActivity();
        Add_Note_Activity form = Robolectric.buildActivity(Add_Note_Activity.class, add).setup().get();

        // Empty text is refused before any title is asked; an empty title is refused too.
        form.findViewById(R.id.addButton).performClick();
        assertEquals("Enter Some Notes...", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.note)).setText("buy milk");
        form.findViewById(R.id.addButton).performClick();
        // Pressing done with the title left empty raises a toast and leaves the form open.
        ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
        assertEquals("Enter Title...", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // Cancel closes the dialog, so saveNote's getLatestDialog gets the fresh dialog it opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        saveNote(form, "buy milk", "Shopping");
        assertTrue(form.isFinishing());

        // Pausing and resuming reloads the list from the database; only then does the saved note
        // show up.
        list.pause().resume();
        View row = row(list.get(), R.id.note_recycler, 0);
        assertEquals("Shopping", ((TextView) row.findViewById(R.id.note_title)).getText().toString());
        assertEquals("Date: " + new SimpleDateFormat("dd-MM-yyyy").format(new Date()),
                ((TextView) row.findViewById(R.id.note_date)).getText().toString());

        // Tapping a row opens the editor on that note, and saving there updates it in place: the
        // item count below stays at 1.
        row.performClick();
        Add_Note_Activity editor = Robolectric.buildActivity(Add_Note_Activity.class, shadowOf(list.get()).getNextStartedActivity()).setup().get();
        assertEquals("buy milk", ((EditText) editor.findViewById(R.id.note)).getText().toString());
        saveNote(editor, "buy oat milk", "Groceries");
        list.pause().resume();
        assertEquals(1, laidOut(list.get(), R.id.note_recycler).getAdapter().getItemCount());
        assertEquals("buy oat milk", new DatabaseHelper(list.get()).getAllNotes().get(0).note);

        // A long click starts selection mode; selectedNotes is static on Note_Activity, so the
        // test reads it from the class.
        row(list.get(), R.id.note_recycler, 0).performLongClick();
        assertEquals(1, Note_Activity.selectedNotes.size());
        assertEquals(View.VISIBLE, list.get().findViewById(R.id.floating_del_note).getVisibility());
        list.get().findViewById(R.id.floating_del_note).performClick();
        // Confirming removes the selected note from the database, and the placeholder comes back.
        confirm();
        assertTrue(new DatabaseHelper(list.get()).getAllNotes().isEmpty());
        assertEquals(View.VISIBLE, list.get().findViewById(R.id.no_note).getVisibility());
    }

    /** The phone's contacts provider, holding one phone row. */
    public static class PhoneContacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone._ID, ContactsContract.Contacts.DISPLAY_NAME});
            cursor.addRow(new Object[]{"555 0101", "77", "Bob"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Starts an import and feeds the contact pick back by hand. fab_contacts asks Dexter for
     * permission; Dexter starts DexterActivity, and building it lets Dexter report the permission
     * already granted. The screen then starts an ACTION_PICK for a result, which is answered with
     * a contacts data URI ending in 77.
     */
    private static void importBob(Contact_Activity activity) {
        activity.findViewById(R.id.fab_contacts).performClick();
        idle();
        // Dexter starts its activity from the application context, so the intent is read from the
        // application's shadow and not the activity's.
        Intent dexter = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(DexterActivity.class, dexter).setup();
        idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Robolectric does not return results by itself, so onActivityResult is called with the
        // recorded request code.
        activity.onActivityResult(pick.requestCode, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/data/77")));
        idle();
    }

    @Test
    public void contactsAddSearchImportDelete() {
        ActivityController<Contact_Activity> list = Robolectric.buildActivity(Contact_Activity.class).setup();
        Contact_Activity contacts = list.get();
        contacts.findViewById(R.id.fab_create_contact).performClick();
        idle();
        Add_Contact_Activity form = Robolectric.buildActivity(Add_Contact_Activity.class, shadowOf(contacts).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.name)).setText("Alice");
        ((EditText) form.findViewById(R.id.number)).setText("98765 call");
        form.findViewById(R.id.contact_save).performClick();
        idle();
        assertEquals("Please enter valid number..", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.number)).setText("9876543210");
        form.findViewById(R.id.contact_save).performClick();
        idle();
        // A ten-digit number saves and finishes the form.
        assertTrue(form.isFinishing());

        // The permission and the provider have to be in place before importBob, or the pick flow
        // never reaches PhoneContacts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(PhoneContacts.class, "com.android.contacts");
        // Pause and resume reload the list so that Alice is shown before the import.
        list.pause().resume();
        importBob(contacts);
        // Alice plus the imported Bob makes two rows.
        assertEquals(2, new DatabaseHelper(contacts).getAllContacts().size());
        // Importing the same contact again is refused with a toast, and the row count stays at 2.
        importBob(contacts);
        assertEquals("Contact already exists", ShadowToast.getTextOfLatestToast());
        assertEquals(2, new DatabaseHelper(contacts).getAllContacts().size());

        // "ali" matches "Alice" despite the capital letter, so the filter ignores case.
        contacts.searchView.setQuery("ali", false);
        idle();
        assertEquals(1, laidOut(contacts, R.id.contact_recycler).getAdapter().getItemCount());
        contacts.searchView.setQuery("nobody", false);
        idle();
        assertEquals(0, laidOut(contacts, R.id.contact_recycler).getAdapter().getItemCount());
        // An empty query restores both rows, and the activity's own contacts list was never
        // reduced by the filter.
        contacts.searchView.setQuery("", false);
        idle();
        assertEquals(2, laidOut(contacts, R.id.contact_recycler).getAdapter().getItemCount());
        assertEquals(2, contacts.contacts.size());

        // Position 1 is the imported contact, as the single remaining "Alice" at the end shows.
        // The long press goes to contact_back inside the row.
        row(contacts, R.id.contact_recycler, 1).findViewById(R.id.contact_back).performLongClick();
        assertEquals(View.VISIBLE, contacts.findViewById(R.id.floating_del_contact).getVisibility());
        contacts.findViewById(R.id.floating_del_contact).performClick();
        confirm();
        assertEquals(1, new DatabaseHelper(contacts).getAllContacts().size());
        assertEquals("Alice", new DatabaseHelper(contacts).getAllContacts().get(0).name);
    }
}
