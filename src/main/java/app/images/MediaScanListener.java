/*
 * Acts as the completion callback handed to MediaScannerConnection.scanFile; both its constructor
 * and onScanCompleted have empty bodies.
 */
package app.images;

import android.media.MediaScannerConnection;
import android.net.Uri;

public class MediaScanListener
        implements MediaScannerConnection.OnScanCompletedListener {
public MediaScanListener(StatusListFragment fragment) {
}

@Override
public void onScanCompleted(String path, Uri uri) {
}
}
