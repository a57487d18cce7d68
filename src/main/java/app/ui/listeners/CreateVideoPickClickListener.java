/*
 * Closes the create screen's dialog if it is showing, ignoring failures. It then prepares an
 * intent for PicSelectionActivity with the template as the "video" extra and shows an interstitial
 * ad.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.activity.CreateActivity;
import com.zalberia.particle.ly.lyrical.status.maker.activity.PicSelectionActivity;

public class CreateVideoPickClickListener implements View.OnClickListener {
    public final CreateActivity activity;
    public CreateVideoPickClickListener(CreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (activity.dialog.isShowing()) activity.dialog.dismiss();
        } catch (Exception ignored) { }

        // The intent is stored in afterAdIntent rather than started here, and it is assigned
        // before showInterstitialAd is called.
        activity.afterAdIntent = new Intent(activity, PicSelectionActivity.class)
                .putExtra("video", activity.template);

        activity.showInterstitialAd();
    }
}
