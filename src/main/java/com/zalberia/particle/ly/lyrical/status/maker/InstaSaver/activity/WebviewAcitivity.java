/*
 * Shows a web page in an in-app WebView with a title bar and pull-to-refresh. onCreate reads the
 * URL and Title extras, applies a stored language to the app resources, then calls loadUrl, which
 * sets up the WebView and loads the page. The refresh gesture calls loadUrl again on the same
 * address. The spinner turns on before each load and off when page progress reaches 100, and every
 * link followed inside the page stays in this WebView.
 */
package com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalberia.particle.ly.lyrical.status.maker.R;

import app.binding.SwipeWebHeaderBinding;

import java.util.Locale;

public class WebviewAcitivity extends AppCompatActivity {

    public SwipeWebHeaderBinding binding;
    public String url;
    public String title="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_webview);
        url = getIntent().getStringExtra("URL");
        title = getIntent().getStringExtra("Title");
        // The header's action button is hidden; only the title and the back button are used here.
        binding.header.actionButton.setVisibility(View.GONE);
        binding.header.titleText.setVisibility(View.VISIBLE);
        binding.header.titleText.setText(title);
        binding.header.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebviewAcitivity.this.onBackPressed();
            }
        });
            // The language code is read from key en in AppLangPref and falls back to en when
            // nothing is stored; the locale is then written into this activity's Resources
            // configuration.
            SharedPreferences prefs = getSharedPreferences("AppLangPref",MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            String lang = prefs.getString("en", null);
            if(lang ==null){
                lang = "en";}
            Locale locale = new Locale(lang);
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = locale;
            res.updateConfiguration(conf, dm);

        // The spinner shows right away; onProgressChanged turns it off once progress reaches 100.
        binding.swipeRefresh.setRefreshing(true);
        loadUrl(url);

        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads the address from the intent, not whatever page the user has
                // navigated to since.
                loadUrl(url);
            }
        });
    }

    public void loadUrl(String url){
        // Clients and settings are set again on every call, replacing the previous ones.
        binding.webView.setWebViewClient(new LinkWebViewClient());
        binding.webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Any progress below 100 keeps the spinner on, so a page that never finishes
                // leaves it spinning.
                if (newProgress == 100) {
                    binding.swipeRefresh.setRefreshing(false);
                } else {
                    binding.swipeRefresh.setRefreshing(true);
                }
            }

        });
        binding.webView.getSettings().setLoadsImagesAutomatically(true);
        // JavaScript is enabled for every page loaded here, including links followed inside it.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        binding.webView.loadUrl(url);
    }


    public class LinkWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            // Loads every clicked link in this same WebView and returns true, so the link is never
            // handed to another app.
            view.loadUrl(url);
            return true;
        }
    }
}
