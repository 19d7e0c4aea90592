/*
 * A test helper that owns one running list activity and acts on it through Robolectric shadows. It
 * taps views and collects the intents they start, lays out the RecyclerView so rows can be read,
 * picks popup menu items and confirms delete dialogs. Forms are not held by an instance: the
 * static open, fill and assertReadOnly build and check them from captured intents. Each action
 * ends with idle, so posted main-looper work has run before the caller checks anything.
 */
package com.bridetix.safegard.Activity.Password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Drives a password list and its form the way a user does: the add button, row taps, the row menu. */
public class RecordListFlow<L extends Activity> {
    /**
     * The list activity is created, started and resumed once and reused for every step of a test;
     * tests also read it directly.
     */
    final ActivityController<L> list;
    private final int recyclerId;

    RecordListFlow(Class<L> listClass, int recyclerId) {
        this.list = Robolectric.buildActivity(listClass).setup();
        this.recyclerId = recyclerId;
    }

    /**
     * Robolectric's main looper runs posted tasks only when told to, so this flushes every task
     * that is due.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view, lets the ad gate finish, and gives the screen it started. */
    Intent tapAndFollow(View view) {
        view.performClick();
        idle();
        Intent next = shadowOf(list.get()).getNextStartedActivity();
        // A tap that starts nothing fails the test here rather than later with a null intent.
        assertNotNull(next);
        return next;
    }

    static <F extends Activity> F open(Class<F> formClass, Intent intent) {
        // setup runs the full create, start and resume sequence, so the form's views can be used
        // at once.
        return Robolectric.buildActivity(formClass, intent).setup().get();
    }

    static void fill(Activity form, int[] ids, String... values) {
        // ids and values are paired by index; fewer values than ids throws, and extra values are
        // ignored.
        for (int i = 0; i < ids.length; i++) {
            ((EditText) form.findViewById(ids[i])).setText(values[i]);
        }
    }

    RecyclerView recycler() {
        // Forms run as separate activities, so the list is cycled through pause and resume to
        // bring it back to the foreground, as a returning user would, before its rows are read.
        list.pause().resume();
        idle();
        RecyclerView recycler = list.get().findViewById(recyclerId);
        // RecyclerView creates view holders only during layout, so a fixed 1080 by 1920 measure
        // and layout is done by hand; only positions that fit in that area get a holder.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler;
    }

    View row(int position) {
        // A position outside the laid-out area has no holder, and this line then throws.
        return recycler().findViewHolderForAdapterPosition(position).itemView;
    }

    String rowText(int position, int textId) {
        return ((TextView) row(position).findViewById(textId)).getText().toString();
    }

    /** Opens the row's option menu and picks an item; gives what the item started, if anything. */
    Intent menu(int position, int optionId, int itemId) {
        row(position).findViewById(optionId).performClick();
        choosePopupItem(itemId);
        // getNextStartedActivity removes the intent it returns; null means the chosen item started
        // nothing.
        return shadowOf(list.get()).getNextStartedActivity();
    }

    /** Picks an item of the popup menu on screen. */
    public static void choosePopupItem(int itemId) {
        // The popup taken is the latest one the application has shown, so the row's option button
        // must have been clicked just before.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = findList(window.getContentView());
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == itemId) {
                // performItemClick is given no view and uses the position as the id; every item
                // whose id matches is clicked.
                items.performItemClick(null, i, i);
            }
        }
        idle();
    }

    /**
     * Depth-first search for the first ListView under a view; gives null when none is found.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            ListView found = findList(group.getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Deletes a row through its menu and the confirm dialog. */
    void delete(int position, int optionId, int deleteId) {
        menu(position, optionId, deleteId);
        // The confirm dialog is taken as the latest dialog and must be an androidx AlertDialog;
        // its positive button confirms the delete.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static void assertReadOnly(Activity form, int saveId, int... fieldIds) {
        for (int id : fieldIds) {
            // An input type of 0 is InputType.TYPE_NULL, so the field takes no typed input; the
            // save button must also be gone.
            assertEquals(0, ((EditText) form.findViewById(id)).getInputType());
        }
        assertEquals(View.GONE, form.findViewById(saveId).getVisibility());
    }
}
