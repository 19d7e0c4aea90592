/*
 * Shows recycle-bin media as a grid of thumbnails loaded through Glide. Each selected item gets a
 * check mark, and each file that is not an image gets a duration badge. Selection is shared with
 * the activity: it lives in the static Recyclebin_Activity.selectedItems collection and its
 * allSelected flag, plus the static selectionMode flag here. Clicks and long-clicks on a thumbnail
 * go to RecycleBinClickListener and RecycleBinLongClickListener with the bound position, and
 * toggleSelection flips one item and updates the shared flags. A file counts as an image when its
 * bitmap bounds can be read; otherwise its duration is read with MediaMetadataRetriever on every
 * bind.
 */
package app.adapter;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridetix.safegard.Activity.Home.Recyclebin_Activity;
import com.bridetix.safegard.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.model.MediaItem;

public class RecycleBinAdapter extends RecyclerView.Adapter<RecycleBinAdapter.MediaViewHolder> {
    public Activity activity;
    public LayoutInflater inflater;
    public ArrayList<MediaItem> items;
    public RecycleBinListener listener;
    /**
     * Static, so it is shared by every instance and outlives any one adapter; toggleSelection sets
     * it false when the last selected item is removed.
     */
    public static boolean selectionMode = false;
    public String rootPath;
    /**
     * Reused across binds; each bind that reads a duration overwrites it before showing it.
     */
    public String durationText;
    public RecycleBinAdapter(Activity activity, String rootPath, ArrayList<MediaItem> items, RecycleBinListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
        this.rootPath = rootPath;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_recycler, parent, false);
        return new MediaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, int position) {

        int spacing = activity.getResources().getDimensionPixelSize(R.dimen._8sdp);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        // Each thumbnail's height is a third of the screen width after subtracting the spacing;
        // for example, a 1080-pixel screen with 24 pixels of spacing gives (1080 - 24) / 3 = 352
        // pixels.
        holder.thumbnail.getLayoutParams().height = (screenWidth - spacing) / 3;
        com.bumptech.glide.Glide.with(activity).load(items.get(position).path).into(holder.thumbnail);

        // The check mark is set on every bind because holders are recycled and would otherwise
        // keep the previous row's state.
        if (Recyclebin_Activity.selectedItems.contains(items.get(position))) {
            holder.checkMark.setVisibility(View.VISIBLE);
        } else {
            holder.checkMark.setVisibility(View.GONE);
        }

        holder.thumbnail.setOnLongClickListener(new RecycleBinLongClickListener(this, holder, position));

        holder.thumbnail.setOnClickListener(new RecycleBinClickListener(this, holder, position));

        File imageFile = new File(items.get(position).path);
        boolean isimage = false;

        if (imageFile.exists()) {
            // Load image dimensions without loading the entire image into memory
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true; // Only get dimensions

            BitmapFactory.decodeFile(imageFile.getPath(), options);
            int width = options.outWidth;
            int height = options.outHeight;

            // decodeFile reports -1 for both dimensions when the file can't be decoded as a
            // bitmap, so only decodable images set isimage; anything else, videos included, goes
            // to the duration branch.
            if (width != -1 && height != -1) {
                isimage = true;
            }
        }


        if(isimage){
            holder.durationView.setVisibility(View.GONE);
        }
        else{
            // The badge is made visible before any duration is known. If the file is missing or
            // empty, or its duration can't be read, the badge shows 00:00.
            holder.durationView.setVisibility(View.VISIBLE);
            holder.durationView.setText(String.format("%02d:%02d", 0, 0));
            MediaMetadataRetriever videoFile = new MediaMetadataRetriever();
            try {
                File SourceFile = new File(items.get(position).path);
                System.out.println("RE PATH: "+items.get(position).path);
                // fails with an IOException if the file cannot be opened
                FileInputStream videoFileInputStream = new FileInputStream(items.get(position).path);
                videoFileInputStream.close();
                if (SourceFile.exists() && SourceFile.length() > 0) {
                    videoFile.setDataSource(holder.itemView.getContext(), Uri.parse(SourceFile.getAbsolutePath()));
                    String duration = videoFile.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    // The duration metadata is milliseconds as a decimal string. A value too large
                    // for an int makes parseInt throw, which the RuntimeException catch absorbs,
                    // so the badge stays at 00:00.
                    if (!TextUtils.isEmpty(duration) && TextUtils.isDigitsOnly(duration)) {
                        long durationInMillis = Integer.parseInt(duration);
                        int durationInSeconds = (int) (durationInMillis / 1000);
                        // Example: 3725000 ms gives 3725 s, which is 1 hour, 62 - 60 = 2 minutes
                        // and 3725 - 3600 - 120 = 5 seconds, shown as 01:02:05. 95000 ms gives
                        // 01:35, because the hours field is dropped when it is zero.
                        int hours = durationInSeconds / 3600;
                        int minutes = (durationInSeconds / 60) - (hours * 60);
                        int seconds = durationInSeconds - (hours * 3600) - (minutes * 60);
                        durationText = (hours == 0) ? String.format("%02d:%02d", minutes, seconds) : String.format("%02d:%02d:%02d", hours, minutes, seconds);
                    } else {
                        durationText = String.format("%02d:%02d", 0, 0);
                    }
                    holder.durationView.setText(durationText);
                }
            }
            catch (IOException | RuntimeException e){
                e.printStackTrace();
            } finally {
                try {
                    // The retriever is released in every case, so its resources are freed even
                    // after a failure; release itself can throw IOException, which is only logged.
                    videoFile.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Flips whether the item at position is in the shared selection and shows or hides its check
     * mark to match.
     */
    public void toggleSelection(MediaViewHolder holder, int position) {
        // Any exception inside, such as one from a position outside the list, is caught and
        // ignored.
        try {
            holder.checkMark.setVisibility(View.VISIBLE);
            if (Recyclebin_Activity.selectedItems.contains(items.get(position))) {
                Recyclebin_Activity.selectedItems.remove(items.get(position));
                holder.checkMark.setVisibility(View.GONE);
            } else {
                Recyclebin_Activity.selectedItems.add(items.get(position));
                holder.checkMark.setVisibility(View.VISIBLE);
            }
            System.out.println("SELECTED ITESM : "+Recyclebin_Activity.selectedItems.size());
            // When the last item is deselected, selection mode ends and the row is rebound.
            if (Recyclebin_Activity.selectedItems.size() == 0) {
                selectionMode = false;
                notifyItemChanged(position);
                Recyclebin_Activity.allSelected = false;
            }
            // allSelected follows whether the selection count equals the item count; for example,
            // 5 of 5 selected sets it true and 4 of 5 sets it false.
            if (Recyclebin_Activity.selectedItems.size() == items.size()) {
                Recyclebin_Activity.allSelected = true;
            }else{
                Recyclebin_Activity.allSelected = false;
            }
        } catch (Exception ignored) {
        }
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView checkMark;

        public TextView durationView;

        public MediaViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imaegs);
            checkMark = itemView.findViewById(com.karumi.dexter.R.id.selected);
            durationView = itemView.findViewById(R.id.duration);
        }
    }
    public interface RecycleBinListener {
        void onSelectionChanged(MediaItem item);
    }
}
