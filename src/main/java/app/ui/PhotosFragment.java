/*
 * Shows every file found under the photo lock folder in a three-column grid, or an empty panel
 * when there are none. onCreateView empties the list and hands the folder to loadPhotos.
 * loadPhotos walks the folder depth first, turns each plain file into a MediaItem and updates the
 * grid as each folder finishes.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridetix.safegard.R;

import app.adapter.PhotoAdapter;

import app.photolock.PhotoLockPaths;

import app.model.MediaItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class PhotosFragment extends androidx.fragment.app.Fragment {
    public RecyclerView recyclerView;
    public LinearLayout emptyView;
    public ArrayList<MediaItem> photos = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_photos, viewGroup, false);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.photos_recycler);
        this.emptyView = (LinearLayout) inflate.findViewById(R.id.no_photo_drive);
        this.photos.clear();
        loadPhotos(new File(PhotoLockPaths.photosDir));
        // Reversed once, after the whole walk; the adapter holds this same list.
        Collections.reverse(this.photos);
        return inflate;
    }

    public final void loadPhotos(File file) {
        // A path that is not a folder adds nothing and leaves both views as the layout defined
        // them.
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            // listFiles returns null when the folder cannot be read; the loop is then skipped, but
            // the view update below still runs.
            if (listFiles != null) {
                for (int i = 0; i < listFiles.length; i++) {
                    if (listFiles[i].isDirectory()) {
                        // A subfolder's contents are inserted where the subfolder appears: a
                        // listing of a.jpg, sub (holding b.jpg), c.jpg yields a, b, c, and after
                        // the final reverse c, b, a.
                        loadPhotos(listFiles[i]);
                    } else {
                        System.out.println(listFiles[i].getName());
                        MediaItem mediaItem = new MediaItem();
                        mediaItem.name = listFiles[i].getName();
                        mediaItem.path = listFiles[i].getAbsolutePath();
                        mediaItem.parent = listFiles[i].getParent();
                        File photoFile = new File(listFiles[i].getAbsolutePath());
                        // The size is the byte length as text and the date is Date.toString of the
                        // last-modified time, so both are stored as strings.
                        mediaItem.size = String.valueOf(photoFile.length());
                        Date date = new Date(photoFile.lastModified());
                        mediaItem.date = String.valueOf(date);
                        this.photos.add(mediaItem);
                    }
                }
            }
            // This runs at the end of every call, nested ones included. The adapter is rebuilt
            // once per folder, and the outermost call's result is what stays shown.
            if (this.photos.size() > 0) {
                this.recyclerView.setVisibility(View.VISIBLE);
                this.emptyView.setVisibility(View.GONE);
                PhotoAdapter photoAdapter = new PhotoAdapter(getActivity(), this.photos);
                this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false));
                this.recyclerView.setAdapter(photoAdapter);
                return;
            }
            this.recyclerView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
