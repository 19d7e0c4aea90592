/*
 * Filters the photo grid by folder when a folder entry is clicked. Position 0 shows every image.
 * Any other position collects the images whose bucketName equals folderNames at that position.
 */
package app.handlers;

import com.bridetix.safegard.Activity.Folder_Photo_Activity;

import listener.ItemClickListener;

/**
 * Listener for selecting a folder from the folder list.
 */
public class FolderSelectionListener implements ItemClickListener {
   public final Folder_Photo_Activity activity;

   public FolderSelectionListener(Folder_Photo_Activity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(int position) {
      // Position 0 matches "All Images", which LoadImagesTask always puts first in folderNames.
      if (position != 0) {
         // Cleared before refilling so images from a previously chosen folder do not remain.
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
}
