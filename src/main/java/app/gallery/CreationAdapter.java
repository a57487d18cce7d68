/*
 * Lists saved creations from a static path list that the row listeners also read by position.
 * Tapping a row opens the share screen through ShareClickListener. Tapping its delete icon opens a
 * dialog through DeleteClickListener, whose confirm button runs DeleteFileTask. That task removes
 * the path from the list and the media store off the UI thread, then asks for a rescan and rebinds
 * every row. Because listeners hold positions captured at bind time, the full refresh after a
 * delete is what keeps them in step with the list.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import java.io.File;
import java.util.Collections;
import java.util.List;

import app.ads.AppUtils;

public class CreationAdapter extends RecyclerView.Adapter {
    /**
     * Static and not copied: it is the caller's own list, so the constructor's reversal is visible
     * to the caller. A second adapter replaces it for every reader.
     */
    public static List<String> paths;
    /**
     * Used for Glide loads, inflation, dialogs, broadcasts and starting the share screen.
     */
    public Activity activity;
    public DisplayMetrics metrics;

    /**
     * Raw AsyncTask run through execute with a one-element String[] holding the path. onPreExecute
     * shows the progress dialog, doInBackground removes the entry, and onPostExecute rescans and
     * refreshes.
     */
    public class DeleteFileTask extends AsyncTask
    {
        public ProgressDialog progressDialog;

        @Override
        public Object doInBackground(Object[] paths) {
            // The cast works because execute received the String[] itself as its varargs array, so
            // element 0 is the path.
            String[] strPaths = (String[])paths;
            // Only an existing file is removed from the list and the media store. For a missing
            // file nothing changes, but the path is still returned, so the scan and refresh still
            // happen.
            if (new File(strPaths[0]).exists()) {
                // remove(Object) drops the first equal string, so it matches only an entry that
                // contained no %20, since the path here has it stripped.
                CreationAdapter.paths.remove(strPaths[0]);
                AppUtils.deleteFromMediaStore(CreationAdapter.this.activity,
                        new File(strPaths[0]));
            }
            // The returned path becomes onPostExecute's argument.
            return strPaths[0];
        }

        @Override
        public void onPreExecute()
        {
            super.onPreExecute();

            // Created here because onPreExecute runs on the UI thread before the background work
            // starts.
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("Wait while delete...");
            progressDialog.setIndeterminate(true);
            // Not cancelable, so back presses and outside taps cannot close it while the deletion
            // runs.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public void onPostExecute(Object paths)
        {
            String path = (String) paths;
            super.onPostExecute(path);

            // Asks the media scanner to rescan the path after the deletion.
            Intent mediaScanIntent =
                    new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            mediaScanIntent.setData(Uri.fromFile(new File(path)));
            activity.sendBroadcast(mediaScanIntent);

            // A full rebind gives every row's listeners positions that match the shortened list.
            notifyDataSetChanged();
            try {
                progressDialog.dismiss();
            } catch (Exception e) {}
        }
    }

    public CreationAdapter(Activity activity, List<String> paths, CreationListener listener) {
        this.activity = activity;
        CreationAdapter.paths = paths;
        // Reversed in place, so position 0 shows the list's last entry; for example, [a, b, c]
        // becomes [c, b, a].
        Collections.reverse(paths);
        metrics = activity.getResources().getDisplayMetrics();

        int width = ( int ) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                1, metrics);
        int widthPixels = metrics.widthPixels;
    }

    /**
     * The count reads the static list, so removals by the delete task show up here.
     */
    public int getItemCount() { return paths.size(); }

    public class CreationViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public ImageView deleteButton;
        public ImageView background;
        public ImageView image;

        public CreationViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.im1);
            container = view.findViewById(R.id.mainView);
            deleteButton = view.findViewById(R.id.delete);
            background = view.findViewById(R.id.item_bg);
        }
    }

    /**
     * Each bind makes three Glide loads: two fixed drawables and the creation path itself.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 @SuppressLint("RecyclerView") final int position) {
        CreationViewHolder creationViewHolder = (CreationViewHolder)holder;
        Glide.with(activity)
                .load(R.drawable.back_design)
                .into(creationViewHolder.background);

        Glide.with(activity)
                .load(R.drawable.delete_icon)
                .centerCrop()
                .into(creationViewHolder.deleteButton);

        // Gallery Video Loader
        Glide.with(activity)
                .load(paths.get(position))
                .centerCrop()
                .into(creationViewHolder.image);

        // Both listeners capture this bind-time position and look up the static list only when
        // tapped.
        creationViewHolder.container.setOnClickListener(new ShareClickListener(this, position));
        creationViewHolder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                       int viewType) {
        // Inflated with a null parent, so the root layout params written in the XML are not
        // applied.
        View view = ((LayoutInflater)activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.item_my_creation, null);
        return new CreationViewHolder(view);
    }

    public interface CreationListener {
   }
}
