/*
 * Handles any Volley failure of the category request by hiding the spinner, restarting the app
 * flow at SplashActivity and closing the categories screen.
 */
package category;

import android.content.Intent;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalberia.particle.ly.lyrical.status.maker.Category.AllCategoryActivity;
import com.zalberia.particle.ly.lyrical.status.maker.activity.SplashActivity;

import app.ads.AppUtils;

public class ErrorListener implements Response.ErrorListener {
    public final AllCategoryActivity activity;

    public ErrorListener(AllCategoryActivity allCategoryActivity) {
        this.activity = allCategoryActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.startActivity(new Intent(this.activity, SplashActivity.class));
        // finish runs right after the splash screen is started, so this screen does not stay
        // behind it. The error is then reported under the AllCategoryActivity tag.
        this.activity.finish();
        AppUtils.reportRequestError("AllCategoryActivity");
    }
}
