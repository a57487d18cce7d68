/*
 * Shows the media files in WhatsApp's hidden .Statuses folder on external storage as a two-column
 * thumbnail grid, and flags the ones with no same-named copy in AppPaths.photoDir. onCreateView
 * sets up pull-to-refresh and calls checkStoragePermission, which either loads right away or
 * requests storage permission; onRequestPermissionsResult then loads once permission is granted.
 * loadStatuses refills the static statusPaths and copiedFlags lists and hands them to a
 * ThumbnailAdapter. AdManager callbacks store loaded ads in fields, showAdOrOpen shows one, and
 * the dismissal callbacks clear the fields, preload the next ad and start intent.
 */
package app.images;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.zalberia.particle.ly.lyrical.status.maker.MyApplication;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import app.ads.AdManager;
import app.ads.AppPaths;
import app.ads.PrefsHelper;

import utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import app.gallery2.ThumbnailAdapter;

public class StatusListFragment extends Fragment implements AdManager.InterstitialCallback, AdManager.AppOpenCallback{
    /**
     * Sent with the storage permission request; results carrying any other code go to the
     * superclass.
     */
    public int PermissionRequestCode = 123;
    public SwipeRefreshLayout refreshLayout;
    public File[] statusFiles;
    /**
     * The four ad fields are filled by AdManager callbacks and reset to null on dismissal;
     * showAdOrOpen tries them in the order app-open, GreedyGame, AdMob, Facebook.
     */
    public GGInterstitialAd greedyGameAd;
    /**
     * Assigned in onCreateView only after the first checkStoragePermission call, so code that runs
     * earlier uses getActivity(); the ad callbacks read this field for the network check and the
     * preferences.
     */
    public Activity activity;
    public AppOpenAd appOpenAd = null;
    public InterstitialAd interstitialAd =null;
    public Intent intent;
    public com.facebook.ads.InterstitialAd facebookInterstitialAd=null;
    public RecyclerView recyclerView;
    /**
     * Parallel to copiedFlags: index i of both lists describes the same status file. Because both
     * are static, they outlive the fragment and are shared by every instance.
     */
    public static List<String> statusPaths = new ArrayList<>();
    public static List<Integer> copiedFlags = new ArrayList<>();

    public static ThumbnailAdapter adapter;

    @Override
    public void onGgAdLoaded(GGInterstitialAd ggInterstitialAd) {
        greedyGameAd = ggInterstitialAd;
    }

    @Override
    public void onAdFailed(int arg0) {
    }

    @Override
    public void onAdMobLoaded(InterstitialAd mInterstitialAd) {
        interstitialAd = mInterstitialAd;
    }

    /**
     * After an interstitial closes, the three interstitial fields are cleared but appOpenAd is
     * kept. When online with an inAppLevel above 0 (default "1"; a non-numeric value throws
     * NumberFormatException), the first non-empty id among appopen3, appopen2, interstitial3 and
     * fbinterstitial3 is preloaded. For example, inAppLevel "0" skips the preload. intent is
     * started in every case.
     */
    @Override
    public void onAdDismissed() {
        interstitialAd = null;
        greedyGameAd = null;facebookInterstitialAd=null;
        if(MyApplication.isNetworkConnected(activity)) {
            String inAppLevel = PrefsHelper.getPref(activity, "inAppLevel", "1");
            int inAppCurrent = Integer.parseInt(inAppLevel);
            if (inAppCurrent > 0) {
                if (!PrefsHelper.getPref(activity, "appopen3", "").equalsIgnoreCase("")) {
                    AdManager adManager = new AdManager();
                    adManager.loadAppOpenAd(activity, PrefsHelper.getPref(activity, "appopen3", ""), this);
                } else if (!PrefsHelper.getPref(activity, "appopen2", "").equalsIgnoreCase("")) {
                    AdManager adManager = new AdManager();
                    adManager.loadAppOpenAd(activity, PrefsHelper.getPref(activity, "appopen2", ""), this);
                } else if (!PrefsHelper.getPref(activity, "interstitial3", "").equalsIgnoreCase("")) {
                    AdManager adManager = new AdManager();
                    adManager.loadInterstitial(activity, PrefsHelper.getPref(activity, "interstitial3", ""), 0, this);
                } else if (!PrefsHelper.getPref(activity, "fbinterstitial3", "").equalsIgnoreCase("")) {
                    AdManager adManager = new AdManager();
                    adManager.loadInterstitial(activity, PrefsHelper.getPref(activity, "fbinterstitial3", ""), 1, this);
                }
            }
        }
        startActivity(intent);
    }

    @Override
    public void onAdLoaded2(AppOpenAd ad) {
        appOpenAd = ad;
    }

    @Override
    public void onLoadFailed() {
    }

    /**
     * Same sequence as onAdDismissed, except appOpenAd is also cleared, so the next showAdOrOpen
     * moves on to the other fields or to the fresh preload.
     */
    @Override
    public void onAdDismissed2() {
        interstitialAd = null;
        greedyGameAd = null;facebookInterstitialAd=null;
        appOpenAd = null;
        if(MyApplication.isNetworkConnected(activity)){
            String inAppLevel = PrefsHelper.getPref(activity,"inAppLevel","1");
            int inAppCurrent=Integer.parseInt(inAppLevel);
            if(inAppCurrent>0){
                if (!PrefsHelper.getPref(activity, "appopen3", "").equalsIgnoreCase("")) {
                    AdManager adManager = new AdManager();
                    adManager.loadAppOpenAd(activity, PrefsHelper.getPref(activity, "appopen3", ""), this);
                } else if (!PrefsHelper.getPref(activity, "appopen2", "").equalsIgnoreCase("")) {
                    AdManager adManager = new AdManager();
                    adManager.loadAppOpenAd(activity, PrefsHelper.getPref(activity, "appopen2", ""), this);
                } else if (!PrefsHelper.getPref(activity, "interstitial3", "").equalsIgnoreCase("")) {
                    AdManager adManager = new AdManager();
                    adManager.loadInterstitial(activity, PrefsHelper.getPref(activity, "interstitial3", ""), 0, this);
                } else if (!PrefsHelper.getPref(activity, "fbinterstitial3", "").equalsIgnoreCase("")) {
                    AdManager adManager = new AdManager();
                    adManager.loadInterstitial(activity, PrefsHelper.getPref(activity, "fbinterstitial3", ""), 1, this);
                }
            }
        }
        startActivity(intent);
    }

    @Override
    public void onFacebookAdLoaded(com.facebook.ads.InterstitialAd ad) {
        facebookInterstitialAd=ad;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_menu1, container,false);
        recyclerView = rootView.findViewById(R.id.recycler);
        refreshLayout = rootView.findViewById(R.id.swipe_menu1);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setOnRefreshListener(this);
                refreshLayout.post(new Runnable() {
                    @Override public void run() {
                        // Reload the status list
                        checkStoragePermission();
                        // Stop the refreshing indicator
                        refreshLayout.setRefreshing(false);
                    }
                });
            }
        });

        // Runs before activity is assigned on the next line; checkStoragePermission and
        // loadStatuses call getActivity() directly, so they do not depend on that field.
        checkStoragePermission();
        activity = getActivity();
        if(MyApplication.isNetworkConnected(activity)){
            String inAppLevel = PrefsHelper.getPref(activity,"inAppLevel","1");
            int inAppCurrent=Integer.parseInt(inAppLevel);
            if(inAppCurrent>0) {
                if (!PrefsHelper.getPref(activity, "appopen3", "").equalsIgnoreCase("")) {
                    AdManager adManager = new AdManager();
                    adManager.loadAppOpenAd(activity, PrefsHelper.getPref(activity, "appopen3", ""), this);
                } else if (!PrefsHelper.getPref(activity, "appopen2", "").equalsIgnoreCase("")) {
                    AdManager adManager = new AdManager();
                    adManager.loadAppOpenAd(activity, PrefsHelper.getPref(activity, "appopen2", ""), this);
                } else if (!PrefsHelper.getPref(activity, "interstitial3", "").equalsIgnoreCase("")) {
                    AdManager adManager = new AdManager();
                    adManager.loadInterstitial(activity, PrefsHelper.getPref(activity, "interstitial3", ""), 0, this);
                } else if (!PrefsHelper.getPref(activity, "fbinterstitial3", "").equalsIgnoreCase("")) {
                    AdManager adManager = new AdManager();
                    adManager.loadInterstitial(activity, PrefsHelper.getPref(activity, "fbinterstitial3", ""), 1, this);
                }
            }
        }
        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (PermissionRequestCode == requestCode) {
            // Permissions are requested as WRITE then READ, so index 0 holds the write grant. The
            // list loads only when exactly two results arrive and that first one is granted. An
            // empty result array, which Android delivers when the request is interrupted, leads to
            // the denial toast.
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadStatuses();

            } else {
                Toast.makeText(getActivity(), " Permission denied.", Toast.LENGTH_SHORT).show();
            }
        } else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    /**
     * Rebuilds both static lists from scratch and installs a fresh grid adapter when files are
     * found. Below Android 11 (R) the folder is WhatsApp/Media/.Statuses at the storage root; from
     * R on it is the copy under Android/media/com.whatsapp.
     */
    public void loadStatuses() {
        // clear existing statusPaths and copiedFlags
        statusPaths.clear(); copiedFlags.clear();
        File WhatsappStatusDir;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            WhatsappStatusDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses");
        } else {
            WhatsappStatusDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/" + ".Statuses");
        }

        // then rescan and populate
        if (WhatsappStatusDir.isDirectory()) {
            statusFiles = WhatsappStatusDir.listFiles();
            if (statusFiles != null && statusFiles.length > 1) {
                // Comparing o2 before o1 sorts by lastModified descending: files stamped 100 and
                // 200 come out as 200, 100, so the newest status comes first.
                Arrays.sort(statusFiles, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return Long.compare(((File) o2).lastModified(), ((File) o1).lastModified());
                    }
                });
            }
            if (statusFiles != null) {
                for (int j = 0; j < statusFiles.length; j++) {
                    File file = statusFiles[j];
                    // This is a substring test on the whole path, so any entry whose path contains
                    // .nomedia is dropped, not only the marker file itself.
                    if (!file.getAbsolutePath().toString().contains(".nomedia")) {
                        statusPaths.add(statusFiles[j].getAbsolutePath());
                    }
                }
            }
        }

        File outputDir = AppPaths.photoDir;
        if (!outputDir.exists()) outputDir.mkdirs();
        FileUtils.createFile(new File(outputDir + "/.nomedia"));

        // A flag of 1 means photoDir has no file of that name, and 0 means it has one. For
        // example, .../.Statuses/abc.jpg yields abc.jpg, so its flag is 0 once photoDir/abc.jpg
        // exists.
        for (String statuspath : statusPaths) {
            String statusname = statuspath.substring(statuspath.lastIndexOf("/") + 1);
            if (!outputDir.exists()) outputDir.mkdirs();
            File statusFile = new File(outputDir + "/" + statusname);
            if (!statusFile.exists()) copiedFlags.add(1);
            else copiedFlags.add(0);
        }

        if (!statusPaths.isEmpty()) {
            if (statusPaths.size() > 0 || statusPaths.size() > 0) {
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                adapter = new ThumbnailAdapter(
                        getActivity(),  // Activity context
                        statusPaths,
                        copiedFlags,
                        new StatusListCallback(this)
                );

                recyclerView.setAdapter(adapter);
            }
        } else if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * position must be a valid index into copiedFlags, or set throws IndexOutOfBoundsException.
     * The adapter's paths and badges are then pointed back at the static lists before the whole
     * grid and the single row are refreshed.
     */
    public void markCopied(int position) {
        // 1) copiedFlags update
        copiedFlags.set(position, 0);

        // 2) agar list khali nahi hai to adapter ko notify karo
        if (statusPaths.size() > 0) {
            adapter.paths  = statusPaths;
            adapter.badges = copiedFlags;
            adapter.notifyDataSetChanged();

            // 3) sirf change hua item update karo:
            recyclerView.getAdapter().notifyItemChanged(position);
        }
    }

    /**
     * Shows the first ready ad and navigates to intent only when none qualifies. A non-null
     * appOpenAd without a full-screen content callback ends the chain, so nothing is shown and no
     * navigation happens. GreedyGame is used only when a() returns true, and Facebook only when
     * its ad is loaded and not invalidated.
     */
    public void showAdOrOpen() {
        if (appOpenAd != null) {
            if (appOpenAd.getFullScreenContentCallback() != null) {
                appOpenAd.show(getActivity());
            }
        } else if (greedyGameAd != null && greedyGameAd.a()) {
            greedyGameAd.e.m();
        } else if (interstitialAd != null) {
            interstitialAd.show(getActivity());
        } else if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded() && !facebookInterstitialAd.isAdInvalidated()) {
            facebookInterstitialAd.show();
        } else {
            startActivity(intent);
        }
    }

    /**
     * Loads only when external storage is mounted. From API 23 on, storage permissions are granted
     * at runtime, so both READ and WRITE must already be held; otherwise both are requested and
     * loading is left to onRequestPermissionsResult.
     */
    public void checkStoragePermission() {
        String state = Environment.getExternalStorageState();

        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(getActivity(), "Error! No SDCARD Found!", Toast.LENGTH_LONG)
                    .show();
        } else if (Build.VERSION.SDK_INT < 23) {
            loadStatuses();
        } else {
            //  check the permission
            try {
                if ((ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED)
                        && (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED)) {
                    loadStatuses();
                } else {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE
                            , Manifest.permission.READ_EXTERNAL_STORAGE}, PermissionRequestCode);
                }
            } catch (Exception e3) {
                // The exception is printed, then printed again through a Throwable that is thrown
                // and caught at once, so nothing reaches the caller.
                e3.printStackTrace();
                try {
                    throw new Throwable("Exception in retrive Video Frame From Video(String videoPath)" + e3.getMessage());
                } catch (Throwable e2) {
                    e2.printStackTrace();
                }
            }
        }

    }

    //------------- Copy Status codes
    public static void Copyfiles(StatusListFragment fragment, File source, File dest) throws IOException {
        // A missing source does nothing. FileOutputStream creates or truncates dest, transferFrom
        // copies in.size() bytes from position 0, and once both channels are closed the media
        // scanner is asked to index dest, with the fragment's current activity as context.
        if (source.exists()) {
            FileChannel in = new FileInputStream(source).getChannel();
            FileChannel out = new FileOutputStream(dest).getChannel();
            if (out != null && in != null)
                out.transferFrom(in, 0, in.size());
            if (in != null)
                in.close();
            if (out != null)
                out.close();
            MediaScannerConnection.scanFile(fragment.getActivity(), new String[]{dest.toString()}, null, new MediaScanListener(fragment));
        }
    }

    /** The status grid's callback: the thumbnail taps (OpenMediaListener) reach this fragment through it. */
    public static class StatusListCallback implements ThumbnailAdapter.ThumbnailCallback {
        /**
         * The fragment that built this callback in loadStatuses; each load that creates an adapter
         * wraps the current fragment anew.
         */
        public final StatusListFragment fragment;

        public StatusListCallback(StatusListFragment fragment) {
            this.fragment = fragment;
        }
    }
}
