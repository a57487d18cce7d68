/*
 * Click listener that routes any click to the screen's onBackPressed, so closing behaves exactly
 * as the back key, including any back handling the screen overrides.
 */
package buttons;

import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.FullViewActivity;

/**
 * The full view's close button: leaves the screen as back does.
 */
public class ButtonClickListener implements View.OnClickListener {
    public final FullViewActivity activity;

    public ButtonClickListener(FullViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
