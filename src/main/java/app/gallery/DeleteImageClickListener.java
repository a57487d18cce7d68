/*
 * Deletes through the ImageStatusAdapter's activity and removes the Uri from that adapter's own
 * uris list, so the grid sees the change.
 */
package app.gallery;

import android.net.Uri;

/**
 * The ImageStatusAdapter row's delete button; the position is the row's when it was bound.
 */
public class DeleteImageClickListener extends StatusDeleteListener {
    public final int position;

    public DeleteImageClickListener(ImageStatusAdapter adapter, Uri uri, int position) {
        super(adapter.activity, adapter, adapter.uris, uri);
        this.position = position;
    }
}
