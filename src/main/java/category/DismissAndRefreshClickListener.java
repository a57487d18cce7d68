/*
 * Click handler that closes the activity's update dialog and then opens the store page through
 * NewHomeActivity.openPlayStore.
 */
package category;

import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.Category.NewHomeActivity;

public class DismissAndRefreshClickListener implements View.OnClickListener {
    public final NewHomeActivity activity;

    public DismissAndRefreshClickListener(NewHomeActivity newHomeActivity) {
        this.activity = newHomeActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            // Any exception from dismissing is swallowed, so the store page still opens.
            this.activity.updateDialog.dismiss();
        } catch (Exception unused) {
        }
        NewHomeActivity.openPlayStore(this.activity);
    }
}
