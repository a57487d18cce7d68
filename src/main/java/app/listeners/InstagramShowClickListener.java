/*
 * Makes the how-to container from InstagramActivity's binding visible when the bound view is
 * clicked.
 */
package app.listeners;

import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.InstagramActivity;

public class InstagramShowClickListener implements View.OnClickListener {
    public final InstagramActivity activity;

    public InstagramShowClickListener(InstagramActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shows the how-to panel; this listener never hides it again.
        activity.binding.howtoContent.container.setVisibility(View.VISIBLE);
    }
}
