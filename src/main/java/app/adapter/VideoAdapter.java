/*
 * Binds a three-column grid of videos for Videos_Activity, with long-press multi-selection. A
 * static selectionMode flag is shared with VideoLongClickListener, which turns it on, and with
 * VideoClickListener, which toggles items while it is on and opens the viewer otherwise.
 * toggleSelection edits the static Videos_Activity.selectedVideos list and switches that
 * activity's floating menu, selection bar and selectMode flag, and each bind redraws the mark from
 * that list. Each bind also reads the clip length synchronously from the file.
 */
package app.adapter;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.MediaItem;

import com.bridetix.safegard.Activity.Home.Videos_Activity;
import com.bridetix.safegard.R;

import java.io.File;
import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public ArrayList<MediaItem> videos;
    public LayoutInflater inflater;
    public String duration;
    /**
     * Static, so every VideoAdapter shares it and it survives a new adapter. It is cleared only
     * when toggleSelection empties the selection.
     */
    public static boolean selectionMode = false;

    public VideoAdapter(Activity activity, ArrayList<MediaItem> videos) {
        this.activity = activity;
        this.videos = videos;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same VideoHolder layout.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return new VideoHolder(inflater.inflate(R.layout.item_video,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        try {
            VideoHolder holder = (VideoHolder) viewHolder;
            int gridWidth = activity.getResources().getDimensionPixelSize(R.dimen._8sdp);

            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int deviceWidth = displayMetrics.widthPixels;

            int gridItemDimension = (deviceWidth - gridWidth) / 3;

            holder.thumbnail.getLayoutParams().height = gridItemDimension;


            // Loaded with Glide's default request options, unlike FolderVideoAdapter, which forces
            // full disk caching.
            com.bumptech.glide.Glide.with(activity).load(videos.get(position).path).
                    into(holder.thumbnail);

            if(Videos_Activity.selectedVideos.contains(videos.get(position))){
                holder.selectedMark.setVisibility(View.VISIBLE);
            }else{
                // INVISIBLE keeps the mark's space in the layout, while toggleSelection hides it
                // with GONE.
                holder.selectedMark.setVisibility(View.INVISIBLE);
            }

            holder.thumbnail.setOnLongClickListener(new VideoLongClickListener(this, holder, position));

            holder.thumbnail.setOnClickListener(new VideoClickListener(this, holder, position));
            // A missing file, a null duration or a non-numeric duration throws a RuntimeException.
            // It is ignored, and the row shows 00:00.
            holder.durationText.setText(String.format("%02d:%02d", 0, 0));
            // Created outside the inner try so that the finally block can release it even when
            // setDataSource throws.
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                mediaMetadataRetriever.setDataSource(activity, Uri.fromFile(new File(videos.get(position).path)));
                String time =
                        mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // A null or non-numeric duration makes parseInt throw NumberFormatException, which
                // is caught below. For example, 95000 ms becomes 95 s and shows 01:35.
                int timeInmillisec = Integer.parseInt(time);

                int duration = timeInmillisec / 1000;
                int hours = duration / 3600;
                int minutes = (duration - hours * 3600) / 60;
                int seconds = duration - (hours * 3600 + minutes * 60);

                this.duration = hours == 0 ? String.format("%02d:%02d", minutes, seconds) : String.format("%02d:%02d:%02d", hours, minutes, seconds);

                holder.durationText.setText(this.duration);
            } catch (RuntimeException ignored) {
            } finally {
                mediaMetadataRetriever.release();
            }

        } catch (Throwable thrown) {
            // sneakyThrow throws the original throwable itself. The throw keyword here only tells
            // the compiler the method ends.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the given throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so checked
        // exceptions pass without being declared.
        throw (T) thrown;
    }


    public class VideoHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail,selectedMark;
        public TextView durationText;

        public VideoHolder(View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.imaegs);
            selectedMark = itemView.findViewById(com.karumi.dexter.R.id.selected);
            durationText = itemView.findViewById(R.id.duration);
        }
    }

    /**
     * Shows the mark and selection bar first, then flips the item's membership in selectedVideos.
     * When the list becomes empty, it leaves selection mode, restores the floating menu and
     * rebinds the row. Exceptions are swallowed.
     */
    public void toggleSelection(VideoHolder holder,int pos){
        try{
            holder.selectedMark.setVisibility(View.VISIBLE);
            Videos_Activity.floatingMenu.setVisibility(View.GONE);
            Videos_Activity.selectionBar.setVisibility(View.VISIBLE);
            // Membership uses contains and remove, so it depends on MediaItem equality.
            if(Videos_Activity.selectedVideos.contains(videos.get(pos))){
                Videos_Activity.selectedVideos.remove(videos.get(pos));
                holder.selectedMark.setVisibility(View.GONE);
            }else{
                Videos_Activity.selectedVideos.add(videos.get(pos));
                holder.selectedMark.setVisibility(View.VISIBLE);
            }
            if(Videos_Activity.selectedVideos.size()==0){

                selectionMode = false;
                Videos_Activity.floatingMenu.setVisibility(View.VISIBLE);
                Videos_Activity.selectionBar.setVisibility(View.GONE);
                notifyItemChanged(pos);
                Videos_Activity.selectMode = false;
            }

            // selectMode ends true only when every video is selected, e.g. 3 of 3. With 2 of 3 it
            // is set false.
            if(Videos_Activity.selectedVideos.size() == videos.size()){
                Videos_Activity.selectMode = true;
            }else {
                Videos_Activity.selectMode = false;
            }

        }catch (Exception e){

        }
    }

}
