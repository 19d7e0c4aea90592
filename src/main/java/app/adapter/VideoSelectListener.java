/*
 * Handles a tap on a Folder_Video_Activity grid item by toggling it in the static selectedItems
 * collection. It updates the item's mark, the activity's select menu item and the Hide (n) count.
 * Exceptions in that part are swallowed, so the rest still runs: it sets the select-all image by
 * comparing the selection with the activity's videoList, then rebinds every row.
 */
package app.adapter;

import android.view.View;

import app.model.MediaItem;

import com.bridetix.safegard.Activity.Folder_Video_Activity;
import com.bridetix.safegard.R;

public class VideoSelectListener implements View.OnClickListener {
    public final FolderVideoAdapter adapter;
    public final FolderVideoAdapter.FolderVideoHolder holder;
    public final int position;

    public VideoSelectListener(
        FolderVideoAdapter adapter, FolderVideoAdapter.FolderVideoHolder holder,
        int position
    ) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        boolean allSelected = true;
        // Toggle selection of the clicked item and update the menu
        try{
            holder.selectedMark.setVisibility(View.VISIBLE);
            Folder_Video_Activity.selectMenuItem.setVisible(true);
            if(Folder_Video_Activity.selectedItems.contains(adapter.items.get(position))){
                Folder_Video_Activity.selectedItems.remove(adapter.items.get(position));
                holder.selectedMark.setVisibility(View.GONE);
            }else{
                Folder_Video_Activity.selectedItems.add(adapter.items.get(position));
                holder.selectedMark.setVisibility(View.VISIBLE);
            }
            if(Folder_Video_Activity.selectedItems.size()==0){
                // With nothing selected, the row is rebound and the menu item is hidden with the
                // unselected icon.
                adapter.notifyItemChanged(position);
                Folder_Video_Activity.isSelecting = false;
                Folder_Video_Activity.selectMenuItem.setVisible(false);
                Folder_Video_Activity.selectMenuItem.setIcon(adapter.activity.getResources().getDrawable(R.drawable.iv_unselect));
            }

            if (Folder_Video_Activity.selectedItems.size() == adapter.items.size()) {
                Folder_Video_Activity.isSelecting = true;
                Folder_Video_Activity.selectMenuItem.setIcon(adapter.activity.getResources().getDrawable(R.drawable.iv_select));
            } else {
                Folder_Video_Activity.isSelecting = false;
                Folder_Video_Activity.selectMenuItem.setIcon(adapter.activity.getResources().getDrawable(R.drawable.iv_unselect));
            }

            // The count shows the selection size, e.g. Hide (3) for three items.
            Folder_Video_Activity.hideCountText.setText("Hide (" + Folder_Video_Activity.selectedItems.size() + ")");

        }catch (Exception e){
        }

        // Update the select-all icon for the new selection
        MediaItem item = adapter.items.get(position);
        // This cast is outside the try, so adapter.activity must be a Folder_Video_Activity or the
        // tap throws ClassCastException.
        Folder_Video_Activity folderActivity = (Folder_Video_Activity) adapter.activity;
        System.out.println("SELECTED IMAGES : " + Folder_Video_Activity.selectedItems.size());
        if (Folder_Video_Activity.selectedItems.size() == folderActivity.videoList.size()) {
            folderActivity.selectImage.setImageResource(R.drawable.ic_select_all);
        } else {
            folderActivity.selectImage.setImageResource(R.drawable.ic_select);
            allSelected = false;
        }
        // Overrides the isSelecting value set inside the try. It ends true only when the selection
        // size equals the videoList size.
        Folder_Video_Activity.isSelecting = allSelected;
        // Rebinds every row, so all marks are redrawn from selectedItems.
        folderActivity.videoAdapter.notifyDataSetChanged();
    }


}
