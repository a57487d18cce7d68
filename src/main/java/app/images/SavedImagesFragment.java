/*
 * Lists the images saved in one app folder as a grid, newest first, lets the user select and
 * delete them, and opens a full-screen viewer when a tile is tapped. A loaded full-screen ad, if
 * there is one, is shown before the viewer opens. Loading goes through
 * requestStoragePermissionAndLoad, which either reads the folder at once or asks for storage
 * permission. refreshImageList rebuilds the static path list and adapter and attaches the grid's
 * click handlers. A tile tap stores the viewer Intent in a field and then either starts it
 * directly or shows an ad whose dismiss callback starts it and preloads the next ad. The path
 * list, adapter, grid and selection flag are static, so they outlive any one fragment instance.
 */
package app.images;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.zalberia.particle.ly.lyrical.status.maker.MyApplication;
import com.zalberia.particle.ly.lyrical.status.maker.R;
import com.zalberia.particle.ly.lyrical.status.maker.wa.WAShowImageActivity;

import app.gallery2.ImageAdapter;
import app.ads.AdManager;
import app.ads.AppPaths;
import app.ads.PrefsHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import utils.FileUtils;

public class SavedImagesFragment extends Fragment implements AdManager.AppOpenCallback, AdManager.InterstitialCallback {
    /**
     * Set by the latest tile tap. Both dismiss callbacks start it, so it must be assigned before
     * any ad is shown.
     */
    public Intent intent;
    /**
     * Compared in onRequestPermissionsResult to tell this storage request apart from other
     * requests.
     */
    public int permissionRequestCode = 123;
    /**
     * Kept from onCreateOptionsMenu so later handlers can toggle its groups. It stays null until
     * the options menu has been created.
     */
    public Menu menu;
    /**
     * Decides whether the select-all item selects every path or clears the selection, and so
     * whether its title reads All or None.
     */
    public boolean allSelected = false;

    public File[] files;
    /**
     * Absolute image paths in display order. refreshImageList clears and refills this list, and
     * select-all copies it into the adapter's selection.
     */
    public static List<String> photoPaths = new ArrayList();
    public static ImageAdapter adapter;
    public static GridView gridView;
    /**
     * Chooses which menu groups onCreateOptionsMenu shows. A long press sets it; cancel, No and
     * delete clear it.
     */
    public static boolean selectionMode = false;
    public SwipeRefreshLayout refreshLayout;

    public Activity activity;
    /**
     * Each ad field is filled by its load callback and nulled on dismiss. A non-null field means
     * that ad is offered on the next tile tap.
     */
    public GGInterstitialAd ggInterstitialAd;
    public AppOpenAd appOpenAd = null;
    public InterstitialAd interstitialAd = null;
    public com.facebook.ads.InterstitialAd fbInterstitialAd = null;
    @Override
    public void onGgAdLoaded(GGInterstitialAd interstitialAd1) {
        this.ggInterstitialAd = interstitialAd1;
    }

    @Override
    public void onAdMobLoaded(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }
    @Override
    public void onFacebookAdLoaded(com.facebook.ads.InterstitialAd interstitialAd) {
        this.fbInterstitialAd = interstitialAd;
    }

    /**
     * Nothing is stored on failure, so the next tap falls through to another ad or straight to the
     * viewer.
     */
    @Override
    public void onLoadFailed() {

    }

    /**
     * Runs when an app-open ad closes. It nulls all four ad references, the app-open one included,
     * so a spent ad is never shown again. It then requests one replacement and opens the viewer.
     */
    @Override
    public void onAdDismissed2() {
        interstitialAd = null;
        ggInterstitialAd = null;
        fbInterstitialAd = null;
        appOpenAd = null;
        // Preload the next full-screen ad before opening the viewer
        if (MyApplication.isNetworkConnected(activity)) {
            // The inAppLevel preference gates preloading: zero or less skips it, and the default
            // "1" allows it. A non-numeric stored value makes Integer.parseInt throw.
            if (Integer.parseInt(PrefsHelper.getString(activity, "inAppLevel", "1"))>0) {

                // Only the first non-empty unit id is loaded, checked in the order appopen2,
                // appopen3, interstitial1, fbinterstitial1. For example, if appopen2 is empty and
                // appopen3 is set, one app-open ad is requested and the interstitial keys are
                // ignored.
                if (!PrefsHelper.getString(activity, "appopen2", "").equalsIgnoreCase("")){
                    new AdManager().loadAppOpenAd(activity, PrefsHelper.getString(activity, "appopen2", ""), SavedImagesFragment.this);
                }
                else if (!PrefsHelper.getString(activity, "appopen3", "").equalsIgnoreCase("")){
                    new AdManager().loadAppOpenAd(activity, PrefsHelper.getString(activity, "appopen3", ""), SavedImagesFragment.this);
                }
                else if (!PrefsHelper.getString(activity, "interstitial1", "").equalsIgnoreCase("")){
                    // interstitial1 and fbinterstitial1 use the same loader and differ only in the
                    // third argument, 0 or 1.
                    new AdManager().loadInterstitial(activity, PrefsHelper.getString(activity, "interstitial1", ""), 0, SavedImagesFragment.this);
                }
                else if (!PrefsHelper.getString(activity, "fbinterstitial1", "").equalsIgnoreCase("")){
                    new AdManager().loadInterstitial(activity, PrefsHelper.getString(activity, "fbinterstitial1", ""), 1, SavedImagesFragment.this);
                }

            }
        }
        // The preload above only starts a request, so the viewer opens without waiting for it.
        startActivity(intent);
    }

    @Override
    public void onAdLoaded2(AppOpenAd appAd) {
        this.appOpenAd = appAd;
    }

    /**
     * Runs when an interstitial closes. Unlike onAdDismissed2, it leaves appOpenAd untouched, so a
     * loaded app-open ad still takes priority on the next tap.
     */
    @Override
    public void onAdDismissed() {
        interstitialAd = null;
        ggInterstitialAd = null;
        fbInterstitialAd = null;
        // Preload the next full-screen ad before opening the viewer
        if (MyApplication.isNetworkConnected(activity)) {
            if (Integer.parseInt(PrefsHelper.getString(activity, "inAppLevel", "1"))>0) {

                if (!PrefsHelper.getString(activity, "appopen2", "").equalsIgnoreCase("")){
                    new AdManager().loadAppOpenAd(activity, PrefsHelper.getString(activity, "appopen2", ""), SavedImagesFragment.this);
                }
                else if (!PrefsHelper.getString(activity, "appopen3", "").equalsIgnoreCase("")){
                    new AdManager().loadAppOpenAd(activity, PrefsHelper.getString(activity, "appopen3", ""), SavedImagesFragment.this);
                }
                else if (!PrefsHelper.getString(activity, "interstitial1", "").equalsIgnoreCase("")){
                    new AdManager().loadInterstitial(activity, PrefsHelper.getString(activity, "interstitial1", ""), 0, SavedImagesFragment.this);
                }
                else if (!PrefsHelper.getString(activity, "fbinterstitial1", "").equalsIgnoreCase("")){
                    new AdManager().loadInterstitial(activity, PrefsHelper.getString(activity, "fbinterstitial1", ""), 1, SavedImagesFragment.this);
                }

            }
        }
        startActivity(intent);
    }

    @Override
    public void onAdFailed(int i) {

    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without this call the fragment never receives onCreateOptionsMenu or
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Clearing first keeps items from being inflated twice when the menu is rebuilt, for
        // example after the long-press handler calls invalidateOptionsMenu.
        menu.clear();
        menuInflater.inflate(R.menu.select_delete_menu, menu);
        this.menu = menu;
        // Selection mode shows only the showMenu group, and normal mode shows only share_rate.
        // customMenu is hidden in both cases.
        if (selectionMode) {
            menu.setGroupVisible(R.id.showMenu, true);
            menu.setGroupVisible(R.id.customMenu, false);
            menu.setGroupVisible(R.id.share_rate, false);
        }else {
            menu.setGroupVisible(R.id.share_rate, true);
            menu.setGroupVisible(R.id.customMenu, false);
            menu.setGroupVisible(R.id.showMenu, false);
        }
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.activity_menu2, viewGroup, false);
        // Stored in a static field so refreshImageList and the menu handlers all reach the same
        // grid.
        gridView = inflate.findViewById(R.id.grid_view1);
        final SwipeRefreshLayout swipeRefreshLayout = inflate.findViewById(R.id.swipe_refresh);
        refreshLayout = swipeRefreshLayout;
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                SavedImagesFragment.this.refreshLayout.setOnRefreshListener(this);
                // post defers the reload to a later pass of the UI thread. The spinner is stopped
                // right after the reload call returns, even if that call only started a permission
                // request.
                SavedImagesFragment.this.refreshLayout.post(new Runnable() {
                    public void run() {
                        SavedImagesFragment.this.requestStoragePermissionAndLoad();
                        SavedImagesFragment.this.refreshLayout.setRefreshing(false);
                    }
                });
            }
        });
        // Runs before the activity field is assigned. The loader uses getActivity()
        // directly, so it does not depend on that field.
        requestStoragePermissionAndLoad();
        // This reference is what the ad callbacks and preload checks use as their context.
        activity = getActivity();
        // The first preload, using the same key order as the dismiss callbacks, so an ad can be
        // ready before the first tap.
        if (MyApplication.isNetworkConnected(activity)) {
            if (Integer.parseInt(PrefsHelper.getString(activity, "inAppLevel", "1"))>0) {

                if (!PrefsHelper.getString(activity, "appopen2", "").equalsIgnoreCase("")){
                    new AdManager().loadAppOpenAd(activity, PrefsHelper.getString(activity, "appopen2", ""), SavedImagesFragment.this);
                }
                else if (!PrefsHelper.getString(activity, "appopen3", "").equalsIgnoreCase("")){
                    new AdManager().loadAppOpenAd(activity, PrefsHelper.getString(activity, "appopen3", ""), SavedImagesFragment.this);
                }
                else if (!PrefsHelper.getString(activity, "interstitial1", "").equalsIgnoreCase("")){
                    new AdManager().loadInterstitial(activity, PrefsHelper.getString(activity, "interstitial1", ""), 0, SavedImagesFragment.this);
                }
                else if (!PrefsHelper.getString(activity, "fbinterstitial1", "").equalsIgnoreCase("")){
                    new AdManager().loadInterstitial(activity, PrefsHelper.getString(activity, "fbinterstitial1", ""), 1, SavedImagesFragment.this);
                }

            }
        }
        return inflate;
    }

    /**
     * Loads only when external storage reports "mounted". Below API 23 it loads directly. From API
     * 23, both read and write permissions must equal 0, the granted value; otherwise it asks for
     * both, and loading waits for the permission result.
     */
    public void requestStoragePermissionAndLoad() {
        if (!Environment.getExternalStorageState().equals("mounted")) {
            Toast.makeText(getActivity(), "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
        } else if (Build.VERSION.SDK_INT < 23) {
            refreshImageList();
        } else {
            try {
                if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0 && ContextCompat.checkSelfPermission(getActivity(), "android.permission.READ_EXTERNAL_STORAGE") == 0) {
                    refreshImageList();
                    return;
                }
                // The request is made on the host activity rather than the fragment, so the result
                // is delivered to the activity's onRequestPermissionsResult.
                ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, permissionRequestCode);
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Redraws the tiles from the current list when the fragment returns to the foreground. It does
     * not re-read the folder.
     */
    public void onResume() {
        super.onResume();
        if (SavedImagesFragment.adapter != null) {
            SavedImagesFragment.adapter.notifyDataSetInvalidated();
        }
    }
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        int itemId = menuItem.getItemId();
        // Cancel ends selection mode. When the folder has images, refreshImageList builds a new
        // adapter; when it is empty, the old adapter is kept, and the explicit clear is what
        // empties its selection.
        if (itemId == R.id.cancle) {
            allSelected = false;
            selectionMode = false;
            refreshImageList();
            adapter.selectedPaths.clear();
            menu.setGroupVisible(R.id.customMenu, false);
            menu.setGroupVisible(R.id.showMenu, false);
            menu.setGroupVisible(R.id.share_rate, true);

        } else if (itemId == R.id.delete) {
            // A custom layout inside the dialog supplies the title, message and both buttons. Yes
            // deletes, and No behaves like cancel.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialog);
            View inflate = getActivity().getLayoutInflater().inflate(R.layout.delete_dialog, null);
            builder.setView(inflate);
            TextView textView = inflate.findViewById(R.id.title);
            TextView textView2 = inflate.findViewById(R.id.message);
            TextView textView3 = inflate.findViewById(R.id.btn_yes);
            TextView textView4 = inflate.findViewById(R.id.btn_no);
            textView.setText("Are you sure?");
            textView2.setText("Do you really want to delete ?");
            AlertDialog create = builder.create();
            textView3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    SavedImagesFragment.selectionMode = true;
                    // With nothing selected, Yes only shows a toast. Either way selectionMode ends
                    // false and the dialog closes.
                    if (adapter.selectedPaths.size() > 0) {
                        DeleteImagesTask deleteImagesTask = new DeleteImagesTask();
                        SavedImagesFragment.selectionMode = false;
                        // No arguments are passed because doInBackground reads the paths from the
                        // adapter's selection.
                        deleteImagesTask.execute(new String[0]);
                    } else {
                        Toast.makeText(getActivity(), "No items selected to delete", Toast.LENGTH_SHORT).show();
                    }
                    create.dismiss();
                }
            });
            // No leaves the files untouched and exits selection mode exactly as cancel does.
            textView4.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    SavedImagesFragment.this.allSelected = false;
                    SavedImagesFragment.selectionMode = false;
                    SavedImagesFragment.this.refreshImageList();
                    adapter.selectedPaths.clear();
                    SavedImagesFragment.this.menu.setGroupVisible(R.id.customMenu, false);
                    SavedImagesFragment.this.menu.setGroupVisible(R.id.showMenu, false);
                    SavedImagesFragment.this.menu.setGroupVisible(R.id.share_rate, true);
                    create.dismiss();
                }
            });
            create.show();
        } else if (itemId == R.id.selectAll) {
            // When every path is already selected, the selection is cleared; otherwise every entry
            // of photoPaths is copied into it, replacing any partial selection.
            if (allSelected) {
                Log.e("Select None", "Select None");
                adapter.selectedPaths.clear();
                adapter.notifyDataSetInvalidated();
                // Setting the same adapter again makes the grid rebuild every tile, so the
                // selection marks update.
                gridView.setAdapter(adapter);
                menuItem.setTitle("All");
                SavedImagesFragment.this.allSelected = false;
                Log.e("Select None", "" + adapter.selectedPaths.size());
            } else {
                Log.e("Select All", "Select All");
                adapter.selectedPaths.clear();
                adapter.selectedPaths.addAll(photoPaths);
                menuItem.setTitle("None");
                allSelected = true;
                adapter.notifyDataSetInvalidated();
                gridView.setAdapter(adapter);
            }
            // Returning true consumes the select-all tap; cancel and delete fall through to the
            // superclass result.
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Re-reads the images folder into photoPaths, rebinds the grid and reattaches both click
     * listeners, each replacing the previous one. It must run on the UI thread because it touches
     * the grid.
     */
    public void refreshImageList() {
        photoPaths.clear();
        File file = AppPaths.imagesDir;
        if (file.isDirectory()) {
            files = file.listFiles();
            File[] fileArr = files;
            // Sorting is skipped for zero or one file, since listFiles can return null and one
            // entry needs no ordering.
            if (fileArr != null && fileArr.length > 1) {
                // Sort by last-modified time, newest first
                Arrays.sort(fileArr, new Comparator() {
                    @Override
                    public int compare(Object o, Object o1) {
                        File file = (File) o;
                        File file2 = (File) o1;
                        // The arguments are swapped to sort newest first. For times 100 and 200,
                        // compare(a=100, b=200) returns Long.compare(200, 100) = 1, which places a
                        // after b.
                        return Long.compare(file2.lastModified(), file.lastModified());
                    }
                });
            }
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    // The folder also holds the .nomedia marker StatusListFragment puts there.
                    if (!files[i].getName().equals(".nomedia"))
                    photoPaths.add(files[i].getAbsolutePath());
                }
            }
        }
        // A non-empty list always gets a new adapter, which drops any earlier selection. An empty
        // folder only notifies the existing adapter, and if none exists yet the grid stays without
        // one.
        if (photoPaths.size() > 0) {
            adapter = new ImageAdapter(getActivity(), photoPaths);
            gridView.setAdapter(adapter);
        } else if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                intent = new Intent(getActivity(), WAShowImageActivity.class);
                // The tapped index matches the photoPaths order. The reader of this extra must use
                // the key "positon" spelled exactly as written.
                intent.putExtra("positon", i);
                getActivity().overridePendingTransition(androidx.appcompat.R.anim.abc_fade_in, androidx.appcompat.R.anim.abc_fade_out);
                // A loaded full-screen ad is shown first; its dismiss callback opens the viewer
                if (appOpenAd != null) {
                    if (appOpenAd.getFullScreenContentCallback()!=null)
                        appOpenAd.show(getActivity());
                } else {
                    // A shown GreedyGame ad skips the others; it reports no close, so the viewer
                    // opens at once.
                    if (ggInterstitialAd != null && ggInterstitialAd.a()) {
                        ggInterstitialAd.e.m();
                        startActivity(intent);
                    } else if (interstitialAd != null) {
                        interstitialAd.show(getActivity());
                    } else if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded() && !fbInterstitialAd.isAdInvalidated()){
                        fbInterstitialAd.show();
                    }
                    else {
                        // No ad is ready, so the viewer opens at once.
                        startActivity(intent);
                    }

                }

            }
        });
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
                // Selection mode is entered only on API 26 and above. On older versions the press
                // is left unconsumed.
                if (Build.VERSION.SDK_INT >= 26) {
                    // The menu is rebuilt on a later UI pass, by which time selectionMode is
                    // already true, so the selection groups appear.
                    getActivity().invalidateOptionsMenu();
                    selectionMode = true;
                    // A fresh adapter on the same list starts with an empty selection.
                    adapter = new ImageAdapter(getActivity(), photoPaths);
                    gridView.setAdapter(adapter);
                    return true;
                }
                return false;
            }
        });
    }


    public void onRequestPermissionsResult(int i, @NonNull String[] strArr, @NonNull int[] iArr) {
        if (this.permissionRequestCode == i) {
            // Loading needs exactly two results and a granted first entry, the write permission.
            // The read result is not checked, so {0, -1} still loads.
            if (iArr.length == 2 && iArr[0] == 0) {
                refreshImageList();
            } else {
                Toast.makeText(getActivity(), " Permission denied.", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(i, strArr, iArr);
        }
    }

    /**
     * Deletes the selected paths off the UI thread while a progress dialog blocks the screen. It
     * then clears the selection, reloads the grid and switches the menu groups.
     */
    public class DeleteImagesTask extends AsyncTask<String, String, String> {
        public ProgressDialog progressDialog;

        public DeleteImagesTask() {
        }

        public void onPreExecute() {
            this.progressDialog = new ProgressDialog(SavedImagesFragment.this.getActivity());
            this.progressDialog.show();
        }

        public void onProgressUpdate(String... strArr) {
        }

        public void onPostExecute(String str) {
            this.progressDialog.dismiss();
            adapter.selectedPaths.clear();
            SavedImagesFragment.this.refreshImageList();
            // After a delete, customMenu is shown and showMenu is hidden, while share_rate keeps
            // whatever visibility it had.
            SavedImagesFragment.this.menu.setGroupVisible(R.id.customMenu, true);
            SavedImagesFragment.this.menu.setGroupVisible(R.id.showMenu, false);
        }

        /**
         * Reads the adapter's selection on the background thread and passes each path to
         * FileUtils.deleteRecursively. It returns null because onPostExecute ignores the result.
         */
        public String doInBackground(String... strArr) {
            if (adapter.selectedPaths.size() <= 0) {
                return null;
            }
            for (int i = 0; i < adapter.selectedPaths.size(); i++) {
                FileUtils.deleteRecursively(new File(adapter.selectedPaths.get(i)));
            }
            return null;
        }
    }

}
