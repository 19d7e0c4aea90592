/*
 * Builds the Videos tab by walking the vault's videos folder recursively into MediaItem records.
 * It hands that list to a three-column vertical VideoAdapter grid. Whether the grid or the empty
 * layout shows is decided once, when the view is created, from whether the walk found any file.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridetix.safegard.R;

import java.io.File;
import java.util.ArrayList;

import app.adapter.VideoAdapter;
import app.model.MediaItem;
import app.photolock.PhotoLockPaths;

/**
 * The Drive folder's Videos tab: every video of the vault, in all its albums, as a grid.
 */
public class VideosFragment extends Fragment {
    public RecyclerView recyclerView;
    public LinearLayout emptyView;
    public ArrayList<MediaItem> videos = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_photos, viewGroup, false);
        recyclerView = inflate.findViewById(R.id.photos_recycler);
        emptyView = inflate.findViewById(R.id.no_photo_drive);
        // The list is a field that outlives the view, so it is cleared first. Otherwise recreating
        // the view would append every file a second time.
        videos.clear();
        loadVideos(new File(PhotoLockPaths.videosDir));
        // The two visibilities are set as opposites, so exactly one of the grid and the empty
        // layout shows.
        recyclerView.setVisibility(videos.isEmpty() ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(new VideoAdapter(getActivity(), videos));
        return inflate;
    }

    /** Adds every file under the folder, depth first. */
    public final void loadVideos(File folder) {
        // listFiles gives null when the path is missing, is not a folder or cannot be read. Such a
        // folder adds nothing instead of failing.
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Sub-folders recurse before later siblings are listed. Every plain file is added
            // whatever its extension.
            if (file.isDirectory()) {
                loadVideos(file);
            } else {
                MediaItem item = new MediaItem();
                item.name = file.getName();
                item.path = file.getAbsolutePath();
                item.parent = file.getParent();
                // The size is the byte count as text, so a 1024-byte file stores "1024". The date
                // is Date.toString of the last-modified time.
                item.size = String.valueOf(file.length());
                item.date = String.valueOf(new java.util.Date(file.lastModified()));
                videos.add(item);
            }
        }
    }
}
