package app.adapter;

import android.content.Intent;
import android.view.View;

import com.bridetix.safegard.Activity.Image_Show_Activity;

/**
 * Tap on an IntruderPhotoAdapter item. While selecting, it toggles the item; otherwise it opens
 * Image_Show_Activity at this position.
 */
public class ImageClickListener implements View.OnClickListener {
    public final IntruderPhotoAdapter adapter;
    public final IntruderPhotoAdapter.PhotoViewHolder holder;
    public final int position;

    public ImageClickListener(IntruderPhotoAdapter adapter, IntruderPhotoAdapter.PhotoViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (IntruderPhotoAdapter.selectionMode) {
            adapter.toggleSelection(holder, position);
        } else {
            Intent intent = new Intent(adapter.activity, Image_Show_Activity.class);

            intent.putExtra("pos",position);
            // The whole list is passed as a Serializable extra. Type 1 marks this caller, while
            // PhotoAdapter sends 0.
            intent.putExtra("photodata",adapter.photos);
            intent.putExtra("type",1);
            adapter.activity.startActivity(intent);
        }
    }

}
