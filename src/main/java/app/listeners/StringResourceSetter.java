/*
 * Looks up a string resource through the HomeActivity's resources and sets it as the given
 * TextView's text.
 */
package app.listeners;

import android.widget.TextView;

import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.HomeActivity;

public final class StringResourceSetter {
    public static void setTextFromResource(HomeActivity activity, int resId, TextView textView) {
        String text = activity.getResources().getString(resId);
        textView.setText(text);
    }
}
