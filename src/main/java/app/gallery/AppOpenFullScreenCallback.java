package app.gallery;

import android.net.Uri;

/**
 * The ImageAdapter row's share button.
 */
public class AppOpenFullScreenCallback extends StatusShareListener {
    public AppOpenFullScreenCallback(ImageAdapter adapter, Uri uri) {
        super(adapter.activity, uri, "image/*");
    }
}
