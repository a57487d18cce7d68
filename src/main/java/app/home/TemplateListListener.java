/*
 * Parses a template-list response for the video home fragment. On success it advances the page,
 * records the returned ids for exclusion, appends the templates to the grid, refreshes the
 * adapter, then either places or reloads native ads. A non-success code stops paging and shows a
 * toast. Malformed JSON is ignored, after the indicators have already been hidden.
 */
package app.home;

import android.view.View;
import android.widget.Toast;

import app.ads.AppUtils;
import app.gallery.HomeFeedAdapter;
import com.android.volley.Response;
import com.zalberia.particle.ly.lyrical.status.maker.model.Template;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TemplateListListener implements Response.Listener {

    public final VideoHomeFragment fragment;

    public TemplateListListener(VideoHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String resposneString = (String) response;
        try {
            this.fragment.progressBar.setVisibility(View.GONE);
            AppUtils.dismissLoading();
            JSONObject jsonObject = new JSONObject(resposneString);
            String code = jsonObject.optString("code");
            // Only code "1" counts as success; any other value falls through to the no-data
            // branch.
            if (code.equalsIgnoreCase("1")) {
                this.fragment.searchPage++;
                Type type = new TemplateListType(this).getType();
                List<Template> templateList = (List) new Gson().fromJson(jsonObject.optJSONArray("result").toString(), type);
                // A full page of 40, matching the requested offset, means more may follow; for
                // example 25 items sets hasMore to false.
                this.fragment.hasMore = templateList.size() >= 40;
                for (Template list : templateList) {
                    VideoHomeFragment videoHomeFragment = this.fragment;
                    // Builds the comma-separated list of seen ids sent back as videoid_notin: ""
                    // plus id 7 gives "7", then id 9 gives "7,9".
                    videoHomeFragment.searchQuery = videoHomeFragment.searchQuery.isEmpty() ? list.getId() : videoHomeFragment.searchQuery + "," + list.getId();
                }
                this.fragment.gridItems.addAll(templateList);
                List<Object> gridItems = this.fragment.gridItems;
                HomeFeedAdapter adapter = this.fragment.verticalAdapter;
                if (adapter != null) {
                    adapter.items = gridItems;
                    adapter.notifyDataSetChanged();
                }
                if (!this.fragment.hasMore) {
                    return;
                } else if (this.fragment.pendingNativeAds.size() == 5) {
                    VideoHomeFragment.insertSearchAds(this.fragment, this.fragment.pendingNativeAds.get(0));
                    return;
                } else {
                    this.fragment.pendingNativeAds.clear();
                    VideoHomeFragment.loadUnmutedNativeAds(this.fragment);
                    return;
                }
            }
            this.fragment.hasMore = false;
            Toast.makeText(this.fragment.context, "No Data found", Toast.LENGTH_SHORT).show();
        } catch (JSONException ignored) {
        }
    }
}
