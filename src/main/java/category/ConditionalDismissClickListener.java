/*
 * Click handler for the update dialog that opens the store page, closing the dialog first unless
 * it was told to keep it open.
 */
package category;

import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.Category.NewHomeActivity;

public class ConditionalDismissClickListener implements View.OnClickListener {
    public final NewHomeActivity activity;
    public final Boolean keepDialogOpen;

    /**
     * bool is unboxed in onClick, so it must not be null.
     */
    public ConditionalDismissClickListener(NewHomeActivity newHomeActivity, Boolean bool) {
        this.activity = newHomeActivity;
        this.keepDialogOpen = bool;
    }

    @Override
    public void onClick(View view) {
        if (!this.keepDialogOpen) {
            try {
                // Any exception from dismiss is swallowed, so the store page still opens.
                this.activity.updateDialog.dismiss();
            } catch (Exception unused) {
            }
        }
        NewHomeActivity.openPlayStore(this.activity);
    }
}
