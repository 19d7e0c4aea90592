/*
 * Picker screen for photos to hide. onCreate resets the static selection, wires the back,
 * select-all, hide and folder-spinner listeners, and starts LoadImagesTask on a background thread.
 * Images reach the grid through showImages, which installs a new PickerAdapter for each list. The
 * selection, select-all flag and label are static fields shared with the listener classes, which
 * receive the activity. Every tap updates the check marks, the select-all icon and the "Hide (n)"
 * label together.
 */
package com.bridetix.safegard.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridetix.safegard.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import app.handlers.ConfirmSelectionListener;
import app.handlers.FolderBackListener;
import app.handlers.FolderSpinnerListener;
import app.handlers.LoadImagesTask;
import app.handlers.SelectAllClickListener;
import app.model.MediaItem;

/**
 * The in-app picker for photos to hide: the gallery's images by folder, chosen through the spinner
 * or the folder list, tapped or all selected, and handed back by "Hide (n)" as the "result" bundle's
 * "selectedVideos" list.
 */
public class Folder_Photo_Activity extends AppCompatActivity {
    /**
     * This list is static, so it outlives any one picker, which is why onCreate clears it.
     * Selection is compared with MediaItem's equals.
     */
    public static ArrayList<MediaItem> selectedImages = new ArrayList<>();
    /**
     * The flag is true when the selection's size equals the shown grid's size, and it is
     * recomputed on every tap.
     */
    public static boolean allSelected = false;
    /**
     * A static reference to this screen's label, replaced by each onCreate.
     */
    public static TextView hideText;

    public ArrayList<MediaItem> allImages = new ArrayList<>();
    public ArrayList<MediaItem> otherFolderImages = new ArrayList<>();
    public ArrayList<String> folderNames = new ArrayList<>();
    public View loadingView, emptyView;
    public Spinner folderSpinner;
    public RecyclerView folderRecycler, imageRecycler;
    public RecyclerView.Adapter imageAdapter;
    public ImageView selectAllButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder_photo);
        loadingView = findViewById(R.id.loading);
        emptyView = findViewById(R.id.no_image);
        folderSpinner = findViewById(R.id.folder_spinner);
        folderRecycler = findViewById(R.id.folder_recycler);
        imageRecycler = findViewById(R.id.image_recycler);
        selectAllButton = findViewById(R.id.select_all);
        hideText = findViewById(R.id.hide_text);
        // The statics keep the previous picker's values, so they are reset before any listener can
        // read them. Without the reset, an old selection and count would carry over.
        selectedImages.clear();
        allSelected = false;
        hideText.setText("Hide (0)");
        folderRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        imageRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        findViewById(R.id.backButton).setOnClickListener(new FolderBackListener(this));
        selectAllButton.setOnClickListener(new SelectAllClickListener(this));
        hideText.setOnClickListener(new ConfirmSelectionListener(this));
        folderSpinner.setOnItemSelectedListener(new FolderSpinnerListener(this));
        // Loading runs on a newly created single-thread executor, which is not kept. The task
        // receives the activity to report back through.
        Executors.newSingleThreadExecutor().execute(new LoadImagesTask(this));
    }

    /** Shows these images in the grid. */
    public void showImages(ArrayList<MediaItem> images) {
        // A new adapter is built for each call, so switching folders replaces the whole grid. The
        // selection survives because it lives in the static list.
        imageAdapter = new PickerAdapter(images);
        imageRecycler.setAdapter(imageAdapter);
    }

    /** The grid of images; a tap selects or unselects one and updates the "Hide (n)" count. */
    public class PickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ArrayList<MediaItem> images;

        public PickerAdapter(ArrayList<MediaItem> images) {
            this.images = images;
        }

        @Override
        public int getItemCount() {
            return images.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used. Views
            // are looked up by id on each bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(Folder_Photo_Activity.this)
                    .inflate(R.layout.item_photo, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final MediaItem image = images.get(position);
            ImageView thumbnail = holder.itemView.findViewById(R.id.imaegs);
            Glide.with(Folder_Photo_Activity.this).load(image.path).into(thumbnail);
            // The check mark shows when the selection holds an item equal to this one.
            holder.itemView.findViewById(R.id.selected).setVisibility(selectedImages.contains(image) ? View.VISIBLE : View.GONE);
            thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // remove returns false when the item was not selected, so one call toggles: a
                    // selected image is removed, and any other is added.
                    if (!selectedImages.remove(image)) {
                        selectedImages.add(image);
                    }
                    // With 3 images shown and the third tap making 3 selected, allSelected becomes
                    // true and the all-selected icon appears.
                    allSelected = selectedImages.size() == images.size();
                    selectAllButton.setImageResource(allSelected ? R.drawable.ic_select_all : R.drawable.ic_select);
                    hideText.setText("Hide (" + selectedImages.size() + ")");
                    // Every cell is rebound so all check marks match the changed selection.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
