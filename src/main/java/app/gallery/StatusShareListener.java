/*
 * Builds an ACTION_SEND intent that carries the row's Uri as EXTRA_STREAM with the MIME type the
 * subclass gives, and opens it in a chooser.
 */
package app.gallery;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Share button of a status row: sends the status (its FileProvider Uri) through the chooser.
 */
public class StatusShareListener implements View.OnClickListener {
    public final Activity activity;
    public final Uri uri;
    public final String type;

    public StatusShareListener(Activity activity, Uri uri, String type) {
        this.activity = activity;
        this.uri = uri;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(this.type);
        intent.putExtra(Intent.EXTRA_STREAM, this.uri);
        // Without this read grant the receiving app could not open the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        this.activity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
