/*
 * Deletes one status through the activity's ContentResolver. On success it drops the status from
 * the list the adapter draws, and it toasts the result either way.
 */
package app.gallery;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Delete button of a status row: deletes the status through its FileProvider Uri and takes the row
 * out of the list.
 */
public class StatusDeleteListener implements View.OnClickListener {
    public final Activity activity;
    public final RecyclerView.Adapter adapter;
    public final ArrayList<Uri> uris;
    public final Uri uri;

    public StatusDeleteListener(Activity activity, RecyclerView.Adapter adapter, ArrayList<Uri> uris, Uri uri) {
        this.activity = activity;
        this.adapter = adapter;
        this.uris = uris;
        this.uri = uri;
    }

    @Override
    public void onClick(View view) {
        // delete returns the number of rows removed; zero means nothing was deleted, so the list
        // is left untouched and the failure toast shows.
        if (this.activity.getContentResolver().delete(this.uri, null, null) > 0) {
            // remove(Object) drops only the first equal Uri; because uris is the adapter's own
            // list, notifyDataSetChanged then rebinds every row from it.
            this.uris.remove(this.uri);
            this.adapter.notifyDataSetChanged();
            Toast.makeText(this.activity, "Status deleted", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.activity, "Status not deleted", Toast.LENGTH_SHORT).show();
        }
    }
}
