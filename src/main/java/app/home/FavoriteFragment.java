/*
 * Shows the user's favorite templates in a two-column grid, or an empty-state layout when there
 * are none. onCreateView reads every row of the favorite table and deserializes each stored blob,
 * trying Template, then Videos, then Video; Videos and Video rows are converted to Template
 * through Gson and written back to their row. Typing in the host activity's search field switches
 * the adapter's list between all templates and the title matches. Interstitials may be preloaded
 * from stored preferences; the load callbacks keep the ad objects in fields, and onAdDismissed
 * clears them and starts intent.
 */
package app.home;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ads.AdManager;
import app.ads.AppUtils;
import app.ads.PrefsHelper;
import app.ads.VideoTemplateToken;
import app.ads.VideosTemplateToken;
import app.database.FavoriteItem;
import app.database.StartupHelper;
import app.gallery.TemplateAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.facebook.internal.Validate;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.zalberia.particle.ly.lyrical.status.maker.MyApplication;
import com.zalberia.particle.ly.lyrical.status.maker.R;
import com.zalberia.particle.ly.lyrical.status.maker.activity.CreateActivity;
import com.zalberia.particle.ly.lyrical.status.maker.model.Template;
import com.zalberia.particle.ly.lyrical.status.maker.model.Video;
import com.zalberia.particle.ly.lyrical.status.maker.model.Videos;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FavoriteFragment extends Fragment implements AdManager.InterstitialCallback {


    public RecyclerView categoryRecycler;
    public CardView searchLayout;
    public EditText searchEdit;

    /**
     * Every favorite decoded in onCreateView; each search filters from this full list.
     */
    public List<Template> templates = new ArrayList<>();
    /**
     * Reused for every non-empty query: it is cleared, refilled, then handed to the adapter as its
     * list.
     */
    public List<Template> searchResults = new ArrayList<>();
    public TemplateAdapter adapter;
    public TextView titleView;
    /**
     * The list most recently given to the adapter, either templates or searchResults.
     */
    public List<Template> filteredTemplates = new ArrayList<>();
    public ImageView backgroundImage;
    public LinearLayout noDataLayout;
    public Activity activity;
    /**
     * Started by onAdDismissed once an interstitial closes.
     */
    public Intent intent;

    /**
     * Each of these three fields holds the ad its load callback delivered last; onAdDismissed
     * clears all three so a shown ad is not kept.
     */
    public InterstitialAd adMobAd = null;
    public com.facebook.ads.InterstitialAd facebookAd = null;
    public GGInterstitialAd greedyAd = null;


    @Override
    public void onGgAdLoaded(GGInterstitialAd ggInterstitialAd) {
        greedyAd = ggInterstitialAd;
    }

    @Override
    public void onAdMobLoaded(com.google.android.gms.ads.interstitial.InterstitialAd adMobAd) {
        this.adMobAd = adMobAd;
    }

    @Override
    public void onFacebookAdLoaded(com.facebook.ads.InterstitialAd facebookAd) {
        this.facebookAd = facebookAd;
    }

    /**
     * Clears the stored ads, then preloads the next ad only when inAppLevel is above 1: a
     * non-empty interstitial2 id is loaded as type 0, otherwise a non-empty fbinterstitial2 id as
     * type 1. After that it starts intent.
     */
    @Override
    public void onAdDismissed() {
        adMobAd = null;
        greedyAd = null;
        facebookAd = null;
        // parseInt throws NumberFormatException if the stored value is not a plain integer; the
        // default "1" skips the preload.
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

        startActivity(intent);
    }

    @Override
    public void onAdFailed(int i) {

    }

    /**
     * Favorites are decoded before any view is wired, because whether any were found decides which
     * views are shown and whether an adapter exists at all.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_favorite, container, false);

        StartupHelper myhelper = new StartupHelper(getActivity());

        List<FavoriteItem> myValues = new ArrayList<FavoriteItem>();
        SQLiteDatabase db = myhelper.getWritableDatabase();
        // The query has no ORDER BY, so the display order follows the order in which SQLite
        // returns rows.
        Cursor c = db.rawQuery("SELECT  * FROM favorite", null);
        // moveToFirst is false for an empty table, which leaves myValues empty.
        if (c.moveToFirst()) {
            do {
                FavoriteItem wallPaper = new FavoriteItem();
                wallPaper.favoriteId = c.getInt(c.getColumnIndex("fav_id"));
                wallPaper.videoId = c.getString(c.getColumnIndex("fav_video_id"));
                // The blob holds a Java-serialized object whose class varies from row to row; the
                // loop below handles each class.
                wallPaper.objectBytes = c.getBlob(c.getColumnIndex("fav_object"));
                myValues.add(wallPaper);

            } while (c.moveToNext());
        }
        // The cursor and database are closed before conversion, which opens its own connection for
        // each converted row.
        c.close();
        db.close();

        // Captured once for the StartupHelper instances that the write-backs create.
        FragmentActivity lifecycleActivity = getActivity();
        List<Template> files = new ArrayList<>();
        // Walks the rows backwards, so if the rows come back as A, B, C the grid shows C, B, A.
        for (int i = myValues.size() - 1; i >= 0; i--) {
            FavoriteItem favoriteItem = myValues.get(i);
            // One stream serves every attempt: reset() on a ByteArrayInputStream with no mark goes
            // back to position 0, so each fallback reads the blob from the start.
            ByteArrayInputStream stream = new ByteArrayInputStream(favoriteItem.objectBytes);
            Template template;
            try {
                // A blob that is not a Template fails with ClassCastException, IOException or
                // ClassNotFoundException, which sends it to the Videos attempt.
                template = (Template) new ObjectInputStream(stream).readObject();
            } catch (IOException | ClassCastException | ClassNotFoundException e) {
                // rows that don't hold a Template are read as Videos or Video, converted and written back
                try {
                    stream.reset();
                    Videos videos = (Videos) new ObjectInputStream(stream).readObject();
                    Gson gson = new Gson();
                    // Conversion goes through JSON: Gson writes the Videos object and reads it
                    // back as the type from VideosTemplateToken, so fields carry over by matching
                    // JSON names.
                    Type type = new VideosTemplateToken().getType();
                    template = gson.fromJson(new GsonBuilder().create().toJson(videos), type);
                    int favoriteId = favoriteItem.favoriteId;
                    // The stored video id is replaced by the converted template's id.
                    String videoId = template.getId();
                    byte[] objectBytes = AppUtils.serialize(template);
                    SQLiteDatabase database = new StartupHelper(lifecycleActivity).getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("fav_video_id", videoId);
                    values.put("fav_object", objectBytes);
                    // Rewrites the row with the same fav_id; if the update changes no row, the
                    // converted template is inserted as a new row.
                    if (database.update("favorite", values, "fav_id=?", new String[]{String.valueOf(favoriteId)}) == 0) {
                        database.insert("favorite", null, values);
                    }
                    database.close();
                } catch (Exception e1) {
                    try {
                        // This is also reached when the Videos object was read but its conversion
                        // or write-back failed; the stream is rewound before trying Video.
                        stream.reset();
                        // The last attempt reads the blob as a single Video and converts it the
                        // same way, through VideoTemplateToken.
                        Video video = (Video) new ObjectInputStream(stream).readObject();
                        Gson gson = new Gson();
                        Type type = new VideoTemplateToken().getType();
                        template = gson.fromJson(new GsonBuilder().create().toJson(video), type);
                        int favoriteId = favoriteItem.favoriteId;
                        String videoId = template.getId();
                        byte[] objectBytes = AppUtils.serialize(template);
                        SQLiteDatabase database = new StartupHelper(lifecycleActivity).getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("fav_video_id", videoId);
                        values.put("fav_object", objectBytes);
                        if (database.update("favorite", values, "fav_id=?", new String[]{String.valueOf(favoriteId)}) == 0) {
                            database.insert("favorite", null, values);
                        }
                        database.close();
                    } catch (Exception e2) {
                        // Any failure in the Video attempt ends here, including a failed
                        // write-back.
                        e2.printStackTrace();
                        // A row that no type can read is left out of templates.
                        template = null;
                    }
                }
            }
            // Rows that fail every attempt are skipped, so templates can hold fewer entries than
            // the table.
            if (template != null) {
                files.add(template);
            }
        }
        templates = files;

        activity = getActivity();
        noDataLayout = root.findViewById(R.id.no_data_found);
        titleView = getActivity().findViewById(R.id.title);
        categoryRecycler = root.findViewById(R.id.categoryRecycler);
        backgroundImage = root.findViewById(R.id.iv_viewbg);

        // Glide loads the drawable into the background image asynchronously.
        Glide.with(getActivity()).load(R.drawable.screen).into(backgroundImage);

        titleView.setText("My Favorite");
        searchLayout = getActivity().findViewById(R.id.search_layout);
        searchLayout.setVisibility(View.GONE);

        LottieAnimationView ltStatusSaver = getActivity().findViewById(R.id.ltStatusSaver);
        LottieAnimationView ltInstSaver = getActivity().findViewById(R.id.ltInstSaver);
        ltStatusSaver.setVisibility(View.GONE);
        ltInstSaver.setVisibility(View.GONE);

        // Two columns; orientation 1 is StaggeredGridLayoutManager.VERTICAL.
        categoryRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, 1));

        searchLayout = getActivity().findViewById(R.id.search_layout);

        // When there are favorites, the search bar replaces the title. When there are none, the
        // title and empty-state layout are shown, no adapter is created, and adapter stays null.
        if (templates.size() > 0) {
            categoryRecycler.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);

            titleView.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);

            // The adapter receives the shared title, search and empty-state views along with the
            // list. Choosing a template opens CreateActivity at once with the template as the
            // "video" extra, without an interstitial.
            adapter = new TemplateAdapter(getActivity(), searchLayout, noDataLayout, titleView, categoryRecycler, templates, new TemplateAdapter.TemplateListener() {
                @Override
                public void onTemplateSelect(Template template) {
                    startActivity(new Intent(getActivity(), CreateActivity.class).putExtra("video", template));
                }
            });
            categoryRecycler.setAdapter(adapter);
        } else {
            searchLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);

            titleView.setVisibility(View.VISIBLE);
            categoryRecycler.setVisibility(View.GONE);
        }

        // The click only moves focus. searchEdit is assigned just below, which is in time because
        // clicks arrive only after onCreateView returns.
        ImageButton searchButton = getActivity().findViewById(R.id.search);
        searchButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                searchEdit.requestFocus();
            }
        });
        searchEdit = getActivity().findViewById(R.id.search_edit);
        searchEdit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Reads the whole field text rather than s. An empty query restores templates;
            // otherwise titles are matched case-insensitively as substrings. For example, the
            // query "LO" matches "Love Song" because "love song" contains "lo". When there is no
            // adapter, nothing changes.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String search = searchEdit.getText().toString();
                String str = "";
                if (search.equalsIgnoreCase(str)) {
                    List<Template> results = templates;
                    TemplateAdapter templateAdapter = adapter;
                    if (templateAdapter != null) {
                        filteredTemplates = results;
                        templateAdapter.templates = results;
                        templateAdapter.notifyDataSetChanged();
                    }
                } else {
                    // After an earlier search the adapter already holds this same list object, so
                    // clearing it changes the adapter's data until notifyDataSetChanged runs
                    // below.
                    searchResults.clear();
                    for (int i = 0; i < templates.size(); i++) {
                        if ((str + templates.get(i).getTitle().toLowerCase()).contains(search.toLowerCase())) {
                            searchResults.add(templates.get(i));
                        }
                    }
                    List<Template> results2 = searchResults;
                    TemplateAdapter templateAdapter2 = adapter;
                    if (templateAdapter2 != null) {
                        filteredTemplates = results2;
                        templateAdapter2.templates = results2;
                        templateAdapter2.notifyDataSetChanged();
                    }
                }
            }
        });

        activity = getActivity();
        // The preload runs only when there is a network connection, and it follows the same rule
        // as onAdDismissed.
        if (MyApplication.isNetworkConnected(activity)) {
            int inAppLevel = Integer.parseInt(PrefsHelper.getPref(activity, "inAppLevel", "1"));
            if (inAppLevel > 1) {
                if (!PrefsHelper.getPref(activity, "interstitial2", "").equalsIgnoreCase("")) {

                    // load admob ad
                    AdManager adManager = new AdManager();
                    Validate.sdkInitialized();
                    adManager.loadInterstitial(activity, PrefsHelper.getPref(activity, "interstitial2", ""), 0, this);
                } else if (!PrefsHelper.getPref(activity, "fbinterstitial2", "").equalsIgnoreCase("")) {

                    // load facebook ad
                    AdManager adManager = new AdManager();
                    Validate.sdkInitialized();
                    adManager.loadInterstitial(activity, PrefsHelper.getPref(activity, "fbinterstitial2", ""), 1, this);
                }
            }
        }
        return root;
    }

}
