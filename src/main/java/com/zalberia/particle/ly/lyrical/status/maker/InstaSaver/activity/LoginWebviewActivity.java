/*
 * Shows the Instagram login page in a WebView and turns a finished login into stored session data.
 * After each page load the cookies for that URL are read. Once sessionid, csrftoken and ds_user_id
 * are all present, the cookie header and those three values are written to AppPrefs with
 * IsInstaLogin set, the WebView is destroyed, and loadUserProfile asks InstagramFeedService for
 * the user's details. profileCallback stores name, username and picture URL, then opens
 * InstaMainActivity on completion or error. A swipe refresh reloads the login page from a cleared
 * cache and cookie store.
 */
package com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalberia.particle.ly.lyrical.status.maker.R;

import app.binding.ActivityWebviewLoginBinding;

import callbacks.ResultCallback;

import app.downloader.AppPrefs;
import app.downloader.DownloadHelper;

import users.UserResponse;

import instagram.InstagramFeedService;

public class LoginWebviewActivity extends AppCompatActivity {
    public LoginWebviewActivity activityContext;
    public ActivityWebviewLoginBinding binding;
    public InstagramFeedService userApi;
    /**
     * Holds the full cookie string of the last finished page; it is saved as "Cookies" only when
     * all three login cookies are found.
     */
    public String cookieHeader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_webview_login);
        activityContext = LoginWebviewActivity.this;

        // Must be set before any page finishes, because loadUserProfile does nothing when userApi
        // is null.
        userApi = InstagramFeedService.getInstance(activityContext);

        loadLoginPage();
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadLoginPage();
            }
        });
    }


    /**
     * Clears the cache and every cookie before loading, so each load, including a swipe refresh,
     * drops cookies from an earlier session before the login page is requested.
     */
    public void loadLoginPage() {
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.clearCache(true);
        binding.webView.setWebViewClient(new LoginPageClient());
        CookieSyncManager.createInstance(activityContext);
        CookieManager.getInstance().removeAllCookie();
        binding.webView.loadUrl("https://www.instagram.com/accounts/login/");
        binding.webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // The refresh spinner follows page progress: it stays on for every value below 100
                // and turns off only at 100.
                if (progress == 100) {
                    binding.swipeRefresh.setRefreshing(false);
                } else {
                    binding.swipeRefresh.setRefreshing(true);
                }
            }
        });
    }

    public class LoginPageClient extends WebViewClient {

        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        public void onPageFinished(WebView webView, final String url) {
            super.onPageFinished(webView, url);
            // Runs for every finished page, including those shown before the user logs in. Until
            // the three cookies exist nothing is saved and the page stays open.
            cookieHeader = CookieManager.getInstance().getCookie(url);

            try {
                String sessionid = getCookieValue(url, "sessionid");
                String csrftoken = getCookieValue(url, "csrftoken");
                String DsUserId = getCookieValue(url, "ds_user_id");

                // All three cookies must be found. An exception from getCookieValue is caught
                // below and the page simply stays open.
                if (sessionid != null && csrftoken != null && DsUserId != null) {

                    AppPrefs.getInstance(activityContext).prefs.edit().putString("Cookies", cookieHeader).apply();

                    AppPrefs.getInstance(activityContext).prefs.edit().putString("csrf", csrftoken).apply();

                    AppPrefs.getInstance(activityContext).prefs.edit().putString("session_id", sessionid).apply();

                    AppPrefs.getInstance(activityContext).prefs.edit().putString("user_id", DsUserId).apply();

                    AppPrefs.getInstance(activityContext).saveBoolean("IsInstaLogin", Boolean.TRUE);

                    // The login page is no longer needed once the session is saved; onComplete
                    // calls destroy again before leaving.
                    binding.webView.destroy();

                    loadUserProfile(LoginWebviewActivity.this);
                }

            } catch (Exception e) {

                e.printStackTrace();
            }

        }


        public void onLoadResource(WebView webView, String str) {
            super.onLoadResource(webView, str);
        }

        public void onReceivedError(WebView webView, int i, String str, String str2) {
            super.onReceivedError(webView, i, str, str2);
        }
    }

    /**
     * Static, so the activity is passed in explicitly. It reads the user id just saved in
     * onPageFinished and passes it to fetchUserDetail with an empty second argument. Offline it
     * shows the no-connection toast and never calls fetchUserDetail, so no progress dialog appears
     * and profileCallback never runs.
     */
    public static void loadUserProfile(LoginWebviewActivity activity) {
        try {
            DownloadHelper downloadHelper = new DownloadHelper(activity.activityContext);
            if (downloadHelper.isNetworkConnected()) {
                if (activity.userApi != null) {
                    DownloadHelper.showProgress(activity.activityContext);
                    String user_id = AppPrefs.getInstance(activity.activityContext).prefs.getString("user_id", "");
                    activity.userApi.fetchUserDetail(activity.profileCallback, user_id, "");
                }
            } else
                DownloadHelper.showToast(activity.activityContext, activity.activityContext.getResources().getString(R.string.no_internet_connection));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the answer to fetchUserDetail. onNext saves the three profile fields in order, so an
     * exception partway through keeps the fields written before it.
     */
    public ResultCallback<UserResponse> profileCallback = new ResultCallback<UserResponse>() {
        @Override
        public void onNext(UserResponse response) {
            try {

                AppPrefs appPrefs = AppPrefs.getInstance(activityContext);
                String mainbio = response.getUser().getInfo().getFullName();
                appPrefs.prefs.edit().putString("Fullname", mainbio).apply();
                mainbio = response.getUser().getInfo().getUsername();
                appPrefs.prefs.edit().putString("Username", mainbio).apply();
                mainbio = response.getUser().getInfo().getImage().getUrl();
                appPrefs.prefs.edit().putString("ProfileImageUrl", mainbio).apply();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable t) {
            t.printStackTrace();
            // An error ends the answer without onComplete; it leaves the same way.
            onComplete();
        }

        @Override
        public void onComplete() {
            DownloadHelper.dismissProgress();
            // With NEW_TASK and CLEAR_TOP, an InstaMainActivity already running in its task has
            // the activities above it closed instead of getting a second copy. This screen itself
            // is not finished here.
            Intent intent = new Intent(activityContext, InstaMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            binding.webView.destroy();
            startActivity(intent);
        }

    };

    /**
     * Splits the cookie string on ';' and returns the text after the first '=' of the first
     * segment that contains the key anywhere. Example: "csrftoken=abc; sessionid=xyz" with key
     * "sessionid" gives "xyz". A null or empty cookie string, or no matching segment, gives null.
     * A matching segment without '=' throws, and onPageFinished catches that.
     */
    public String getCookieValue(String strUrl, String key) {
        String strCookie = null;
        String cookie = CookieManager.getInstance().getCookie(strUrl);
        if (cookie != null && !cookie.isEmpty()) {
            String[] cookies = cookie.split(";");
            for (String cook : cookies) {
                if (cook.contains(key)) {
                    strCookie = cook.split("=")[1];
                    break;
                }
            }
        }
        return strCookie;
    }

}
