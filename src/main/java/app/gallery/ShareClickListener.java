/*
 * Opens the final share screen for the creation at a position, passing its path as videoPath and
 * the string "false" as picSelection.
 */
package app.gallery;

import android.content.Intent;
import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.activity.FinalVideoShareScreen;

public class ShareClickListener implements View.OnClickListener {
    public final CreationAdapter adapter;
    public final int position;

    public ShareClickListener(CreationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The path is read from the static list when tapped, so the bind-time position must still
        // be in range then.
        adapter.activity.startActivity(new Intent(adapter.activity, FinalVideoShareScreen.class)
                .putExtra("videoPath", CreationAdapter.paths.get(position))
                .putExtra("picSelection", "false"));
    }
}
