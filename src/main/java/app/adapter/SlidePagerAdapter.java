/*
 * Pages through a list of media files in a ViewPager, building each page as either a zoomable
 * image page or a video page with its own controller. instantiateItem picks the kind by decoding
 * only the file's bounds. It loads images with Glide, and for videos it wires play, seek,
 * previous, next and tap listeners to that page's views and to a per-page progress Runnable.
 * setPrimaryItem hands the page in view to showPage, which pauses the page being left and starts
 * the new one by clicking its play button. The top-bar visibility, the current position and the
 * pager itself are static fields on Recyclebin_Show_Activity, which these listeners read and
 * change.
 */
package app.adapter;

import androidx.viewpager.widget.PagerAdapter;
import android.app.Activity;
import android.graphics.BitmapFactory;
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

import com.bumptech.glide.Glide;
import com.bridetix.safegard.Activity.Recyclebin_Show_Activity;
import com.bridetix.safegard.Custom.TouchImageView;
import com.bridetix.safegard.R;

import java.io.File;
import java.util.ArrayList;

import app.model.MediaItem;

public class SlidePagerAdapter extends PagerAdapter {
    /**
     * Built from the activity in the constructor and used to inflate both page layouts.
     */
    public LayoutInflater inflater;
    public Activity activity;
    /**
     * Backing list: getCount and every position index into it, and each item's path is both the
     * file that is checked and the URI that is played.
     */
    public ArrayList<MediaItem> items;

    /**
     * The video fields below are reassigned for every video page created. Each page's listeners
     * read that page's own views and updater, kept in locals of the same names.
     */
    public SeekBar seekBar;

    public VideoView videoView;

    public ImageView playButton;

    public ImageView previousButton;

    public ImageView nextButton;

    public TextView progressTimeText;

    public TextView endTimeText;

    public LinearLayout controllerLayout;

    public Runnable progressUpdater;

    /** The page in view; only its video plays. */
    public View shownPage;

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        viewGroup.removeView((View) object);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view as the page object, so identity is the match.
        return view == object;
    }

    // Every page is recreated when the data set changes
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and rebuild each page, so the pages
        // follow the items list after any change.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, final int i) {
        boolean isImage = false;
        File file = new File(this.items.get(i).path);
        // A missing file skips the check and is shown as a video page.
        if (file.exists()) {
            // Only the bounds are decoded to tell whether the file is an image
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            // decodeFile leaves outWidth and outHeight at -1 when it cannot read the file as an
            // image, so any other value means an image.
            if (!(options.outWidth == -1 || options.outHeight == -1)) {
                isImage = true;
            }
        }
        View inflate;
        if (isImage) {
            inflate = this.inflater.inflate(R.layout.item_slide_image, viewGroup, false);
            TouchImageView imageView = inflate.findViewById(R.id.imageView);
            // Glide loads the path in the background and fills the TouchImageView when the image
            // is ready.
            Glide.with(this.activity).load(this.items.get(i).path).into(imageView);
            // The page is added to the container before it is returned, as PagerAdapter expects of
            // instantiateItem.
            viewGroup.addView(inflate);
            imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // A tap toggles the activity's shared top bar.
                    if (Recyclebin_Show_Activity.topLayout.getVisibility() == View.VISIBLE) {
                        Recyclebin_Show_Activity.topLayout.setVisibility(View.GONE);
                    } else {
                        Recyclebin_Show_Activity.topLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
            return inflate;
        }
        inflate = this.inflater.inflate(R.layout.item_videoswipe, viewGroup, false);
        this.videoView = inflate.findViewById(R.id.videoview);
        this.seekBar = inflate.findViewById(R.id.seekbar);
        this.playButton = inflate.findViewById(R.id.play);
        this.previousButton = inflate.findViewById(R.id.previous);
        this.nextButton = inflate.findViewById(R.id.next);
        this.endTimeText = inflate.findViewById(R.id.end_time);
        this.progressTimeText = inflate.findViewById(R.id.progress_time);
        this.controllerLayout = inflate.findViewById(R.id.controller);
        final VideoView videoView = this.videoView;
        final SeekBar seekBar = this.seekBar;
        final ImageView playButton = this.playButton;
        final TextView endTimeText = this.endTimeText, progressTimeText = this.progressTimeText;
        final LinearLayout controllerLayout = this.controllerLayout;
        // While the video plays, this runs about once a second: it moves the seek bar to the
        // playback position in milliseconds and writes that position as text. It reposts itself
        // only while isPlaying, so a pause or the end of the video stops the loop. For example,
        // 125000 ms gives 125 s, hours 0, minutes 2, seconds 5 and the text 02:05.
        final Runnable progressUpdater = new Runnable() {
            public void run() {
                if (seekBar != null) {
                    seekBar.setProgress(videoView.getCurrentPosition());
                    int currentPosition = videoView.getCurrentPosition() / 1000;
                    int hours = currentPosition / 3600;
                    int minutes = (currentPosition / 60) - (hours * 60);
                    progressTimeText.setText(timeText(hours, minutes, currentPosition - ((hours * 3600) + (minutes * 60))));
                }
                if (videoView.isPlaying()) {
                    seekBar.postDelayed(this, 1000);
                }
            }
        };
        this.progressUpdater = progressUpdater;
        this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mediaPlayer) {
                // The seek bar's range is the duration in milliseconds, the same unit that
                // getCurrentPosition and seekTo use.
                seekBar.setMax(videoView.getDuration());
                int duration = mediaPlayer.getDuration() / 1000;
                int hours = duration / 3600;
                // 3725 s gives hours 1, minutes 2, seconds 5 and the text "01:02:05".
                int minutes = (duration / 60) - (hours * 60);
                endTimeText.setText(timeText(hours, minutes, duration - ((hours * 3600) + (minutes * 60))));
                // The progress loop starts only once the media is prepared.
                seekBar.postDelayed(progressUpdater, 1000);
            }
        });
        // Tapping the video shows or hides this page's controller together with the activity's top
        // bar.
        this.videoView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (controllerLayout.getVisibility() == View.VISIBLE) {
                    controllerLayout.setVisibility(View.GONE);
                    Recyclebin_Show_Activity.topLayout.setVisibility(View.GONE);
                    return;
                }
                controllerLayout.setVisibility(View.VISIBLE);
                Recyclebin_Show_Activity.topLayout.setVisibility(View.VISIBLE);
            }
        });
        this.nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // At the last item, next does nothing; otherwise the shared position moves up by
                // one and the pager scrolls there smoothly, which makes setPrimaryItem switch
                // playback.
                if (Recyclebin_Show_Activity.position != items.size() - 1) {
                    Recyclebin_Show_Activity.position++;
                    Recyclebin_Show_Activity.viewPager.setCurrentItem(Recyclebin_Show_Activity.position, true);
                }
            }
        });
        this.previousButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // At the first item, previous does nothing.
                if (Recyclebin_Show_Activity.position != 0) {
                    Recyclebin_Show_Activity.position--;
                    Recyclebin_Show_Activity.viewPager.setCurrentItem(Recyclebin_Show_Activity.position, true);
                }
            }
        });
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The time text comes from the player rather than from progress, and only drags by
                // the user seek, so the updater's own setProgress calls never move playback.
                int currentPosition = videoView.getCurrentPosition() / 1000;
                int hours = currentPosition / 3600;
                int minutes = (currentPosition / 60) - (hours * 60);
                TextView textView = progressTimeText;
                textView.setText(timeText(hours, minutes, currentPosition - ((hours * 3600) + (minutes * 60))));
                if (fromUser) {
                    videoView.seekTo(progress);
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                // Playback pauses while the thumb is held and resumes on release; if the video is
                // then playing, the progress loop is started again.
                videoView.pause();
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                videoView.start();
                if (videoView.isPlaying()) {
                    seekBar.postDelayed(progressUpdater, 1000);
                }
            }
        });
        this.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
                // At the end only the icon is reset; the updater stops itself once isPlaying turns
                // false.
                playButton.setImageResource(R.drawable.iv_play_button);
            }
        });
        this.playButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // When playing, a tap shows the play icon and pauses; otherwise it shows the pause
                // icon, starts playback and starts the progress loop.
                if (videoView.isPlaying()) {
                    playButton.setImageResource(R.drawable.iv_play_button);
                    videoView.pause();
                    return;
                }
                playButton.setImageResource(R.drawable.iv_pause_button);
                videoView.start();
                seekBar.postDelayed(progressUpdater, 1000);
            }
        });
        this.seekBar.setProgress(0);
        // Playback starts when the page comes into view (setPrimaryItem), not when it is built.
        this.playButton.setImageResource(R.drawable.iv_play_button);
        // The item's path is parsed as a URI for the player.
        this.videoView.setVideoURI(Uri.parse(this.items.get(i).path));
        this.videoView.requestFocus();
        viewGroup.addView(inflate);
        return inflate;
    }

    // "mm:ss", with the hours in front from one hour on.
    static String timeText(int hours, int minutes, int seconds) {
        // Hours 0, minutes 2, seconds 5 gives 02:05; hours 1 with the same values gives 01:02:05.
        return hours == 0 ? String.format("%02d:%02d", minutes, seconds) : String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The pager calls this repeatedly for the same page, and showPage returns early in that
        // case, so the play button is clicked only once for each change of page.
        shownPage = showPage(shownPage, object);
    }

    // The page coming into view plays through its play button; the page it replaces is paused.
    // Photo pages have neither view. Returns the page now in view.
    static View showPage(View shownPage, Object object) {
        if (object == shownPage) return shownPage;
        if (shownPage != null && shownPage.findViewById(R.id.videoview) != null) {
            ((VideoView) shownPage.findViewById(R.id.videoview)).pause();
            ((ImageView) shownPage.findViewById(R.id.play)).setImageResource(R.drawable.iv_play_button);
        }
        View page = (View) object;
        // performClick runs the play listener, which starts the video, sets the pause icon and
        // starts the progress loop; an image page has no play view and is only recorded.
        if (page != null && page.findViewById(R.id.play) != null) page.findViewById(R.id.play).performClick();
        return page;
    }

    /**
     * No state is kept across recreation: saveState returns null and restoreState ignores what it
     * is given.
     */
    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    public SlidePagerAdapter(Activity activity, ArrayList<MediaItem> items) {
        this.activity = activity;
        this.items = items;
        // The inflater is built from this.activity, so activity has to be assigned first.
        this.inflater = LayoutInflater.from(this.activity);
    }
}
