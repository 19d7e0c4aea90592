package app.handlers;

import com.google.android.material.tabs.TabLayout;
import com.bridetix.safegard.Activity.Drivefolder_Activity;

public class TabSelectListener implements TabLayout.OnTabSelectedListener {
   public final Drivefolder_Activity activity;

   public TabSelectListener(Drivefolder_Activity activity) {
      this.activity = activity;
   }

   @Override
   public void onTabReselected(TabLayout.Tab tab) {
   }

   @Override
   public void onTabUnselected(TabLayout.Tab tab) {
   }

   /**
    * Only this callback changes anything; it passes the tab's position to the pager as the item index.
    */
   @Override
   public void onTabSelected(TabLayout.Tab tab) {
      this.activity.viewPager.setCurrentItem(tab.getPosition());
   }
}
