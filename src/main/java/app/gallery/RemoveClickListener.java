/*
 * Removes a picked image when its remove control is tapped, by editing the list and views held by
 * the PicSelectionActivity that serves as the adapter's listener.
 */
package app.gallery;

import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.activity.PicSelectionActivity;

public class RemoveClickListener implements View.OnClickListener {
    public final SelectedImageAdapter adapter;
    public final SelectedImageAdapter.SelectedViewHolder holder;

    public RemoveClickListener(SelectedImageAdapter adapter, SelectedImageAdapter.SelectedViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        SelectedImageAdapter.SelectedImageListener selectedListener = adapter.listener;
        // The position is read at click time, so it matches the row even after earlier rows were
        // removed. A position of -1 makes remove throw, and the catch block ignores the click.
        int adapterPosition = holder.getAdapterPosition();
        // The listener has to be a PicSelectionActivity. This cast happens before the try, so a
        // ClassCastException from it is not caught.
        PicSelectionActivity activity = (PicSelectionActivity) selectedListener;
        try {
            activity.rendered = true;
            activity.selectedList.remove(adapterPosition);
            SelectedImageAdapter selectedAdapter = activity.selectedAdapter;
            // The adapter gets the activity's list and redraws every row, then the add-photo
            // layout and the image list are made visible.
            selectedAdapter.selected = activity.selectedList;
            selectedAdapter.notifyDataSetChanged();
            activity.addPhotoLayout.setVisibility(View.VISIBLE);
            activity.imageList.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {
        }
    }
}
