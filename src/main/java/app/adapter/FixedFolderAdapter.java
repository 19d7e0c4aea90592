/*
 * Binds FolderItem rows to cards, sizing each card from the screen width, filling text from the
 * item, then refreshing its count and thumbnail in the background. The popup, menu and confirm
 * listeners reach into the public fields context, folders, rootPath and progressDialog, so these
 * fields are state shared between the adapter and those classes. Rows are addressed by list index
 * throughout, and the delete tasks remove folders entries by that index on the UI thread.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bridetix.safegard.R;

import c9.Preferences;
import model.FolderItem;
import listener.ItemClickListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

/**
 * Lists the folders under rootPath as cards. Every bind starts a background listing that shows the
 * folder's file count and uses its first file as the thumbnail. Deleting either removes the files
 * in place (DeleteAllTask) or copies them elsewhere first (MoveFileTask). Both then drop the entry
 * from folders by index, MoveFileTask only once the folder itself is gone.
 */
public class FixedFolderAdapter extends RecyclerView.Adapter {
    /**
     * Must be an Activity: onBindViewHolder casts it to read the display metrics.
     */
    public Context context;
    /**
     * Backing list shown by the adapter. The delete tasks and listeners remove entries from it in
     * place, and ThumbnailLoadTask writes iconPath back into it.
     */
    public ArrayList<FolderItem> folders;
    public ItemClickListener listener;
    /**
     * Directory whose children are the listed folders; each folder's path is rootPath plus a slash
     * plus its name.
     */
    public String rootPath;

    /**
     * The MoveFileTask constructor adds one each time a task is created.
     */
    public int pendingTasks = 0;

    /**
     * Set by the confirm listeners before a delete starts. The delete tasks dismiss it when they
     * finish, so it has to be assigned before such a task reaches onPostExecute.
     */
    public ProgressDialog progressDialog;

    /**
     * Every bind appends the bound folder's name, so a row that is bound twice appears twice.
     */
    public ArrayList<String> boundNames;


    /**
     * The list is kept by reference, so changes made through folders also show in the caller's
     * list.
     */
    public FixedFolderAdapter(Context context,
                              ArrayList<FolderItem> folders,
                              String rootPath,
                              ItemClickListener listener) {
        this.context = context;
        this.folders = folders;
        this.listener = listener;

        new Preferences();

        this.rootPath = rootPath;
        boundNames = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView reuses a holder
     * only for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adp_fixed_folder, parent, false);
        return new FixedFolderHolder(view);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FixedFolderHolder mHolder = (FixedFolderHolder) holder;

        boundNames.add(folders.get(position).name);

        Context context = this.context;
        DisplayMetrics mMetrics = new DisplayMetrics();
        // Throws ClassCastException if the adapter was built with a context that is not an
        // Activity.
        Activity mActivity = (Activity) context;
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(mMetrics);

        // Width scales 540 against a 1080-pixel reference, which is half the screen: on a
        // 720-pixel-wide screen the card is 540*720/1080 = 360 pixels wide.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                540 * context.getResources().getDisplayMetrics().widthPixels / 1080,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Every margin term is multiplied by zero, so all four margins are 0 whatever the screen
        // size.
        params.setMargins(0 * context.getResources().getDisplayMetrics().widthPixels / 1080,
                0 * context.getResources().getDisplayMetrics().heightPixels / 1920,
                0 * context.getResources().getDisplayMetrics().widthPixels / 1080,
                0 * context.getResources().getDisplayMetrics().heightPixels / 1920);

        params.gravity = Gravity.CENTER;
        mHolder.cardView.setLayoutParams(params);

        // A stored iconPath is shown at once through Glide and hides the placeholder; a null or
        // empty one shows the placeholder image instead.
        if (this.folders.get(position).iconPath != null && !this.folders.get(position).iconPath.equals("")) {
            mHolder.emptyThumbnail.setVisibility(View.GONE);
            com.bumptech.glide.Glide.with(this.context)
                    .asDrawable()
                    .load(Uri.parse(this.folders.get(position).iconPath))
                    .into(mHolder.thumbnail);
        } else {
            mHolder.emptyThumbnail.setVisibility(View.VISIBLE);
        }

        System.out.println("ICON PATH : " + this.folders.get(position).iconPath);

        mHolder.titleView.setText(folders.get(position).name);
        mHolder.descriptionView.setText(folders.get(position).description);
        mHolder.dateView.setText(folders.get(position).date);
        mHolder.timeView.setText(folders.get(position).time);

        // descriptionView is passed as the task's titleView, so the description set above is
        // replaced by the file count once the listing finishes.
        new ThumbnailLoadTask(mHolder.descriptionView, position, folders.get(position).name, mHolder.thumbnail).execute();

        mHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time to the screen's listener.
                listener.onItemClick(position);
            }
        });

        // Each bind creates a new popup listener carrying this holder and position, which the menu
        // and confirm listeners later use to find the row.
        mHolder.moreButton.setOnClickListener(new PopupClickListener(FixedFolderAdapter.this, mHolder, position));
    }

    // Copies the source file into the destination file with file channels.
    private void copyFile(File source, File destination) throws IOException {
        // A missing source is skipped silently: nothing is written and no exception is raised.
        if (source.exists()) {
            FileChannel inChannel = new FileInputStream(source).getChannel();
            FileChannel outChannel = null;
            try {
                outChannel = new FileOutputStream(destination).getChannel();
                if (outChannel != null && inChannel != null) {
                    // transferFrom writes from offset 0 of the destination, which FileOutputStream
                    // has already truncated, so an existing copy is overwritten.
                    outChannel.transferFrom(inChannel, 0L, inChannel.size());
                }
            } finally {
                // Both channels are closed even if the transfer throws. The input is opened before
                // the try, so a failure while opening the output still closes it.
                if (inChannel != null) {
                    inChannel.close();
                }
                if (outChannel != null) {
                    outChannel.close();
                }
            }
        }
    }

    /**
     * Looks up the card's views once per created holder so binding does no lookups.
     */
    public class FixedFolderHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public TextView titleView, descriptionView, dateView, timeView;
        public ImageView thumbnail, emptyThumbnail, moreButton;

        public FixedFolderHolder(View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.mainCard);
            titleView = itemView.findViewById(R.id.navigationTitle);
            descriptionView = itemView.findViewById(R.id.tvDescription);
            thumbnail = itemView.findViewById(R.id.navigationThumb);
            emptyThumbnail = itemView.findViewById(R.id.navigationThumbempty);
            dateView = itemView.findViewById(R.id.tvDate);
            timeView = itemView.findViewById(R.id.tvTime);
            moreButton = itemView.findViewById(R.id.moreButton);
        }
    }

    /**
     * Deletes the folder at position along with its direct children, then removes its row on the
     * UI thread.
     */
    public class DeleteAllTask extends AsyncTask<Void, Void, Void> {

        public int position;

        public DeleteAllTask(int position) {
            this.position = position;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The folder is looked up in folders when the task runs, so the index must still point
            // at the same entry.
            File folder = new File(rootPath + "/" + folders.get(position).name);
            System.out.println("DELETE ALL : " + folder.getAbsolutePath());
            // listFiles gives null when the path is not a readable directory and an empty array
            // for an empty one; in both cases only the folder itself is deleted.
            File[] files = folder.listFiles();

            System.out.println("DELETE ALL : " + files);

            if (files == null) {
                System.out.println("DELETE ALL : " + folder.delete());
            } else if (files.length > 0) {
                // File.delete removes a directory only when it is empty, so the children are
                // deleted first.
                for (int i = 0; i < files.length; i++) {
                    System.out.println("DELETE ALL : " + files[i].delete());
                }
                System.out.println("DELETE ALL : " + folder.delete());
            } else {
                System.out.println("DELETE ALL : " + folder.delete());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);

            // Dismisses the dialog that the confirm listener put on the adapter.
            if (progressDialog.isShowing())
                progressDialog.dismiss();

            // The row is removed by index whatever the delete calls returned.
            folders.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Lists one folder off the UI thread, then writes its file count into a text view and uses the
     * first file as the thumbnail.
     */
    public class ThumbnailLoadTask extends AsyncTask<Void, Void, Void> {
        public File[] files;

        /**
         * Stays 0 when listFiles returns null, so a missing folder shows 0 and gets no thumbnail.
         */
        public int fileCount = 0;
        public int position;
        public TextView titleView;
        public String folderName;
        public ImageView thumbnailView;

        public ThumbnailLoadTask(TextView titleView, int position, String folderName, ImageView thumbnailView) {
            this.titleView = titleView;
            this.folderName = folderName;
            this.thumbnailView = thumbnailView;
            this.position = position;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Reset before the background step so each run starts from no files.
            files = null;
            fileCount = 0;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            File folder = new File(rootPath + "/" + folderName);
            files = folder.listFiles();
            if (files != null) {
                fileCount = files.length;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);

            // Prefixing an empty string turns the int into text; setText with a bare int would be
            // read as a resource ID.
            titleView.setText("" + fileCount);

            // A count above 0 means files is a non-empty array, so files[0] exists. Writing
            // iconPath back lets later binds show this image straight away.
            if (fileCount > 0) {
                // The first file of the folder becomes its thumbnail.
                folders.get(position).iconPath = files[0].getAbsolutePath();

                com.bumptech.glide.Glide.with(FixedFolderAdapter.this.context)
                        .load(files[0].getAbsolutePath()).into(thumbnailView);
            }
        }
    }

    /**
     * Copies one file into destination under the same name; the source is not removed here.
     * AsyncTask.execute runs tasks one at a time in submission order, so the task flagged isLast
     * finishes after the earlier copies. Only that task removes the copied sources, dismisses the
     * dialog and removes the row.
     */
    public class MoveFileTask extends AsyncTask<Void, Void, Void> {

        public File source;
        /**
         * Recycle-bin folder; each copy is placed under it with the source's own name.
         */
        public File destination;
        public int position;
        public boolean isLast;

        public MoveFileTask(File source, File destination, int position, String fileName, boolean isLast) {
            this.source = source;
            this.destination = destination;
            this.position = position;
            this.isLast = isLast;

            // Counted at construction, before execute is called.
            pendingTasks++;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Example: source rootPath/Trips/a.jpg with destination recycleBinDir/Trips gives
                // a copy at recycleBinDir/Trips/a.jpg.
                FixedFolderAdapter.this.copyFile(source, new File(destination + "/" + source.getName()));

                System.out.println("DELETED FILE : =====> src " + source.getAbsolutePath());
                System.out.println("DELETED FILE : =====> dst " + destination + "/" + source.getName());

            } catch (IOException i) {
                // A failed copy is only logged. The task still finishes, and the length check in
                // onPostExecute keeps that source in place.
                i.printStackTrace();
                System.out.println("DELETED FILE : =====> " + i.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);

            // The last task removes the source files whose copies are whole, then the folder and
            // its row once it is empty.
            if (isLast) {
                if (progressDialog.isShowing()) progressDialog.dismiss();

                try {
                    // The folder is found by position at this point, so its current name is used.
                    File file = new File(rootPath + "/" + folders.get(position).name);
                    File[] files = file.listFiles();
                    if (files != null) {
                        for (File f : files) {
                            File copy = new File(destination + "/" + f.getName());
                            // Example: a 2048-byte source with a 2048-byte copy is deleted, while
                            // one whose copy is missing or 1000 bytes long is left in place.
                            if (copy.isFile() && copy.length() == f.length()) f.delete();
                        }
                    }

                    // File.delete fails on a directory that is not empty, so if any source was
                    // kept, the folder and its row both stay; the list is refreshed either way.
                    if (file.delete()) folders.remove(position);
                    notifyDataSetChanged();
                } catch (Exception e) {
                    // Any exception here, such as an index no longer in folders, is only printed;
                    // the dialog has already been dismissed.
                    e.printStackTrace();
                }
            }


        }
    }
}
