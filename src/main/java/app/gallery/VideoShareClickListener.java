package app.gallery;

import android.net.Uri;

/**
 * The video rows' share button (WhatsApp and WhatsApp Business grids).
 */
public class VideoShareClickListener extends StatusShareListener {
    public VideoShareClickListener(VideoAdapter adapter, Uri uri) {
        super(adapter.activity, uri, "video/*");
    }

    public VideoShareClickListener(BusinessVideoAdapter adapter, Uri uri) {
        super(adapter.activity, uri, "video/*");
    }
}
