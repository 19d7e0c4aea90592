package app.adapter;

import android.view.View;

import com.bridetix.safegard.R;

import app.photolock.PhotoLockPaths;
import o.q0_2;

/**
 * Opens the overflow menu for one row. Folders shown from the recycle bin get menu_recycler
 * (FixedMenuListener); all others get menu_popup (FolderMenuListener).
 */
public class PopupClickListener implements View.OnClickListener {
    public final FixedFolderAdapter adapter;
    public final FixedFolderAdapter.FixedFolderHolder holder;
    public final int position;

    public PopupClickListener(FixedFolderAdapter adapter,
                              FixedFolderAdapter.FixedFolderHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        
    }

    @Override
    public void onClick(View v) {
        // An exact string comparison, so a rootPath with a trailing slash or another spelling of
        // the same directory takes the else branch.
        if (adapter.rootPath.equals(PhotoLockPaths.recycleBinDir)) {
            q0_2 mPopup = new q0_2(adapter.context, holder.moreButton);
            mPopup.a(R.menu.menu_recycler);
            mPopup.e = new FixedMenuListener(this);
            mPopup.b();

            System.out.println("POP POSITION : " + position % 2);
            System.out.println("POP POSITION : " + adapter.folders.size());
        } else {

            q0_2 mPopup = new q0_2(adapter.context, holder.moreButton);
            mPopup.a(R.menu.menu_popup);
            mPopup.e = new FolderMenuListener(this);

            mPopup.b();



            System.out.println("POP POSITION : " + position);
            System.out.println("POP POSITION : " + adapter.folders.size());
            adapter.a.b();
        }
    }


}
