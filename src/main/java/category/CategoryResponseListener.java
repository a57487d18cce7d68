/*
 * Handles the category-list response. It hides the spinner and, when the JSON code is "1", parses
 * the result array into CategoryItem objects, appends them to the activity's list and refreshes
 * the adapter. It also decides whether more pages may be fetched, and either inserts waiting
 * native ads or starts a new ad batch. The activity's items, adItems and pagingEnabled fields are
 * shared with the ad listeners that fill and consume them.
 */
package category;

import android.view.View;

import com.android.volley.Response;
import com.zalberia.particle.ly.lyrical.status.maker.Category.AllCategoryActivity;

import app.ads.AppUtils;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryResponseListener implements Response.Listener {
    public final AllCategoryActivity activity;

    public CategoryResponseListener(AllCategoryActivity allCategoryActivity) {
        this.activity = allCategoryActivity;
    }

    @Override
    public void onResponse(Object response) {
        String s = (String) response;
        try {
            this.activity.progressBar.setVisibility(View.GONE);
            JSONObject jSONObject = new JSONObject(s);
            // optString gives an empty string when code is absent, so a missing code counts as
            // failure and turns paging off; the comparison ignores case.
            if (jSONObject.optString("code").equalsIgnoreCase("1")) {
                this.activity.recycler.setVisibility(View.VISIBLE);
                Type type = new CategoryListType(this).getType();
                List list = (List) new com.google.gson.Gson().fromJson(jSONObject.optJSONArray("result").toString(), type);
                // A page of four or more items keeps paging on. For example, 3 items stop it and 4
                // keep it.
                this.activity.pagingEnabled = list.size() >= 4;
                this.activity.items.addAll(list);
                // The adapter is pointed at the activity's own list object, so rows added to it
                // show after the next notify.
                this.activity.adapter.items = this.activity.items;
                this.activity.adapter.notifyDataSetChanged();
                this.activity.adapter.notifyDataSetChanged();
                AllCategoryActivity allCategoryActivity = this.activity;
                if (allCategoryActivity.pagingEnabled) {
                    // Five native ads still waiting go in now; any other count is discarded and a
                    // new batch loads.
                    if (allCategoryActivity.adItems.size() == 5) {
                        this.activity.insertAds();
                    } else {
                        this.activity.adItems.clear();
                        AllCategoryActivity.loadNativeAds(this.activity);
                    }
                }
            } else {
                this.activity.pagingEnabled = false;
            }
        } catch (JSONException unused) {
            // Only JSON parsing errors are caught here. By this point the spinner is already
            // hidden.
            AppUtils.reportParseError();
        }
    }
}
