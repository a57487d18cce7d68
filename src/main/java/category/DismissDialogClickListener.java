/*
 * Click handler that only closes the activity's update dialog. Nothing else happens on click.
 */
package category;

import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.Category.NewHomeActivity;

public class DismissDialogClickListener implements View.OnClickListener {
    public final NewHomeActivity activity;

    public DismissDialogClickListener(NewHomeActivity newHomeActivity) {
        this.activity = newHomeActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            // Any exception dismiss throws is swallowed, so the click never propagates an error.
            this.activity.updateDialog.dismiss();
        } catch (Exception unused) {
        }
    }
}
