/*
 * Shows the files in the app's creation directory as a two-column grid, or an empty-state layout
 * when there are none. onCreateView sets up the host activity's shared title and search bar,
 * starts LoadFilesTask, and may preload an interstitial chosen from stored preferences.
 * LoadFilesTask fills filePaths on a background thread and builds the CreationAdapter on the main
 * thread, so filePaths and adapter stay null until it finishes. Storage permissions are requested
 * when the view is created on API 24 and above, and again on the first resume.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ads.AdManager;
import app.ads.AppPaths;
import app.ads.PrefsHelper;
import app.gallery.CreationAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.internal.Validate;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CreationFragment extends Fragment implements AdManager.InterstitialCallback {


    public RelativeLayout startCreatingLayout;
    public LinearLayout noDataLayout;
    /**
     * onActivityResult deletes the first element, so this list must hold at least one Uri whenever
     * request code 123 returns.
     */
    public List<Uri> uris = new ArrayList<>();
    public Activity activity;

    public TextView titleView;
    /**
     * Null until LoadFilesTask assigns it in the background; onPostExecute and the adapter read it
     * afterwards.
     */
    public List<String> filePaths;
    public CardView searchLayout;
    public CreationAdapter adapter;
    public RecyclerView recyclerView;

    /**
     * If either storage permission returns something other than 0
     * (PackageManager.PERMISSION_GRANTED), both are requested together under request code 12; when
     * both are granted nothing happens.
     */
    public void requestStoragePermissions() {
        if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.READ_EXTERNAL_STORAGE") != 0 || ContextCompat.checkSelfPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 12);
        }
    }

    @Override
    public void onGgAdLoaded(GGInterstitialAd ggInterstitialAd) {

    }

    @Override
    public void onAdMobLoaded(com.google.android.gms.ads.interstitial.InterstitialAd adMobAd) {

    }

    @Override
    public void onFacebookAdLoaded(com.facebook.ads.InterstitialAd facebookAd) {

    }

    /**
     * Preloads the next interstitial only when inAppLevel is above 1, so the default "1" means
     * none: a non-empty interstitial2 id is loaded as type 0, otherwise a non-empty
     * fbinterstitial2 id as type 1. The load callbacks here are empty, so the loaded ad is not
     * kept.
     */
    @Override
    public void onAdDismissed() {
        // parseInt throws NumberFormatException if the stored value is not a plain integer.
        int inAppLevel = Integer.parseInt(PrefsHelper.getPref(activity, "inAppLevel", "1"));
        if (inAppLevel > 1) {
            if (!PrefsHelper.getPref(activity, "interstitial2", "").equalsIgnoreCase("")) {

                // load admob ad
                AdManager adManager = new AdManager();
                Validate.sdkInitialized();
                adManager.loadInterstitial(activity, PrefsHelper.getPref(activity, "interstitial2", ""), 0, this);
            } else {
                Validate.sdkInitialized();
                if (!PrefsHelper.getPref(activity, "fbinterstitial2", "").equalsIgnoreCase("")) {

                    // load facebook ad
                    AdManager adManager = new AdManager();
                    Validate.sdkInitialized();
                    adManager.loadInterstitial(activity, PrefsHelper.getPref(activity, "fbinterstitial2", ""), 1, this);
                }
            }
        }

        startActivity(null);
    }

    @Override
    public void onAdFailed(int i) {

    }


    /**
     * Scans the directory off the main thread, then binds the grid in onPostExecute on the main
     * thread; each run replaces filePaths and the adapter.
     */
    public class LoadFilesTask extends AsyncTask<Void, Void, Void> {
        private LoadFilesTask() {
        }

        public Void doInBackground(Void... params) {
            List<String> paths = new ArrayList<>();
            // A missing directory is created but not listed, so that run yields an empty list.
            if (!AppPaths.creationDir.exists()) {
                AppPaths.creationDir.mkdirs();
            } else if (AppPaths.creationDir.exists() && AppPaths.creationDir.isDirectory()) {
                File[] files = AppPaths.creationDir.listFiles();
                // listFiles returns null when the directory cannot be read, and in that case no
                // paths are added.
                if (AppPaths.creationDir.listFiles() != null) {
                    for (int i = 0; i < files.length; i++) {
                        paths.add(files[i].getAbsolutePath());
                    }
                }
            }
            filePaths = paths;
            return null;
        }

        public void onPostExecute(Void file) {
            super.onPostExecute(file);
            titleView.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
            // The grid is shown only when at least one file was found; otherwise the no-data
            // layout takes its place.
            if (filePaths.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
            } else {
                noDataLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }

            // Two columns; orientation 1 is StaggeredGridLayoutManager.VERTICAL.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
            // A new adapter is built on every run, so the grid shows the result of the latest
            // scan.
            adapter = new CreationAdapter(getActivity(), filePaths, new CreationItemListener(this));
            recyclerView.setAdapter(adapter);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_creation, container, false);
        searchLayout = getActivity().findViewById(R.id.search_layout);

        // Requests storage permissions on API 24 and above; onResume also asks once, on the first
        // resume.
        if (Build.VERSION.SDK_INT > 23) {
            requestStoragePermissions();
        }

        activity = getActivity();
        // The title and search bar belong to the host activity and other screens use them too, so
        // their text and visibility are reset here instead of being inflated with this layout.
        titleView = getActivity().findViewById(R.id.title);

        ImageView backgroundImage = root.findViewById(R.id.iv_viewbg);

        titleView.setTextColor(getResources().getColor(R.color.white));
        titleView.setText("My Creation");
        titleView.setVisibility(View.VISIBLE);
        searchLayout = getActivity().findViewById(R.id.search_layout);
        searchLayout.setVisibility(View.GONE);

        noDataLayout = root.findViewById(R.id.no_data_found);
        startCreatingLayout = root.findViewById(R.id.iv_start_creating);
        recyclerView = root.findViewById(R.id.recycler);

        // Replaces the activity's container with a new VideoHomeFragment, without adding the
        // change to the back stack.
        startCreatingLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.container, new VideoHomeFragment(), null);
                fragmentTransaction.commit();
            }
        });
        LottieAnimationView ltStatusSaver = getActivity().findViewById(R.id.ltStatusSaver);
        LottieAnimationView ltInstSaver = getActivity().findViewById(R.id.ltInstSaver);
        ltStatusSaver.setVisibility(View.GONE);
        ltInstSaver.setVisibility(View.GONE);
        new LoadFilesTask().execute(new Void[0]);

        // Uses the same preload rule as onAdDismissed, with no network check before the request.
        int inAppLevel = Integer.parseInt(PrefsHelper.getPref(activity, "inAppLevel", "1"));
        if (inAppLevel > 1) {
            if (!PrefsHelper.getPref(activity, "interstitial2", "").equalsIgnoreCase("")) {

                // load admob ad
                AdManager adManager = new AdManager();
                adManager.loadInterstitial(activity, PrefsHelper.getPref(activity, "interstitial2", ""), 0, this);
            } else if (!PrefsHelper.getPref(activity, "fbinterstitial2", "").equalsIgnoreCase("")) {

                // load facebook ad
                AdManager adManager = new AdManager();
                adManager.loadInterstitial(activity, PrefsHelper.getPref(activity, "fbinterstitial2", ""), 1, this);
            }
        }

        return root;
    }

    /**
     * Kept per fragment instance, so a new instance asks again on its own first resume.
     */
    private boolean storagePermissionAsked = false;

    public void onResume() {
        super.onResume();
        if (!storagePermissionAsked) {
            storagePermissionAsked = true;
            requestStoragePermissions();
        }
    }

    /**
     * Request code 123 deletes the first entry of uris through the content resolver and then
     * refreshes the adapter. If the platform refuses the delete with a SecurityException, a short
     * toast is shown instead. The refresh redraws the current filePaths without rescanning the
     * directory.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123) {
            try {
                getActivity().getContentResolver().delete(uris.get(0), null, null);
                adapter.notifyDataSetChanged();
            } catch (SecurityException e) {
                Toast.makeText(getActivity(), "not Delete", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
