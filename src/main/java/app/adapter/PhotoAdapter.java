/*
 * Shows a folder's photos in a three-column grid. A tap opens a photo in Image_Show_Activity, and
 * after a long press, taps select several photos instead. onBindViewHolder reads the folder name
 * from the host intent, sizes the tile, loads the image with Glide and sets the listeners.
 * toggleSelection flips an item in Photos_Activity.selectedPhotos and swaps the activity's fab
 * menu for its button bar, switching back when nothing is left selected.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.MediaItem;

import com.bridetix.safegard.Activity.Home.Photos_Activity;
import com.bridetix.safegard.Activity.Image_Show_Activity;
import com.bridetix.safegard.R;

import java.util.ArrayList;

/**
 * Photo grid adapter. Selection state is kept in static fields, partly here and partly in
 * Photos_Activity, so every instance and the activity share one selection.
 */
public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public ArrayList<MediaItem> photos;
    public LayoutInflater inflater;
    /**
     * Set from the host intent's "selectedFolderName" extra while binding and passed on to
     * Image_Show_Activity. It stays null until a bind finds extras.
     */
    public String selectedFolderName;
    /**
     * Static, so it is shared by all instances. A long press sets it, and toggleSelection clears
     * it only when the selected set becomes empty.
     */
    public static boolean selectionMode = false;

    public PhotoAdapter(Activity activity, ArrayList<MediaItem> photos) {
        this.activity = activity;
        this.photos = photos;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        // This logs at error level on every call, and RecyclerView calls getItemCount often.
        Log.e("MEDDDD",photos.size()+":");
        return photos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position has the same type, so all holders come from one layout and any holder can
        // be recycled to any position.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return new PhotoHolder(inflater.inflate(R.layout.item_photo,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        // The folder name is read again from the host activity's intent on every bind. Without
        // extras, the value from an earlier bind is kept.
        Bundle extras = activity.getIntent().getExtras();
        if (extras != null) {
            selectedFolderName = extras.getString("selectedFolderName");
        }

        Bundle bundle = new Bundle();
        bundle.putString("selectedFolderName",selectedFolderName);

        // The dimension is converted to pixels for the current density, so the margin grows with
        // the screen density.
        int gridWidth = activity.getResources().getDimensionPixelSize(R.dimen._8sdp);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int deviceWidth = displayMetrics.widthPixels;

        // Three columns: screen width minus the _8sdp margin, split three ways with integer
        // division. For example, 1080 px and a 21 px margin give (1080 - 21) / 3 = 353 px.
        int gridItemDimension = (deviceWidth - gridWidth) / 3;

        // The cast always holds, because onCreateViewHolder only makes PhotoHolder.
        final PhotoHolder holder = (PhotoHolder) viewHolder;
        // Only the height is set. The width comes from the layout.
        holder.image.getLayoutParams().height = gridItemDimension;

        // Both listener callbacks return false, so Glide goes on and puts the image, or its error
        // result, into the view just as it would with no listener.
        com.bumptech.glide.Glide.with(activity).load(photos.get(position).path)
                .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }


                    @Override
                    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException exception, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                }).into(holder.image);

        // Recycled holders keep their old mark, so both branches must set the visibility.
        if(Photos_Activity.selectedPhotos.contains(photos.get(position))){
            holder.selectedMark.setVisibility(View.VISIBLE);
        }else{
            holder.selectedMark.setVisibility(View.GONE);
        }

        // Both listeners keep the position from this bind, so they act on that index of photos
        // until the row is bound again.
        holder.image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A long press only enters selection mode. While already selecting, it does
                // nothing, and plain taps do the toggling.
                if(!selectionMode){
                    // The static flag is set before toggling, so from now on a plain tap in any
                    // PhotoAdapter toggles a photo instead of opening the viewer.
                    selectionMode = true;
                    toggleSelection(holder,position);
                }
                // Returning true consumes the press, so the click listener does not also fire.
                return true;
            }
        });


        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(selectionMode) {
                    toggleSelection(holder, position);
                } else{
                    Intent intent = new Intent(activity, Image_Show_Activity.class);

                    // The viewer gets the tapped index, the caller type, the whole list as one
                    // Serializable extra and the folder name. This works because MediaItem is
                    // Serializable.
                    intent.putExtra("pos",position);
                    // Type 0 marks this caller. ImageClickListener sends 1.
                    intent.putExtra("type",0);
                    intent.putExtra("photodata",photos);
                    intent.putExtra("selectedFolderName",selectedFolderName);
                    activity.startActivity(intent);
                }
            }
        });

    }

    public class PhotoHolder extends RecyclerView.ViewHolder{

        public ImageView image,selectedMark;

        public PhotoHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.imaegs);
            selectedMark = itemView.findViewById(com.karumi.dexter.R.id.selected);

        }
    }

    /**
     * Flips the item at pos in Photos_Activity.selectedPhotos and switches the activity's controls
     * to the selection bar. If the set becomes empty, the fab menu is restored and selection mode
     * ends in both places.
     */
    public void toggleSelection(PhotoHolder holder,int pos){
        try{
         
            // The mark, fab menu and button bar switch to the selection look before the membership
            // check, even when deselecting. The empty check below switches them back.
            holder.selectedMark.setVisibility(View.VISIBLE);
            Photos_Activity.fabMenu.setVisibility(View.GONE);
            Photos_Activity.photoBtnLayout.setVisibility(View.VISIBLE);
            // MediaItem does not override equals, so matching is by the same object, not by an
            // equal path.
            if(Photos_Activity.selectedPhotos.contains(photos.get(pos))){
                Photos_Activity.selectedPhotos.remove(photos.get(pos));
                holder.selectedMark.setVisibility(View.GONE);
            }else{
                Photos_Activity.selectedPhotos.add(photos.get(pos));
                holder.selectedMark.setVisibility(View.VISIBLE);
            }
            if(Photos_Activity.selectedPhotos.size()==0){
                Photos_Activity.fabMenu.setVisibility(View.VISIBLE);
                Photos_Activity.photoBtnLayout.setVisibility(View.GONE);
                selectionMode = false;
                // This rebinds the row, which reads the now empty set and hides its mark again.
                notifyItemChanged(pos);
                Photos_Activity.selectionMode = false;
            }

            // In Photos_Activity, selectionMode is true only when every item is selected. It is
            // not this adapter's flag.
            if(Photos_Activity.selectedPhotos.size()==photos.size()){
                Photos_Activity.selectionMode = true;
            }else{
                Photos_Activity.selectionMode = false;
            }


        }catch (Exception e){
            // Any exception is printed and swallowed, so a failure partway leaves the marks and
            // buttons partly updated.
            System.out.println("UNHIDE PHOTS : error "+e.getMessage());
        }
    }




}
