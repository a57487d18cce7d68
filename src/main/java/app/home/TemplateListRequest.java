/*
 * Builds the form-encoded request for one page of templates. It sends the auth key, app version, a
 * page size of 40, the page number, the ids already seen and the search text as form fields.
 */
package app.home;

import app.ads.AppPaths;
import app.ads.PrefsHelper;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class TemplateListRequest extends StringRequest {

    public final VideoHomeFragment fragment;
    /**
     * Fixed at construction, so each request asks for exactly one page.
     */
    public final int page;

    public TemplateListRequest(VideoHomeFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, int page) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public Map<String, String> getHeaders() {
        return com.amazon.device.ads.BusinessVideosFragmentHolder.of("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
    }

    @Override
    public Map<String, String> getParams() {
        HashMap hashMap = new HashMap();
        hashMap.put("auth_key", AppPaths.authKey);
        hashMap.put("appversion", PrefsHelper.getPref(this.fragment.context, "appversion", "1"));
        hashMap.put("offset", "40");
        hashMap.put("page_no", String.valueOf(page));
        hashMap.put("videoid_notin", this.fragment.searchQuery);
        // Falls back to the device's default time zone display name when no Tdisplay preference is
        // stored.
        hashMap.put("tDisplay", PrefsHelper.getPref(this.fragment.getActivity(), "Tdisplay", TimeZone.getDefault().getDisplayName()));
        // Read when Volley builds the body, so the current search box text is sent, with
        // surrounding spaces removed.
        hashMap.put("search", this.fragment.searchEdit.getText().toString().trim());
        return hashMap;
    }
}
