package app.gallery;

import android.net.Uri;

/**
 * The ImageStatusAdapter row's share button.
 */
public class ShareImageClickListener extends StatusShareListener {
    public ShareImageClickListener(ImageStatusAdapter adapter, Uri uri) {
        super(adapter.activity, uri, "image/*");
    }
}
