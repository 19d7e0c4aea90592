/*
 * Robolectric tests for the category screen and the five record list screens (social, email, card,
 * bank, other). Each list test takes one record through its whole life. It is added from the
 * list's floating button and form, edited from the row menu, opened read-only by tapping the row,
 * and deleted through the menu and its confirm dialog, after which the database must be empty.
 * RecordListFlow keeps one list activity running while each form is built as its own activity from
 * the intent the list started, so rows are read back only after the list is resumed. pickMonth and
 * textViews drive the card form's month picker dialog.
 */
package com.bridetix.safegard.Activity.Password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bridetix.safegard.Activity.Add_Bank_Activity;
import com.bridetix.safegard.Activity.Add_Card_Activity;
import com.bridetix.safegard.Activity.Add_Email_Activity;
import com.bridetix.safegard.Activity.Add_Other_Activity;
import com.bridetix.safegard.Activity.Add_Social_Activity;
import com.bridetix.safegard.Activity.Bankdetail_Activity;
import com.bridetix.safegard.Activity.Home.Password_Activity;
import com.bridetix.safegard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import database.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class PasswordListsTest {
    /**
     * Ids of the social form fields in the order fill expects their values: type, name, email,
     * then password.
     */
    private static final int[] SOCIAL = {R.id.add_social_type, R.id.add_social_name, R.id.add_social_email, R.id.add_social_password};

    @Test
    public void categoryCardShowsItsCountAndOpensItsList() {
        // The record is saved straight through the form with no list screen open, so the category
        // screen built afterwards can learn of it only from stored data.
        Intent add = new Intent(RuntimeEnvironment.getApplication(), Add_Social_Activity.class);
        Add_Social_Activity form = RecordListFlow.open(Add_Social_Activity.class, add);
        RecordListFlow.fill(form, SOCIAL, "Twitter", "me", "me@example.com", "secret");
        form.findViewById(R.id.social_save).performClick();

        RecordListFlow<Password_Activity> categories = new RecordListFlow<>(Password_Activity.class, R.id.password_recycler);
        // Five category rows are expected, one per record list screen; row 0 is Social with a
        // count of 1 after the single save.
        assertEquals(5, categories.recycler().getAdapter().getItemCount());
        assertEquals("Social", categories.rowText(0, R.id.pass_name));
        assertEquals("1", categories.rowText(0, R.id.pass_count));
        // Nothing was saved in row 1's category, so its count view is expected to be hidden rather
        // than showing 0.
        assertEquals(View.GONE, categories.row(1).findViewById(R.id.pass_count).getVisibility());

        // Tapping row 3 is expected to open the bank list.
        Intent opened = categories.tapAndFollow(categories.row(3));
        assertEquals(Bank_Activity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void socialAccountsAddEditViewDelete() {
        RecordListFlow<Social_Activity> flow = new RecordListFlow<>(Social_Activity.class, R.id.social_recycler);
        Intent add = flow.tapAndFollow(flow.list.get().findViewById(R.id.floating_btn_social));
        // The add button sends type 0; the edit menu item below sends type 1 to the same form
        // class, which then labels its save button Update.
        assertEquals(0, add.getIntExtra("type", -1));
        Add_Social_Activity form = RecordListFlow.open(Add_Social_Activity.class, add);
        RecordListFlow.fill(form, SOCIAL, "Twitter", "me", "me@example.com", "secret");
        form.findViewById(R.id.social_save).performClick();
        // A successful save finishes the form, as a user would be returned to the list.
        assertTrue(form.isFinishing());
        assertEquals("me", flow.rowText(0, R.id.social_show_name));

        // The password shows and hides with each tap on its field.
        EditText password = form.findViewById(R.id.add_social_password);
        // A single ACTION_UP event at (0, 0) counts as the tap; a null transformation method
        // afterwards means the password is drawn as plain text.
        password.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        assertNull(password.getTransformationMethod());

        Intent edit = flow.menu(0, R.id.social_option, R.id.menu_edit);
        assertEquals(1, edit.getIntExtra("type", -1));
        Add_Social_Activity editor = RecordListFlow.open(Add_Social_Activity.class, edit);
        assertEquals("Update", ((TextView) editor.findViewById(R.id.social_save)).getText().toString());
        ((EditText) editor.findViewById(R.id.add_social_name)).setText("me2");
        editor.findViewById(R.id.social_save).performClick();
        // Editing must update the one record in place, so the count stays 1 rather than becoming
        // 2.
        assertEquals(1, flow.recycler().getAdapter().getItemCount());
        assertEquals("me2", flow.rowText(0, R.id.social_show_name));

        // Tapping the row itself, not its menu, opens the same form class in read-only mode.
        Intent view = flow.tapAndFollow(flow.row(0));
        RecordListFlow.assertReadOnly(RecordListFlow.open(Add_Social_Activity.class, view), R.id.social_save, SOCIAL);

        flow.delete(0, R.id.social_option, R.id.menu_delete);
        assertTrue(new DatabaseHelper(flow.list.get()).getAllSocials().isEmpty());
        // With the last record deleted, the list shows its empty-state view.
        assertEquals(View.VISIBLE, flow.list.get().findViewById(R.id.no_social).getVisibility());
    }

    @Test
    public void emailsAddEditViewDelete() {
        // Field order matches the values given to fill below: name, address, password.
        int[] fields = {R.id.add_email_name, R.id.add_email_address, R.id.add_email_password};
        RecordListFlow<Email_Activity> flow = new RecordListFlow<>(Email_Activity.class, R.id.email_recycler);
        Add_Email_Activity form = RecordListFlow.open(Add_Email_Activity.class, flow.tapAndFollow(flow.list.get().findViewById(R.id.floating_btn_email)));
        RecordListFlow.fill(form, fields, "Work", "me@work.example", "pw");
        form.findViewById(R.id.email_save).performClick();
        // Email rows show the address, not the name.
        assertEquals("me@work.example", flow.rowText(0, R.id.email_id));

        Add_Email_Activity editor = RecordListFlow.open(Add_Email_Activity.class, flow.menu(0, R.id.email_option, R.id.menu_edit));
        ((EditText) editor.findViewById(R.id.add_email_address)).setText("new@work.example");
        editor.findViewById(R.id.email_save).performClick();
        assertEquals(1, flow.recycler().getAdapter().getItemCount());
        assertEquals("new@work.example", flow.rowText(0, R.id.email_id));

        RecordListFlow.assertReadOnly(RecordListFlow.open(Add_Email_Activity.class, flow.tapAndFollow(flow.row(0))), R.id.email_save, fields);

        flow.delete(0, R.id.email_option, R.id.menu_delete);
        assertTrue(new DatabaseHelper(flow.list.get()).getAllEmails().isEmpty());
    }

    /** Picks a month in the open month picker and confirms. */
    private static void pickMonth(String month) {
        // The whole content of the latest dialog is searched, so the month picker must be the
        // dialog opened last. Every text view whose text equals the label is clicked, and the
        // label must match exactly, such as "Mar".
        View content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        for (TextView view : textViews(content)) {
            if (view.getText().toString().equals(month)) {
                view.performClick();
            }
        }
        // A second pass finds the confirm button by its OK label; it must be a Button, so a plain
        // text view that reads OK is skipped.
        for (TextView view : textViews(content)) {
            if (view instanceof Button && view.getText().toString().equals("OK")) {
                view.performClick();
            }
        }
    }

    /**
     * Collects text views depth-first, parent before children; Buttons are included because Button
     * extends TextView, which is why pickMonth checks instanceof Button. A view that is neither a
     * TextView nor a ViewGroup adds nothing.
     */
    private static List<TextView> textViews(View root) {
        List<TextView> found = new ArrayList<>();
        if (root instanceof TextView) {
            found.add((TextView) root);
        } else if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(textViews(group.getChildAt(i)));
            }
        }
        return found;
    }

    @Test
    public void cardsAddWithPickedExpiryEditViewDelete() {
        // Bank name, type, number, holder, PIN and CVV, in the order of the values passed to fill;
        // the expiry is set only through the picker.
        int[] fields = {R.id.card_bank_name, R.id.card_type, R.id.card_number, R.id.card_holder, R.id.card_pin, R.id.card_cvv};
        RecordListFlow<Card_Activity> flow = new RecordListFlow<>(Card_Activity.class, R.id.card_recycler);
        Add_Card_Activity form = RecordListFlow.open(Add_Card_Activity.class, flow.tapAndFollow(flow.list.get().findViewById(R.id.floating_btn_card)));
        RecordListFlow.fill(form, fields, "HDFC", "Visa", "4111", "Me", "1234", "999");

        // Without an expiry the card is refused with a toast.
        form.findViewById(R.id.card_save).performClick();
        // Idling runs whatever the click posted to the main looper before the toast is read.
        RecordListFlow.idle();
        assertEquals("Select card expire date", ShadowToast.getTextOfLatestToast());
        // The refused card keeps the form open.
        assertFalse(form.isFinishing());

        form.findViewById(R.id.card_date).performClick();
        pickMonth("Mar");
        String expiry = ((TextView) form.findViewById(R.id.card_date)).getText().toString();
        // Picking "Mar" must give 03, a slash and four digits; only the month is checked exactly
        // because the test never picks a year.
        assertTrue(expiry, expiry.matches("03/\\d{4}"));
        form.findViewById(R.id.card_save).performClick();
        RecordListFlow.idle();
        // The list row shows the expiry text exactly as the form displayed it.
        assertEquals(expiry, flow.rowText(0, R.id.card_expdt));

        Add_Card_Activity editor = RecordListFlow.open(Add_Card_Activity.class, flow.menu(0, R.id.card_option, R.id.menu_edit));
        // The editor opens with the saved card number already filled in.
        assertEquals("4111", ((EditText) editor.findViewById(R.id.card_number)).getText().toString());
        editor.findViewById(R.id.card_date).performClick();
        pickMonth("Nov");
        editor.findViewById(R.id.card_save).performClick();
        RecordListFlow.idle();
        assertEquals(1, flow.recycler().getAdapter().getItemCount());
        // Picking "Nov" in the editor changes the stored month to 11; the year part is not
        // compared.
        assertTrue(flow.rowText(0, R.id.card_expdt).startsWith("11/"));

        RecordListFlow.assertReadOnly(RecordListFlow.open(Add_Card_Activity.class, flow.tapAndFollow(flow.row(0))), R.id.card_save, fields);

        flow.delete(0, R.id.card_option, R.id.menu_delete);
        assertTrue(new DatabaseHelper(flow.list.get()).getAllCards().isEmpty());
    }

    @Test
    public void banksAddEditViewDetailDelete() {
        // Name, IFSC, account number and link, matching the values below.
        int[] fields = {R.id.add_bank_name, R.id.add_bank_ifsc, R.id.add_bank_account, R.id.add_bank_link};
        RecordListFlow<Bank_Activity> flow = new RecordListFlow<>(Bank_Activity.class, R.id.bank_recycler);
        Add_Bank_Activity form = RecordListFlow.open(Add_Bank_Activity.class, flow.tapAndFollow(flow.list.get().findViewById(R.id.floating_btn_bank)));
        RecordListFlow.fill(form, fields, "Big Bank", "BB0001", "12345", "https://bank.example");
        form.findViewById(R.id.bank_save).performClick();
        assertEquals("BB0001", flow.rowText(0, R.id.ifsccode));

        Add_Bank_Activity editor = RecordListFlow.open(Add_Bank_Activity.class, flow.menu(0, R.id.bank_option, R.id.menu_edit));
        ((EditText) editor.findViewById(R.id.add_bank_account)).setText("67890");
        editor.findViewById(R.id.bank_save).performClick();
        assertEquals(1, flow.recycler().getAdapter().getItemCount());
        assertEquals("67890", flow.rowText(0, R.id.account_number));

        RecordListFlow.assertReadOnly(RecordListFlow.open(Add_Bank_Activity.class, flow.tapAndFollow(flow.row(0))), R.id.bank_save, fields);

        // The view menu item opens the bank detail screen, a separate activity from the read-only
        // form reached by tapping the row.
        Intent detail = flow.menu(0, R.id.bank_option, R.id.menu_view);
        Bankdetail_Activity details = RecordListFlow.open(Bankdetail_Activity.class, detail);
        assertEquals("Big Bank", ((TextView) details.findViewById(R.id.bank_title)).getText().toString());
        // The copy button is expected to put the bank name on the clipboard as the first item of
        // the primary clip.
        details.findViewById(R.id.bank_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Big Bank", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Registers a made-up browser activity for an ACTION_VIEW of the saved link, so the
        // package manager reports a handler for that URL before the link is tapped.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(details.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://bank.example")), browser);
        details.findViewById(R.id.bank_link).performClick();
        // The started intent is checked only by its data URI, which must equal the link saved with
        // the record.
        assertEquals(Uri.parse("https://bank.example"), shadowOf(details).getNextStartedActivity().getData());

        flow.delete(0, R.id.bank_option, R.id.menu_delete);
        assertTrue(new DatabaseHelper(flow.list.get()).getAllBanks().isEmpty());
    }

    @Test
    public void otherRecordsAddEditViewDeleteAndTitleIsRequired() {
        RecordListFlow<Other_Activity> flow = new RecordListFlow<>(Other_Activity.class, R.id.other_recycler);
        Add_Other_Activity form = RecordListFlow.open(Add_Other_Activity.class, flow.tapAndFollow(flow.list.get().findViewById(R.id.floating_btn_other)));
        // Saving with an empty title must set an error on the title field and keep the form open.
        form.findViewById(R.id.other_save).performClick();
        assertEquals("Enter other title", ((EditText) form.findViewById(R.id.other_title)).getError().toString());
        assertFalse(form.isFinishing());

        RecordListFlow.fill(form, new int[]{R.id.other_title, R.id.other1}, "Wifi", "pass123");
        form.findViewById(R.id.other_save).performClick();
        assertEquals("Wifi", flow.rowText(0, R.id.other_title));

        Add_Other_Activity editor = RecordListFlow.open(Add_Other_Activity.class, flow.menu(0, R.id.other_option, R.id.menu_edit));
        ((EditText) editor.findViewById(R.id.other_title)).setText("Home wifi");
        editor.findViewById(R.id.other_save).performClick();
        assertEquals(1, flow.recycler().getAdapter().getItemCount());
        assertEquals("Home wifi", flow.rowText(0, R.id.other_title));

        Add_Other_Activity viewer = RecordListFlow.open(Add_Other_Activity.class, flow.tapAndFollow(flow.row(0)));
        RecordListFlow.assertReadOnly(viewer, R.id.other_save, R.id.other_title, R.id.other1);
        // The second value field was never filled and is expected to be hidden in view mode.
        assertEquals(View.GONE, viewer.findViewById(R.id.other2).getVisibility());

        flow.delete(0, R.id.other_option, R.id.menu_delete);
        assertTrue(new DatabaseHelper(flow.list.get()).getAllOthers().isEmpty());
    }
}
