/*
 * Binds a three-column grid of video thumbnails for Folder_Video_Activity, one MediaItem per row.
 * Each bind sizes the thumbnail and loads it with Glide. It shows the selection mark when the item
 * is in the static Folder_Video_Activity.selectedItems collection, and it reads the clip length
 * from the file on the binding thread. Taps go to a VideoSelectListener, which edits that same
 * static collection and rebinds rows, so the mark drawn here follows it.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.MediaItem;

import com.bridetix.safegard.Activity.Folder_Video_Activity;
import com.bridetix.safegard.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class FolderVideoAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public ArrayList<MediaItem> items;
    public LayoutInflater inflater;
    public FolderVideoCallback listener;
    /**
     * Last formatted duration. Each bind that reads metadata overwrites it before copying it into
     * that row, so between binds it holds the value of whichever row was read last.
     */
    public String duration;


    public FolderVideoAdapter(
        Activity activity, ArrayList<MediaItem> items,
        FolderVideoCallback listener
    ) {
        this.activity = activity;
        this.items = items;
        inflater = LayoutInflater.from(activity);

        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return new FolderVideoHolder(inflater.inflate(R.layout.item_video,parent,false));
    }

    /**
     * The lint check is suppressed because position is stored in the click listener, which keeps
     * that index until the row is bound again.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final FolderVideoHolder holder = (FolderVideoHolder) viewHolder;

        int gridWidth = activity.getResources().getDimensionPixelSize(R.dimen._8sdp);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int deviceWidth = displayMetrics.widthPixels;

        // Height is a third of the screen width less the grid dimension, e.g. a 1080 px screen and
        // a 24 px dimension give (1080 - 24) / 3 = 352 px.
        int gridItemDimension = (deviceWidth - gridWidth) / 3;

        holder.thumbnail.getLayoutParams().height = gridItemDimension ;


        com.bumptech.glide.Glide.with(activity).load(items.get(position).path)
            .apply(new com.bumptech.glide.request.RequestOptions()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).into(holder.thumbnail);


        if(Folder_Video_Activity.selectedItems.contains(items.get(position))){
            holder.selectedMark.setVisibility(View.VISIBLE);
        }else{
            holder.selectedMark.setVisibility(View.GONE);
        }

        holder.thumbnail.setOnClickListener(new VideoSelectListener(this, holder, position));
        // Cleared first, so that a row whose file can't be read doesn't keep a recycled duration.
        holder.durationText.setText(String.format("%02d:%02d", 0, 0));
        // The stream is only opened and closed to probe that the path can be read. An IOException
        // from close is caught below and also leaves 00:00.
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            // A missing path throws FileNotFoundException here. The row then shows 00:00.
            FileInputStream inputStream = new FileInputStream(items.get(position).path);
            inputStream.close();

            if(new File(items.get(position).path).exists()){
                mediaMetadataRetriever.setDataSource(items.get(position).path);

                String time =
                    mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

                if (!TextUtils.isEmpty(time) && TextUtils.isDigitsOnly(time)) {
                    int timeInMilliseconds = Integer.parseInt(time);
                    // Milliseconds are truncated to whole seconds and split, e.g. 3725000 ms gives
                    // 3725 s, 1 hour, (3725 - 3600) / 60 = 2 minutes and 5 seconds, shown as
                    // 01:02:05. 95000 ms gives 01:35, with no hour field.
                    int duration = timeInMilliseconds / 1000;
                    int hours = duration / 3600;
                    int minutes = (duration - hours * 3600) / 60;
                    int seconds = duration - (hours * 3600 + minutes * 60);

                    this.duration = (hours == 0)
                        ? String.format("%02d:%02d", minutes, seconds)
                        : String.format("%02d:%02d:%02d", hours, minutes, seconds);
                } else {
                    this.duration = String.format("%02d:%02d", 0, 0);
                }
                mediaMetadataRetriever.release();

                // The int named duration is scoped to the if block above, so this reads the String
                // field just assigned.
                holder.durationText.setText(duration);
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public class FolderVideoHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail,selectedMark;
        public TextView durationText;

        /**
         * Looks up the thumbnail, mark and duration views once per inflated item_video row, so
         * binds reuse them.
         */
        public FolderVideoHolder(View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.imaegs);
            selectedMark = itemView.findViewById(com.karumi.dexter.R.id.selected);
            durationText = itemView.findViewById(R.id.duration);

        }


    }


/**
 * Declares no methods, and the adapter stores the callback without calling it.
 */
public interface FolderVideoCallback {

}

}
