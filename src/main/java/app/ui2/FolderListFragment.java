package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FixedFolderAdapter;
import app.ads.AdManager;
import app.album.CreateAlbumDialog;
import app.photolock.PhotoLockPaths;

import com.bridetix.safegard.R;
import com.bridetix.safegard.Activity.Home.Photos_Activity;
import com.bridetix.safegard.Activity.Home.Recyclebin_Activity;
import com.bridetix.safegard.Activity.Home.Videos_Activity;
import listener.ItemClickListener;
import model.FolderItem;
import toast.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Lists the subfolders of the path given as the "selectedPath" argument (the recycle bin without
 * one) in a two-column grid, and lets the user add new ones.
 */
public class FolderListFragment extends Fragment {

    public FixedFolderAdapter adapter;
    public ArrayList<FolderItem> folders;
    public ArrayList<String> folderNames;
    public ImageView emptyView;
    public RecyclerView recyclerView;
    public String selectedPath;
    public TextView titleView;
    public View rootView;
    public Context context;
    public static final int defaultIndex = 0;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.recyclebin_fragment, viewGroup, false);
        this.rootView = inflate;
        // On the first call folders is still null, so this runs only when the view is created
        // again. The lists are then replaced by new empty ones.
        if (this.folders != null) {
            this.adapter.notifyDataSetChanged();
        }
        this.context = getActivity();
        this.folders = new ArrayList<>();
        this.folderNames = new ArrayList<>();
        ImageView imageView = (ImageView) this.rootView.findViewById(R.id.backButton);
        this.titleView = (TextView) this.rootView.findViewById(R.id.tvTitle);
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.rcvFixFolder);
        this.emptyView = (ImageView) this.rootView.findViewById(R.id.ivNoData);
        ((ImageView) this.rootView.findViewById(R.id.addfolder)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                CreateAlbumDialog createAlbumDialog = new CreateAlbumDialog((Activity) FolderListFragment.this.context, new CreateAlbumDialog.FolderCreatedListener() {
                    @Override
                    public void onFolderCreated(FolderItem folderItem) {
                        // The new folder goes under selectedPath. Its name is checked against
                        // folderNames before touching the disk.
                        File file = new File(FolderListFragment.this.selectedPath + "/" + folderItem.name);
                        if (FolderListFragment.this.folderNames.contains(folderItem.name)) {
                            ToastUtil.makeText(FolderListFragment.this.context,
                                    "Folder with the same name already exists!",
                                    0,
                                    10,
                                    true).show();
                            return;
                        }
                        // mkdir fails if the folder already exists on disk or the parent is
                        // missing. Both lists change only on success, so they stay in step.
                        if (file.mkdir()) {
                            // The load task may still be adding to the same lists.
                            synchronized (FolderListFragment.this.folders) {
                                FolderListFragment.this.folderNames.add(folderItem.name);
                                FolderListFragment.this.folders.add(folderItem);
                            }
                            FolderListFragment.this.adapter.notifyDataSetChanged();
                            FolderListFragment.this.emptyView.setVisibility(View.GONE);
                        } else {
                            ToastUtil.makeText(FolderListFragment.this.context,
                                    "Something went wrong please try again letter!",
                                    0,
                                    3,
                                    true).show();
                        }
                    }
                });
                createAlbumDialog.show();
            }
        });
        Bundle arguments = getArguments();
        if (arguments == null) {
            // The bottom navigation opens it without arguments: the recycle bin, as the drawer
            // hands it.
            arguments = new Bundle();
            arguments.putString("selectedPath", PhotoLockPaths.recycleBinDir);
        }
        if (arguments != null) {
            String string = arguments.getString("selectedPath");
            this.selectedPath = string;
            // The title follows selectedPath: the photos dir, the videos dir, or anything else as
            // "Recycle Bin".
            if (string.equals(PhotoLockPaths.photosDir)) {
                this.titleView.setText("Photos");
            } else if (this.selectedPath.equals(PhotoLockPaths.videosDir)) {
                this.titleView.setText("Videos");
            } else {
                this.titleView.setText("Recycle Bin");
            }

            this.adapter = new FixedFolderAdapter(this.context, this.folders, this.selectedPath, new ItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    // Each branch opens its screen only after the interstitial is dismissed. Both
                    // extras carry the name of the folder at the clicked position.
                    if (FolderListFragment.this.selectedPath.equals(PhotoLockPaths.photosDir)) {
                                AdManager.showInterstitialAd(FolderListFragment.this.getActivity(), new AdManager.DismissCallback(){

                                    @Override
                                    public void onDismiss() {
                                        Intent intent = new Intent(FolderListFragment.this.context, Photos_Activity.class);
                                        intent.putExtra("selectedFolderName", FolderListFragment.this.folders.get(i).name);
                                        intent.putExtra("selectedItem", FolderListFragment.this.folders.get(i).name);
                                        FolderListFragment.this.startActivity(intent);
                                    }
                                });
                    } else if (FolderListFragment.this.selectedPath.equals(PhotoLockPaths.videosDir)) {

                                        AdManager.showInterstitialAd(FolderListFragment.this.getActivity(), new AdManager.DismissCallback(){

                                            @Override
                                            public void onDismiss() {
                                                Intent intent = new Intent(FolderListFragment.this.context, Videos_Activity.class);
                                                intent.putExtra("selectedFolderName", FolderListFragment.this.folders.get(i).name);
                                                intent.putExtra("selectedItem", FolderListFragment.this.folders.get(i).name);
                                                FolderListFragment.this.startActivity(intent);
                                            }
                                        });
                    } else {
                        if (FolderListFragment.this.folders != null) {
                            FolderListFragment.this.adapter.notifyDataSetChanged();
                        }
                                        AdManager.showInterstitialAd(FolderListFragment.this.getActivity(), new AdManager.DismissCallback(){

                                            @Override
                                            public void onDismiss() {
                                                Intent intent = new Intent(FolderListFragment.this.context, Recyclebin_Activity.class);
                                                intent.putExtra("selectedFolderName", FolderListFragment.this.folders.get(i).name);
                                                intent.putExtra("selectedItem", FolderListFragment.this.folders.get(i).name);
                                                FolderListFragment.this.startActivity(intent);
                                            }
                                        });
                    }

                }
            });
            System.out.println("FOLDER IMAGES : " + this.selectedPath);
        }
        // The grid has two columns. The load runs off the main thread, and the adapter is attached
        // only in onPostExecute.
        this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        new FolderLoadTask().execute(new Void[0]);
        this.adapter.notifyDataSetChanged();
        return this.rootView;
    }

    /**
     * Fills folders and folderNames from the subdirectories of selectedPath in the background.
     */
    public class FolderLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        public Void doInBackground(Void... params) {
            try {
                // listFiles returns null for a missing or unreadable directory, which leaves the
                // lists empty.
                File[] listFiles = new File(FolderListFragment.this.selectedPath).listFiles();
                if (listFiles != null) {
                    for (int i = defaultIndex; i < listFiles.length; i++) {
                        File file = listFiles[i];
                        // Only directories count and plain files are skipped. The item count is
                        // fixed at "0" and the description is empty.
                        if (file.isDirectory()) {
                            // The date is formatted as day:abbreviated month:four-digit year, and
                            // the time in 12-hour form with an AM/PM marker, both in the default
                            // locale.
                            SimpleDateFormat dateFormat = new SimpleDateFormat("dd:MMM:yyyy");
                            SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa");
                            Date date = new Date(listFiles[i].lastModified());
                            FolderItem folderItem = new FolderItem();
                            folderItem.name = file.getName();
                            folderItem.date = dateFormat.format(date);
                            folderItem.time = timeFormat.format(date);
                            folderItem.itemCount = "0";
                            folderItem.description = "";
                            synchronized (FolderListFragment.this.folders) {
                                FolderListFragment.this.folderNames.add(file.getName());
                                FolderListFragment.this.folders.add(folderItem);
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The adapter is attached either way, so albums created later show; with no folders
            // the empty image shows too. 8 is GONE and 0 is VISIBLE.
            FolderListFragment.this.recyclerView.setAdapter(FolderListFragment.this.adapter);
            if (FolderListFragment.this.folders.size() > 0) {
                FolderListFragment.this.emptyView.setVisibility(View.GONE);
                return;
            }
            FolderListFragment.this.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
