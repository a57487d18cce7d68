/*
 * Handles a failed template-list request: hides the fragment's progress bar and loading dialog,
 * then starts the splash screen and finishes the current activity.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import app.ads.AppUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalberia.particle.ly.lyrical.status.maker.activity.SplashActivity;

public class TemplateListErrorListener implements Response.ErrorListener {

    public final VideoHomeFragment fragment;

    public TemplateListErrorListener(VideoHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.fragment.progressBar.setVisibility(View.GONE);
        AppUtils.dismissLoading();
        // A detached fragment has no activity to launch from or finish, so only the loading
        // indicators are cleared.
        if (this.fragment.getActivity() == null) {
            return;
        }
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), SplashActivity.class));
        this.fragment.getActivity().finish();
    }
}
