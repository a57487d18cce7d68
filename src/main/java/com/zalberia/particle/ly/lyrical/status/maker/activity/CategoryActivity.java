package com.zalberia.particle.ly.lyrical.status.maker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.zalberia.particle.ly.lyrical.status.maker.R;
import com.zalberia.particle.ly.lyrical.status.maker.model.Template;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import app.ads.AppPaths;
import app.ads.AppUtils;
import app.ads.PrefsHelper;
import app.gallery.HomeFeedAdapter;

/**
 * The templates of one category (extras catId and catName, sent by the video feed's category
 * strip and the home screen's "more"): get_all_video with category_id, in the feed's two-column
 * grid, 40 a page, the next page on scroll. A template tap opens CreateActivity with "video".
 */
public class CategoryActivity extends AppCompatActivity implements HomeFeedAdapter.OnVideoClickListener {
    public String catId;
    public List<Object> items = new ArrayList<>();
    public HomeFeedAdapter adapter;
    public StaggeredGridLayoutManager layoutManager;
    public ProgressBar progressBar;
    public RequestQueue requestQueue;
    public int page = 1;
    public boolean hasMore = true;
    public String shownVideoIds = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        AppUtils.logScreen("CategoryActivity", this);
        catId = getIntent().getStringExtra("catId");
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("catName"));
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        progressBar = findViewById(R.id.idPBLoading);
        RecyclerView recyclerView = findViewById(R.id.categoryRecycler);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HomeFeedAdapter(this, items, this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                int[] last = layoutManager.findLastVisibleItemPositions(new int[2]);
                if (dy > 0 && hasMore && Math.max(last[0], last[1]) >= items.size() - 4) {
                    hasMore = false;
                    loadTemplates();
                }
            }
        });
        requestQueue = Volley.newRequestQueue(this);
        loadTemplates();
    }

    public void loadTemplates() {
        progressBar.setVisibility(View.VISIBLE);
        StringRequest request = new StringRequest(Request.Method.POST, AppPaths.baseUrl + "get_all_video",
                response -> new LoadTemplatesTask().onResponse(response),
                error -> {
                    // As on the other catalogue screens, a network error goes back to the splash.
                    progressBar.setVisibility(View.GONE);
                    startActivity(new Intent(this, SplashActivity.class));
                    finish();
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                return headers;
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("auth_key", AppPaths.authKey);
                params.put("appversion", PrefsHelper.getString(CategoryActivity.this, "appversion", "1"));
                params.put("offset", "40");
                params.put("page_no", page + "");
                params.put("videoid_notin", shownVideoIds);
                params.put("category_id", catId);
                params.put("tDisplay", PrefsHelper.getString(CategoryActivity.this, "Tdisplay", TimeZone.getDefault().getDisplayName()));
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(9000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    @Override
    public void onVideoClick(Template template) {
        startActivity(new Intent(this, CreateActivity.class).putExtra("video", template));
    }

    /** One page of the category's templates: code "1" appends them, any other code ends paging. */
    public class LoadTemplatesTask {
        public void onResponse(String response) {
            progressBar.setVisibility(View.GONE);
            try {
                JSONObject object = new JSONObject(response);
                if (!object.optString("code").equalsIgnoreCase("1")) {
                    hasMore = false;
                    if (items.isEmpty()) {
                        Toast.makeText(CategoryActivity.this, "No Data found", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                List<Template> templates = new Gson().fromJson(object.optJSONArray("result").toString(),
                        new CategoryTemplatesLoader(this).getType());
                page++;
                hasMore = templates.size() >= 40;
                for (Template template : templates) {
                    shownVideoIds = shownVideoIds.isEmpty() ? template.getId() : shownVideoIds + "," + template.getId();
                }
                items.addAll(templates);
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                AppUtils.reportParseError();
            }
        }
    }
}
