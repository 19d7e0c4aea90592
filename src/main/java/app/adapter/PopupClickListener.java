/*
 * Opens the more-button popup for one folder card, choosing the menu by where the adapter is
 * rooted. In the recycle bin it shows the recycler menu handled by FixedMenuListener; elsewhere it
 * shows the regular menu handled by FolderMenuListener. Both menu listeners reach the adapter,
 * holder and position through this object.
 */
package app.adapter;

import android.view.View;

import com.bridetix.safegard.R;

import app.photolock.PhotoLockPaths;
import androidx.appcompat.widget.PopupMenu;

public class PopupClickListener implements View.OnClickListener {
    public final FixedFolderAdapter adapter;
    public final FixedFolderAdapter.FixedFolderHolder holder;
    /**
     * Fixed at bind time; the menu and confirm listeners use it as the index into adapter.folders.
     */
    public final int position;

    public PopupClickListener(FixedFolderAdapter adapter,
                              FixedFolderAdapter.FixedFolderHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        
    }

    @Override
    public void onClick(View v) {
        // A plain string comparison, so rootPath must match recycleBinDir exactly, character for
        // character.
        if (adapter.rootPath.equals(PhotoLockPaths.recycleBinDir)) {
            PopupMenu mPopup = new PopupMenu(adapter.context, holder.moreButton);
            mPopup.inflate(R.menu.menu_recycler);
            mPopup.setOnMenuItemClickListener(new FixedMenuListener(this));
            mPopup.show();

            System.out.println("POP POSITION : " + position % 2);
            System.out.println("POP POSITION : " + adapter.folders.size());
        } else {

            PopupMenu mPopup = new PopupMenu(adapter.context, holder.moreButton);
            mPopup.inflate(R.menu.menu_popup);
            mPopup.setOnMenuItemClickListener(new FolderMenuListener(this));

            mPopup.show();



            System.out.println("POP POSITION : " + position);
            System.out.println("POP POSITION : " + adapter.folders.size());
            adapter.notifyDataSetChanged();
        }
    }


}
