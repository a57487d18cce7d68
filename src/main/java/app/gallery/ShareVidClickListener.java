package app.gallery;

import android.net.Uri;

/**
 * The VideoAdapter row's share button.
 */
public class ShareVidClickListener extends StatusShareListener {
    public ShareVidClickListener(VideoAdapter adapter, Uri uri) {
        super(adapter.activity, uri, "video/*");
    }
}
