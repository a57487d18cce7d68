/*
 * Builds its cell in code as a bare ImageView, with no layout file, 120 dp square and
 * center-cropped.
 */
package app.gallery.ui;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A square picture cell of the saver's grids and strips.
 */
public class GridImageHolder extends RecyclerView.ViewHolder {
    public ImageView image;

    public GridImageHolder(ViewGroup parent) {
        super(new ImageView(parent.getContext()));
        image = (ImageView) itemView;
        // Density turns dp into pixels and the cast truncates: at density 1.5 the side is 180 px.
        int size = (int) (120 * parent.getResources().getDisplayMetrics().density);
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
}
