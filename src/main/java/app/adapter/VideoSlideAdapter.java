/*
 * Builds one video page per item, each with a VideoView, a seek bar, a play button, previous and
 * next buttons and time labels. Every listener on a page captures final locals, so it works on
 * that page's own views. A progress runnable updates the seek bar and elapsed time each second
 * while the video plays. Once the video is prepared, the seek bar gets its range and the end time
 * is filled in. Previous and next move Video_Show_Activity's static currentPosition and its
 * viewPager. setPrimaryItem passes the shown page to SlidePagerAdapter.showPage.
 */
package app.adapter;

import androidx.viewpager.widget.PagerAdapter;
import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.bridetix.safegard.Activity.Video_Show_Activity;
import com.bridetix.safegard.R;

import app.model.MediaItem;

import java.util.ArrayList;

public class VideoSlideAdapter extends PagerAdapter {

    /**
     * The list is kept as passed in; its size sets the page count and the upper bound for the next
     * button.
     */
    public ArrayList<MediaItem> videos;
    public LayoutInflater inflater;

    /**
     * These fields are overwritten each time a page is created. Each page's listeners read that
     * page's own views and updater, kept in locals of the same names.
     */
    public VideoView videoView;
    public SeekBar seekBar;
    public TextView endTime,progressTime;
    public ImageView playButton,nextButton,prevButton;
    public Runnable progressUpdater;
    public LinearLayout controller;
    /** The page in view; only its video plays. */
    public View shownPage;

    /**
     * The activity is used only to get the inflater.
     */
    public VideoSlideAdapter(final Activity activity, ArrayList<MediaItem> videos){
        this.videos = videos;
        inflater = LayoutInflater.from(activity);

    }

    // Removes a page view from the container
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view that instantiateItem returned.
        container.removeView((View)object);
    }

    // Creates the page view for the given position
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = inflater.inflate(R.layout.item_videoswipe,container,false);
        videoView = view.findViewById(R.id.videoview);
        seekBar = view.findViewById(R.id.seekbar);
        playButton = view.findViewById(R.id.play);
        prevButton = view.findViewById(R.id.previous);
        nextButton = view.findViewById(R.id.next);
        endTime = view.findViewById(R.id.end_time);
        progressTime = view.findViewById(R.id.progress_time);
        controller = view.findViewById(R.id.controller);
        final VideoView videoView = this.videoView;
        final SeekBar seekBar = this.seekBar;
        final ImageView playButton = this.playButton;
        final TextView endTime = this.endTime, progressTime = this.progressTime;
        final LinearLayout controller = this.controller;

        // SeekBar Progress Update Runnable
        final Runnable progressUpdater = new Runnable(){
            @Override
            public void run(){
                if (seekBar!=null) {
                    seekBar.setProgress(videoView.getCurrentPosition());
                    // For example, 3725000 ms gives 3725 s, which is hour 1, minutes 62 - 60 = 2
                    // and seconds 3725 - 3600 - 120 = 5.
                    int progressInSec = videoView.getCurrentPosition() / 1000;
                    int hour = progressInSec / 3600;
                    int minutes = (progressInSec / 60) - hour * 60;
                    int seconds = progressInSec - hour * 3600 - minutes * 60;
                    progressTime.setText(SlidePagerAdapter.timeText(hour, minutes, seconds));
                }
                // The runnable posts itself again only while playing. After a pause or the end of
                // the video the loop stops, and the play button or releasing the seek bar starts
                // it again.
                if(videoView.isPlaying()){
                    seekBar.postDelayed(this,1000);
                }
            }
        };
        this.progressUpdater = progressUpdater;

        //Initializing Video Player
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The maximum is in milliseconds, the same unit as getCurrentPosition and seekTo,
                // so progress values map straight to video positions.
                seekBar.setMax(videoView.getDuration());
                // For example, 754000 ms gives 754 s, which is 0 h, 12 min and 34 s, shown as
                // "12:34"; from one hour on the hours come first.
                int totalDuration = mp.getDuration()/1000;
                int endHour = totalDuration/3600;
                int endMinute = (totalDuration/60 - endHour*60);
                int endSeconds = totalDuration - endHour*3600- endMinute*60;
                endTime.setText(SlidePagerAdapter.timeText(endHour, endMinute, endSeconds));
                // Playback has not started at this point, so the first run updates the labels once
                // and stops unless the video is playing by then.
                seekBar.postDelayed(progressUpdater,1000);
            }
        });

        //Handling Video View Click
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both bars get the controller's new state, so they always show or hide together.
                int visible = (controller.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE;
                controller.setVisibility(visible);
                Video_Show_Activity.toolbar.setVisibility(visible);
            }
        });

        //Setting Next Button
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bounds check uses the static currentPosition, not this page's position: next
                // does nothing on the last video and previous does nothing on the first.
                if(Video_Show_Activity.currentPosition != videos.size()-1){
                    Video_Show_Activity.currentPosition = Video_Show_Activity.currentPosition + 1;
                    Video_Show_Activity.viewPager.setCurrentItem(Video_Show_Activity.currentPosition,true);
                }
            }
        });

        //Setting Previous Button
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Video_Show_Activity.currentPosition != 0){
                    Video_Show_Activity.currentPosition = Video_Show_Activity.currentPosition - 1;
                    Video_Show_Activity.viewPager.setCurrentItem(Video_Show_Activity.currentPosition,true);
                }
            }
        });

        //Handling SeekBar Change
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar s){
                // Pausing while the thumb is dragged stops playback from moving the position
                // underneath it.
                videoView.pause();
            }

            @Override
            public void onProgressChanged(SeekBar s,int progress, boolean fromUser){
                int progressInSec = videoView.getCurrentPosition()/1000;
                int hour = progressInSec/3600;
                int minutes = (progressInSec/60) - hour*60;
                int seconds = progressInSec - hour*3600 - minutes*60;
                progressTime.setText(SlidePagerAdapter.timeText(hour, minutes, seconds));
                if(fromUser){
                    // Only user drags seek. The runner's own setProgress calls also trigger this
                    // listener, and seeking on those would jump to the position just read.
                    videoView.seekTo(progress);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar s){
                // Releasing the thumb always resumes playback, even if the video was paused before
                // the drag.
                videoView.start();
                playButton.setImageResource(R.drawable.iv_pause_button);
                if(videoView.isPlaying()){
                    seekBar.postDelayed(progressUpdater,1000);
                }
            }
        });

        // Ending Listener
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Only the icon resets here; the progress runnable stops by itself because
                // isPlaying is now false.
                playButton.setImageResource(R.drawable.iv_play_button);
            }
        });

        //Handling Play Button Logic
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(videoView.isPlaying()){
                    playButton.setImageResource(R.drawable.iv_play_button);
                    videoView.pause();
                }else{
                    playButton.setImageResource(R.drawable.iv_pause_button);
                    videoView.start();
                    // Starting playback also restarts the progress loop, which stopped itself on
                    // the last pause.
                    seekBar.postDelayed(progressUpdater,1000);
                }
            }
        });

        //Setting Default Values
        seekBar.setProgress(0);
        // Playback starts when the page comes into view (setPrimaryItem), not when it is built.
        playButton.setImageResource(R.drawable.iv_play_button);

        //Initializing Video View
        Uri uri = Uri.parse(videos.get(position).path);
        // Pages beside the one in view are built too; only the page in view names the toolbar.
        if (position == Video_Show_Activity.currentPosition) Video_Show_Activity.toolbar.setTitle(videos.get(position).name);
        // setVideoURI begins preparing the video; onPrepared fires later and fills in the duration
        // and end time.
        videoView.setVideoURI(uri);
        videoView.requestFocus();

        container.addView(view);
        return view;
    }

    // Only the page in view plays, as in SlidePagerAdapter.
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // shownPage is replaced by what showPage returns when given the previous page and the
        // newly shown one.
        shownPage = SlidePagerAdapter.showPage(shownPage, object);
    }

    // Page count
    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public int getItemPosition(Object object){
        // Every page is rebuilt after notifyDataSetChanged, because no page keeps its position.
        return POSITION_NONE;
    }
}
