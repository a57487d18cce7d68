/*
 * Turns a layout resource id plus an inflated root view into the matching binding object, and
 * answers the reverse lookups data binding needs: tag string to layout id and property id to name.
 * getDataBinder first maps the resource id through INTERNAL_LAYOUT_ID_LOOKUP to a small private
 * constant, then switches on that constant and checks the root's tag before constructing the
 * binding. getLayoutId uses a second table keyed by the tag string, and convertBrIdToString reads
 * BR's single id. The two layout tables and the switch must list the same 24 layouts; nothing here
 * checks that they agree.
 */
package com.zalberia.particle.ly.lyrical.status.maker;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.binding.*;

/** The app's data binding mapper (the data binding compiler generates it in a real build): layout id -> binding class
 *  for every layout of app.binding, checked against the root tag layout/<name>_0. */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Private case numbers for the switch, 1 to 24 in layout-name order. They must stay above zero
     * because SparseIntArray.get returns 0 for a missing key and getDataBinder treats 0 as an
     * unknown layout, so a constant of 0 would make its layout unreachable.
     */
    private static final int LAYOUT_ACTIVITY_FAVORITE_ACTVITY = 1;
    private static final int LAYOUT_ACTIVITY_FEED = 2;
    private static final int LAYOUT_ACTIVITY_FOLLOWING = 3;
    private static final int LAYOUT_ACTIVITY_FULL_VIEW = 4;
    private static final int LAYOUT_ACTIVITY_GALLERY = 5;
    private static final int LAYOUT_ACTIVITY_GALLERY_FULL_VIEW = 6;
    private static final int LAYOUT_ACTIVITY_HELP = 7;
    private static final int LAYOUT_ACTIVITY_INSTAGRAM = 8;
    private static final int LAYOUT_ACTIVITY_LOGIN = 9;
    private static final int LAYOUT_ACTIVITY_MAIN1 = 10;
    private static final int LAYOUT_ACTIVITY_SETTINGS = 11;
    private static final int LAYOUT_ACTIVITY_STORY = 12;
    private static final int LAYOUT_ACTIVITY_STORY_FEED_DETAIL = 13;
    private static final int LAYOUT_ACTIVITY_WEBVIEW = 14;
    private static final int LAYOUT_ACTIVITY_WEBVIEW_LOGIN = 15;
    private static final int LAYOUT_FRAGMENT_FOLLOWING = 16;
    private static final int LAYOUT_FRAGMENT_HISTORY = 17;
    private static final int LAYOUT_FRAGMENT_STORY = 18;
    private static final int LAYOUT_ITEM_TIMELINE = 19;
    private static final int LAYOUT_ITEM_TIMELINE_IMAGE = 20;
    private static final int LAYOUT_ITEM_USER_LIST = 21;
    private static final int LAYOUT_LAYOUT_DRAWER = 22;
    private static final int LAYOUT_LAYOUT_HEADER = 23;
    private static final int LAYOUT_LAYOUT_HOW_TO = 24;

    /**
     * Maps resource id to case number; the capacity of 24 only presizes the array, and adding a
     * layout beyond it still works because the array grows.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

    static {
        // Filled once when the class is initialised, before any getDataBinder call can run, so
        // later reads need no locking. Each R.layout id must appear once, since putting the same
        // id twice keeps only the later case number.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_favorite_actvity, LAYOUT_ACTIVITY_FAVORITE_ACTVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed, LAYOUT_ACTIVITY_FEED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_following, LAYOUT_ACTIVITY_FOLLOWING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_full_view, LAYOUT_ACTIVITY_FULL_VIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gallery, LAYOUT_ACTIVITY_GALLERY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gallery_full_view, LAYOUT_ACTIVITY_GALLERY_FULL_VIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help, LAYOUT_ACTIVITY_HELP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_instagram, LAYOUT_ACTIVITY_INSTAGRAM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITY_LOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main1, LAYOUT_ACTIVITY_MAIN1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITY_SETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_story, LAYOUT_ACTIVITY_STORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_story_feed_detail, LAYOUT_ACTIVITY_STORY_FEED_DETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITY_WEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview_login, LAYOUT_ACTIVITY_WEBVIEW_LOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_following, LAYOUT_FRAGMENT_FOLLOWING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history, LAYOUT_FRAGMENT_HISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_story, LAYOUT_FRAGMENT_STORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_timeline, LAYOUT_ITEM_TIMELINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_timeline_image, LAYOUT_ITEM_TIMELINE_IMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_list, LAYOUT_ITEM_USER_LIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_drawer, LAYOUT_LAYOUT_DRAWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_header, LAYOUT_LAYOUT_HEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_how_to, LAYOUT_LAYOUT_HOW_TO);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Worked example: R.layout.activity_help gives 7, while an id outside the table, such as
        // R.layout.activity_category, gives 0 and falls through to return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only layouts in the table need a tag; for any other id the view is never inspected.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout with an untagged root throws instead of returning null, so a null
            // result from this method always means the id is not in the table.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case has the same shape: an exact string comparison of the tag with
            // layout/<name>_0, then a direct constructor call; any other tag, including another
            // layout's, throws IllegalArgumentException naming the layout and the received tag.
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITY_FAVORITE_ACTVITY: {
                    // The literal is on the left of equals, so a tag of a non-String type simply
                    // compares false and reaches the throw, rather than failing on a cast.
                    if ("layout/activity_favorite_actvity_0".equals(tag)) {
                        // The binding is built from the component and root exactly as passed in,
                        // so its class must keep a (DataBindingComponent, View) constructor.
                        return new ActivityFavoriteActvityBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_favorite_actvity is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITY_FEED: {
                    if ("layout/activity_feed_0".equals(tag)) {
                        // This layout is bound by ActivityFeedBinding2; the case constructs
                        // whatever class is written here, so renaming that class means editing
                        // this line.
                        return new ActivityFeedBinding2(component, view);
                    }
                    // Example: an activity_feed root tagged layout/activity_main1_0 reaches this
                    // throw, because the case is picked by resource id and the tag must agree with
                    // it.
                    throw new IllegalArgumentException("The tag for activity_feed is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITY_FOLLOWING: {
                    if ("layout/activity_following_0".equals(tag)) {
                        // Classes ending in Impl are constructed just like the others; only the
                        // constructor signature matters here.
                        return new ActivityFollowingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_following is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITY_FULL_VIEW: {
                    if ("layout/activity_full_view_0".equals(tag)) {
                        return new ActivityFullViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_full_view is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITY_GALLERY: {
                    if ("layout/activity_gallery_0".equals(tag)) {
                        return new ActivityGalleryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_gallery is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITY_GALLERY_FULL_VIEW: {
                    if ("layout/activity_gallery_full_view_0".equals(tag)) {
                        return new ActivityGalleryFullViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_gallery_full_view is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITY_HELP: {
                    if ("layout/activity_help_0".equals(tag)) {
                        // Worked through: getDataBinder(c, root, R.layout.activity_help) with the
                        // root tagged layout/activity_help_0 returns a new ActivityHelpBinding;
                        // every call builds a fresh instance, and nothing is cached.
                        return new ActivityHelpBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITY_INSTAGRAM: {
                    if ("layout/activity_instagram_0".equals(tag)) {
                        return new ActivityInstagramBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_instagram is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITY_LOGIN: {
                    if ("layout/activity_login_0".equals(tag)) {
                        return new ActivityLoginBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITY_MAIN1: {
                    if ("layout/activity_main1_0".equals(tag)) {
                        return new ActivityMain1Binding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main1 is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITY_SETTINGS: {
                    if ("layout/activity_settings_0".equals(tag)) {
                        return new ActivitySettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITY_STORY: {
                    if ("layout/activity_story_0".equals(tag)) {
                        return new ActivityStoryBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_story is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITY_STORY_FEED_DETAIL: {
                    if ("layout/activity_story_feed_detail_0".equals(tag)) {
                        return new ActivityStoryFeedDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_story_feed_detail is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITY_WEBVIEW: {
                    if ("layout/activity_webview_0".equals(tag)) {
                        return new ActivityWebviewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITY_WEBVIEW_LOGIN: {
                    if ("layout/activity_webview_login_0".equals(tag)) {
                        // ActivityWebviewLoginBinding2 is used by its name as it stands, like the
                        // other numbered binding classes above.
                        return new ActivityWebviewLoginBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_webview_login is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENT_FOLLOWING: {
                    if ("layout/fragment_following_0".equals(tag)) {
                        return new FragmentFollowingBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_following is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENT_HISTORY: {
                    if ("layout/fragment_history_0".equals(tag)) {
                        return new FragmentHistoryBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENT_STORY: {
                    if ("layout/fragment_story_0".equals(tag)) {
                        return new FragmentStoryBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_story is invalid. Received: " + tag);
                }
                // Row layouts take the same path as screens: each row root bound here must carry
                // layout/item_timeline_0 and gets its own binding.
                case LAYOUT_ITEM_TIMELINE: {
                    if ("layout/item_timeline_0".equals(tag)) {
                        return new ItemTimelineBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_timeline is invalid. Received: " + tag);
                }
                case LAYOUT_ITEM_TIMELINE_IMAGE: {
                    if ("layout/item_timeline_image_0".equals(tag)) {
                        return new ItemTimelineImageBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_timeline_image is invalid. Received: " + tag);
                }
                case LAYOUT_ITEM_USER_LIST: {
                    if ("layout/item_user_list_0".equals(tag)) {
                        return new ItemUserListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_user_list is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUT_DRAWER: {
                    if ("layout/layout_drawer_0".equals(tag)) {
                        return new LayoutDrawerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_drawer is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUT_HEADER: {
                    if ("layout/layout_header_0".equals(tag)) {
                        return new LayoutHeaderBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_header is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUT_HOW_TO: {
                    if ("layout/layout_how_to_0".equals(tag)) {
                        return new LayoutHowToBinding(component, view);
                    }
                    // Last case. Adding a layout takes four matching edits: a constant, a lookup
                    // entry, a case here and a tag entry in InnerLayoutIdLookup.
                    throw new IllegalArgumentException("The tag for layout_how_to is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for ids outside the table, because every case either returns or throws; the
        // caller gets null, not an exception.
        return null;
    }

    /**
     * Unlike the single-view form, this never consults the table and never throws, whatever
     * layoutId is.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // only <merge> layouts need this; none of these is one
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag counts as unknown and gives 0, the same as an unlisted tag.
        if (tag == null) {
            return 0;
        }
        // InnerLayoutIdLookup is a nested holder class, so its map is built on the first
        // getLayoutId call, not when this mapper loads. Example: "layout/item_timeline_0" gives
        // R.layout.item_timeline, while "layout/item_timeline_1" is not a key and gives 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // get returns null for absent keys, which would throw if unboxed directly, hence the
        // check.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id without an entry, so only BR._all (0) yields a
        // name, "_all".
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Reports no other mappers to consult alongside this one.
        return Collections.emptyList();
    }

    private static class InnerBrLookup {
        /**
         * Capacity 1 matches the single BR id.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            // The key is the constant BR._all rather than a literal, so the name stays tied to
            // that field.
            sKeys.put(BR._all, "_all");
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * Tag string to resource id, the reverse of what getDataBinder checks; each key must equal
         * the tag literal in the matching switch case, or getLayoutId and getDataBinder disagree
         * about the same layout.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

        static {
            // Keys keep the layout file names exactly as spelled, activity_favorite_actvity
            // included, and the tag on the inflated root has to match character for character.
            sKeys.put("layout/activity_favorite_actvity_0", R.layout.activity_favorite_actvity);
            sKeys.put("layout/activity_feed_0", R.layout.activity_feed);
            sKeys.put("layout/activity_following_0", R.layout.activity_following);
            sKeys.put("layout/activity_full_view_0", R.layout.activity_full_view);
            sKeys.put("layout/activity_gallery_0", R.layout.activity_gallery);
            sKeys.put("layout/activity_gallery_full_view_0", R.layout.activity_gallery_full_view);
            sKeys.put("layout/activity_help_0", R.layout.activity_help);
            sKeys.put("layout/activity_instagram_0", R.layout.activity_instagram);
            sKeys.put("layout/activity_login_0", R.layout.activity_login);
            sKeys.put("layout/activity_main1_0", R.layout.activity_main1);
            sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
            sKeys.put("layout/activity_story_0", R.layout.activity_story);
            sKeys.put("layout/activity_story_feed_detail_0", R.layout.activity_story_feed_detail);
            sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
            sKeys.put("layout/activity_webview_login_0", R.layout.activity_webview_login);
            sKeys.put("layout/fragment_following_0", R.layout.fragment_following);
            sKeys.put("layout/fragment_history_0", R.layout.fragment_history);
            sKeys.put("layout/fragment_story_0", R.layout.fragment_story);
            sKeys.put("layout/item_timeline_0", R.layout.item_timeline);
            sKeys.put("layout/item_timeline_image_0", R.layout.item_timeline_image);
            sKeys.put("layout/item_user_list_0", R.layout.item_user_list);
            sKeys.put("layout/layout_drawer_0", R.layout.layout_drawer);
            sKeys.put("layout/layout_header_0", R.layout.layout_header);
            sKeys.put("layout/layout_how_to_0", R.layout.layout_how_to);
        }
    }
}
