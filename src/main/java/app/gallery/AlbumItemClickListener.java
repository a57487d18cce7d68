/*
 * A tap on an album thumbnail hands the tapped item's file path back to the album screen as its
 * result.
 */
package app.gallery;

import android.content.Intent;
import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.activity.AlbumViewActivity;
import com.zalberia.particle.ly.lyrical.status.maker.model.GalleryModel;

public class AlbumItemClickListener implements View.OnClickListener {
    public final GalleryAdapter album;
    public final int position;

    public AlbumItemClickListener(GalleryAdapter album, int position) {
        this.album = album;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        GalleryModel model = album.items.get(position);
        // The cast assumes the adapter's listener is an AlbumViewActivity; any other listener type
        // makes this tap throw ClassCastException.
        AlbumViewActivity activity = (AlbumViewActivity) album.listener;
        String path = model.path;
        (activity.resultIntent = new Intent()).putExtra("imagePath", path);
        activity.finishWithResult();
    }
}
