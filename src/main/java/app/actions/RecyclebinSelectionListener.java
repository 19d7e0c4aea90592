/*
 * After a selection change in the recycle bin, refreshes the select-all icon and redraws the list.
 * It does this only while RecycleBinAdapter is in selection mode, and otherwise does nothing.
 */
package app.actions;

import app.adapter.RecycleBinAdapter;
import app.model.MediaItem;
import app.text.LogBuilder;

import com.bridetix.safegard.Activity.Home.Recyclebin_Activity;
import com.bridetix.safegard.R;

public class RecyclebinSelectionListener implements RecycleBinAdapter.RecycleBinListener {
    public final Recyclebin_Activity activity;

    public RecyclebinSelectionListener(Recyclebin_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(MediaItem item) {
        if (RecycleBinAdapter.selectionMode) {
            // Prints the selected and total counts to standard output for tracing.
            System.out.println(LogBuilder.create("DELETED SIZE : a : ").append(activity.selectedItems.size()).toString());
            System.out.println(LogBuilder.create("DELETED SIZE : b : ").append(Recyclebin_Activity.allItems.size()).toString());
            // All selected gives ic_select_all, fewer gives ic_select: 3 of 3 shows ic_select_all,
            // 2 of 3 shows ic_select, and an empty bin with nothing selected also counts as all.
            if (activity.selectedItems.size() == Recyclebin_Activity.allItems.size()) {
                activity.selectAllButton.setImageResource(R.drawable.ic_select_all);
            } else
                activity.selectAllButton.setImageResource(R.drawable.ic_select);

            activity.recycleBinAdapter.notifyDataSetChanged();
        }
    }
}
