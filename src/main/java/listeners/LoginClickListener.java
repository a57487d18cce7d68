/*
 * A click handler that starts the login activity from the InstagramActivity screen.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.InstagramActivity;
import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.LoginActivity;

/**
 * The link screen's login row (shown while logged out): opens the login screen.
 */
public class LoginClickListener implements View.OnClickListener {
    public final InstagramActivity activity;

    public LoginClickListener(InstagramActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An explicit intent with no extras or flags, so the login screen gets no data from here.
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
