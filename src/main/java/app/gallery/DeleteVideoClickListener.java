/*
 * Deletes through the VideoAdapter's activity and removes the Uri from that adapter's own uris
 * list, so the grid sees it.
 */
package app.gallery;

import android.net.Uri;

/**
 * The VideoAdapter row's delete button; the position is the row's when it was bound.
 */
public class DeleteVideoClickListener extends StatusDeleteListener {
    public final int position;

    public DeleteVideoClickListener(VideoAdapter adapter, Uri uri, int position) {
        super(adapter.activity, adapter, adapter.uris, uri);
        this.position = position;
    }
}
