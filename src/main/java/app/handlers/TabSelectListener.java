package app.handlers;

import com.google.android.material.tabs.TabLayout;
import com.bridetix.safegard.Activity.Drivefolder_Activity;

public class TabSelectListener implements TabLayout.d_2 {
   public final Drivefolder_Activity activity;

   public TabSelectListener(Drivefolder_Activity activity) {
      this.activity = activity;
   }

   @Override
   public void a(TabLayout.g_2 tab) {
   }

   @Override
   public void b(TabLayout.g_2 tab) {
   }

   /**
    * Only this callback changes anything; it passes tab.d to the pager as the item index.
    */
   @Override
   public void c(TabLayout.g_2 tab) {
      this.activity.viewPager.setCurrentItem(tab.d);
   }
}
