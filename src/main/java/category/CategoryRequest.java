/*
 * Builds the paged category-list request for the all-categories screen, sending the form fields
 * from getParams with a form-encoded Content-Type header. Preferences are read each time Volley
 * calls getParams, not when the request is built.
 */
package category;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.zalberia.particle.ly.lyrical.status.maker.Category.AllCategoryActivity;

import app.ads.AppPaths;
import app.ads.PrefsHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class CategoryRequest extends StringRequest {
    public final AllCategoryActivity activity;
    public final int page;

    /**
     * i is the Volley method and str the URL, both passed to StringRequest; i2 is the page number
     * later sent as page_no.
     */
    public CategoryRequest(AllCategoryActivity allCategoryActivity, int i, String str, Response.Listener listener, Response.ErrorListener errorListener, int i2) {
        super(i, str, listener, errorListener);
        this.activity = allCategoryActivity;
        this.page = i2;
    }

    @Override // com.android.volley.Request
    public Map<String, String> getHeaders() {
        // The header map comes from BusinessVideosFragmentHolder.of with a single Content-Type
        // pair that matches the encoding of the params below.
        return com.amazon.device.ads.BusinessVideosFragmentHolder.of("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
    }

    @Override // com.android.volley.Request
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        // Converted to text by concatenation, so page 2 is sent as "2".
        hashMap.put("page_no", "" + this.page);
        // Falls back to the device's default time zone display name when no Tdisplay preference is
        // stored.
        hashMap.put("tDisplay", PrefsHelper.getPref(this.activity.getApplicationContext(), "Tdisplay", TimeZone.getDefault().getDisplayName()));
        hashMap.put("auth_key", AppPaths.authKey);
        // If no app version is stored, the server receives "1".
        hashMap.put("appversion", PrefsHelper.getPref(this.activity, "appversion", "1"));
        return hashMap;
    }
}
