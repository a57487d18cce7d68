/*
 * Serves as the entry screen of the downloader part: one button opens a WebView login, the other
 * opens InstagramActivity once storage access is settled, and a long press on the download button
 * forwards an Instagram link from the clipboard. On API 23 and up a tap first checks the two
 * storage permissions and requests only those missing. InstagramActivity then opens either right
 * away or from onRequestPermissionsResult. The last forwarded link is kept under "lastPath" in
 * AppPrefs so the same clipboard text is recognised on later presses. When the device is online
 * the screen also fills a native ad slot and a banner slot from keys read through PrefsHelper.
 */
package com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.zalberia.particle.ly.lyrical.status.maker.Category.NewHomeActivity;
import com.zalberia.particle.ly.lyrical.status.maker.MyApplication;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import app.binding.ActivityLoginBinding;

import app.ads.AdManager;
import app.ads.PrefsHelper;

import app.downloader.AppPrefs;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends AppCompatActivity {
    public static final int NO_REQUEST_CODE = 0;
    public ActivityLoginBinding binding;
    public LoginActivity activityContext;
    public AppPrefs prefsHelper;
    public ClipboardManager clipboardManager;
    /**
     * Both storage permissions are checked in this order, and requestWRITE_READ_STORAGEPermissions
     * asks only for those not yet granted, so the order also decides which one lands first in
     * grantResults.
     */
    public String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    public void onBackPressed() {
        // Back always opens NewHomeActivity and finishes this screen, so this screen does not stay
        // on the back stack under the home screen.
        startActivity(new Intent(this, NewHomeActivity.class));
        finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        activityContext = LoginActivity.this;

        // The long-press handler uses this instance to compare and store the last forwarded link.
        prefsHelper = AppPrefs.getInstance(activityContext);
        clipboardManager = (ClipboardManager) activityContext.getSystemService(Context.CLIPBOARD_SERVICE);

        binding.tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activityContext, LoginWebviewActivity.class);
                startActivity(intent);
            }
        });
        binding.tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runtime permissions exist from API 23 (M). Below that, storage access was
                // granted at install, so the downloader opens at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestWRITE_READ_STORAGEPermissions();
                } else {
                    Intent intent = new Intent(activityContext, InstagramActivity.class);
                    startActivity(intent);
                }
            }


        });
        binding.tvDownload.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                clipboardManager.hasPrimaryClip();
                // getPrimaryClip returns null when nothing is on the clipboard. A clip item
                // without text makes getText() return null, and the resulting exception from
                // toString() lands in the empty catch below.
                ClipData clipData = clipboardManager.getPrimaryClip();
                if (clipData != null) {
                    try {
                        String copyText = clipData.getItemAt(0).getText().toString();
                        // Text equal to the stored lastPath counts as already handled: it shows a
                        // toast but still opens the downloader with the clip. New text is saved
                        // and forwarded only if it starts with one of the three Instagram
                        // prefixes; other text falls through and returns false.
                        if (!prefsHelper.prefs.getString("lastPath", "").equals(copyText)) {
                            if (copyText.startsWith("https://www.instagram.com") || copyText.startsWith("https://instagram.com") ||
                                    copyText.startsWith("https://ig.me/")) {
                                // Stored before launching, so a second long press with the same
                                // clip takes the "Already downloaded" branch.
                                prefsHelper.prefs.edit().putString("lastPath", copyText).apply();

                                Intent intent = new Intent(activityContext, InstagramActivity.class);
                                intent.putExtra("CopyIntent", clipboardManager.getText());
                                startActivity(intent);
                                return true;
                            }
                        } else {
                            Toast.makeText(activityContext, "Already downloaded", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(activityContext, InstagramActivity.class);
                            intent.putExtra("CopyIntent", clipboardManager.getText());
                            startActivity(intent);
                            return true;
                        }
                    } catch (Exception e) {
                        // clipboard content without text is ignored
                    }
                }
                // A long press that opened the downloader is consumed above, so the normal click
                // does not also fire on release; otherwise the click on release still runs.
                return false;
            }
        });
        if (MyApplication.isNetworkConnected(this)) {

// The native slot tries "native2" first and uses "fbnative2" only when "native2" is empty. The
// last argument is 0 for the plain key and 1 for the fb-prefixed one, the same pairing the banner
// chain below uses.
if(!PrefsHelper.getString(this,"native2", "").equalsIgnoreCase(""))
{
    AdManager manager=new AdManager();
    manager.loadNativeAd(this,binding.frameNativeads , PrefsHelper.getString(this, "native2", ""),0);
}
else if(!PrefsHelper.getString(this,"fbnative2", "").equalsIgnoreCase(""))
{
    AdManager manager=new AdManager();
    manager.loadNativeAd(this,binding.frameNativeads , PrefsHelper.getString(this, "fbnative2", ""),1);
}

            // The first non-empty key of nativebanner1, banner1 and fbbanner1 wins, and only
            // nativebanner1 passes "true" as the final argument. With all three empty, no banner
            // is loaded.
            if(!PrefsHelper.getString(this,"nativebanner1", "").equalsIgnoreCase(""))
            {
                AdManager manager=new AdManager();
                manager.loadBanner(this,binding.rlAdview , PrefsHelper.getString(this, "nativebanner1", ""),0,"true");
            }
            else if(!PrefsHelper.getString(this,"banner1", "").equalsIgnoreCase(""))
            {
                AdManager manager=new AdManager();
                manager.loadBanner(this,binding.rlAdview , PrefsHelper.getString(this, "banner1", ""),0,"");
            }
            else if(!PrefsHelper.getString(this,"fbbanner1", "").equalsIgnoreCase(""))
            {
                AdManager manager=new AdManager();
                manager.loadBanner(this,binding.rlAdview , PrefsHelper.getString(this, "fbbanner1", ""),1,"");
            }
        }
    }
    /**
     * Collects only the permissions still denied. For example, WRITE granted and READ denied gives
     * a one-element request [READ]. With none missing it skips the dialog and opens
     * InstagramActivity directly; otherwise the answer arrives in onRequestPermissionsResult with
     * request code 101.
     */
    private void requestWRITE_READ_STORAGEPermissions() {
        List<String> permissionsNeeded = new ArrayList<>();
        for (String p : permissions) {
            int result = ContextCompat.checkSelfPermission(activityContext, p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(p);
            }
        }
        if (!permissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(activityContext, permissionsNeeded.toArray(new String[permissionsNeeded.size()]), 101);
        } else {
            startActivity(new Intent(activityContext, InstagramActivity.class));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, so when both permissions were requested, granting
        // WRITE and denying READ still opens the downloader. A denied first entry, a different
        // request code or an empty result array keeps the user on this screen.
        if (!(requestCode == 101 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            return;
        }
        startActivity(new Intent(activityContext, InstagramActivity.class));
    }
}
