/*
 * Spinner selection handler for the photo picker. It recolors the shown item text and then shows
 * either every image or only those whose bucketName equals the chosen folder name.
 */
package app.handlers;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bridetix.safegard.Activity.Folder_Photo_Activity;
import com.bridetix.safegard.R;

import androidx.core.content.ContextCompat;

public class FolderSpinnerListener implements AdapterView.OnItemSelectedListener {
   public final Folder_Photo_Activity activity;

   public FolderSpinnerListener(Folder_Photo_Activity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      ((TextView)parent.getChildAt(0)).setTextColor(ContextCompat.getColor(this.activity, R.color.blackcolor));
      // Position 0 is the "All Images" entry that LoadImagesTask puts first in folderNames, so it
      // shows the full list unfiltered.
      if (position != 0) {
         // otherFolderImages is rebuilt on each selection. SelectAllClickListener also reads it
         // for any spinner position other than 0.
         this.activity.otherFolderImages.clear();

         for(int index = 0; index < this.activity.allImages.size(); ++index) {
            if (this.activity.allImages.get(index).bucketName != null && this.activity.allImages.get(index).bucketName.equals(this.activity.folderNames.get(position))) {
               this.activity.otherFolderImages.add(this.activity.allImages.get(index));
            }
         }

         this.activity.showImages(this.activity.otherFolderImages);
      } else {
         this.activity.showImages(this.activity.allImages);
      }

   }

   @Override
   public void onNothingSelected(AdapterView<?> parent) {
   }
}
