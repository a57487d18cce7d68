/*
 * Drives the catalogue screens against a local AppApiServer started fresh for every test. @Before
 * copies the server's remote config into MY_PREFS and AppPaths before any screen exists, and
 * @After stops the server. start builds a screen through its full Robolectric lifecycle, count
 * reads a RecyclerView's adapter size, and nextUri turns the next started intent into a string
 * that can be compared. The tests wait for asynchronous loads, then check adapters, started
 * intents, dialogs, toasts and the request parameters the server recorded.
 */
package com.zalberia.particle.ly.lyrical.status.maker;

import static com.zalberia.particle.ly.lyrical.status.maker.activity.StatusImageTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import app.ads.AppPaths;
import server.AppApiServer;

/**
 * The catalogue screens started as the app starts them, against the replacement server.
 * The screens are looked up by name.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    /**
     * The trailing dot lets names such as "Category.NewHomeActivity" be appended directly; the
     * asserts on started intents use it to build full class names.
     */
    static final String PKG = "com.zalberia.particle.ly.lyrical.status.maker.";
    private AppApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new AppApiServer();
        // A new server per test means calls() holds only this test's requests.
        server.start(0);
        // What the remote config does: its keys go into MY_PREFS, the URLs into AppPaths.
        SharedPreferences.Editor prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MY_PREFS", 0).edit();
        // Each config entry becomes a MY_PREFS string under the same key; commit writes
        // synchronously, so a screen created right after can read them.
        for (Map.Entry<String, String> e : server.remoteConfig().entrySet()) prefs.putString(e.getKey(), e.getValue());
        prefs.commit();
        // The AppPaths fields are static, so every test sets them again from its own server.
        AppPaths.baseUrl = server.remoteConfig().get("baseUrl");
        AppPaths.apiUrl = server.remoteConfig().get("apiUrl");
        AppPaths.privacyPolicyUrl = server.remoteConfig().get("privacypolicy");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @SuppressWarnings("unchecked")
    static Activity start(String name, Intent intent) {
        Class<? extends Activity> screen;
        try {
            // Resolving by name makes a missing screen fail only the test that uses it, with the
            // name in the message.
            screen = (Class<? extends Activity>) Class.forName(PKG + name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(name + " is not in the build", e);
        }
        // setup() takes the screen through create, start and resume, as a normal launch would.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static int count(Activity activity, int recyclerId) {
        RecyclerView list = activity.findViewById(recyclerId);
        // -1 marks a list that has no adapter yet, so a wait for a positive count keeps waiting
        // rather than matching an empty list.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Each home category row shows its template strip, each picture at its size; a template opens CreateActivity, "more" CategoryActivity. */
    @Test
    public void homeStripsShowTheirPicturesAndOpenTheTemplateAndTheCategory() throws Exception {
        Activity home = start("Category.NewHomeActivity", null);
        // The first row is read only after all four category rows are bound.
        await(() -> count(home, R.id.categoryRecycler) == 4, 5);
        View row = ((RecyclerView) home.findViewById(R.id.categoryRecycler)).findViewHolderForAdapterPosition(0).itemView;
        RecyclerView strip = row.findViewById(R.id.recyclerView);
        assertEquals(11, strip.getAdapter().getItemCount());
        View item = strip.findViewHolderForAdapterPosition(0).itemView;
        ImageView picture = item.findViewById(R.id.category_image);
        // Pictures load asynchronously, so the test waits for the drawable before it checks the
        // size; on failure the message shows the size.
        await(() -> picture.getDrawable() != null, 5);
        assertTrue(picture.getWidth() + "x" + picture.getHeight(), picture.getWidth() > 0 && picture.getHeight() > 0);
        assertNotNull(picture.getDrawable());

        // Clearing earlier starts leaves only the one the click causes in the queue.
        shadowOf(home).clearNextStartedActivities();
        item.performClick();
        // The test waits for the start, since it may not happen inside performClick.
        await(() -> shadowOf(home).peekNextStartedActivity() != null, 5);
        Intent template = shadowOf(home).getNextStartedActivity();
        assertEquals(PKG + "activity.CreateActivity", template.getComponent().getClassName());
        // The template travels as a Serializable under "video"; id "1" is the first template in
        // the strip.
        assertEquals("1", ((com.zalberia.particle.ly.lyrical.status.maker.model.Template) template.getSerializableExtra("video")).getId());
        // The more button belongs to the same first row, so it opens that row's category, Love.
        row.findViewById(R.id.more).performClick();
        await(() -> shadowOf(home).peekNextStartedActivity() != null, 5);
        Intent category = shadowOf(home).getNextStartedActivity();
        assertEquals(PKG + "activity.CategoryActivity", category.getComponent().getClassName());
        assertEquals("Love", category.getStringExtra("catName"));
    }

    /**
     * The fixed 360x640dp xxhdpi screen keeps the number of visible grid items, and so the point
     * where scrolling reaches the end, the same on every run.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void videoFeedShowsCategoriesAndTemplatesAndScrollLoadsTheNextPageWithoutShownIds() throws Exception {
        Activity feed = start("Category.OldHomeActivity", null);
        // Both lists load asynchronously: 4 categories and a first page of 40 templates.
        await(() -> count(feed, R.id.horizontalRecycler) == 4 && count(feed, R.id.verticalRecycler) == 40, 5);
        assertEquals(4, count(feed, R.id.horizontalRecycler));
        assertEquals(40, count(feed, R.id.verticalRecycler));

        ((RecyclerView) feed.findViewById(R.id.verticalRecycler)).scrollBy(0, 100000);
        // The large scrollBy before this reaches the end of the grid and fetches page two, which
        // adds 2 templates: 40 + 2 = 42.
        await(() -> count(feed, R.id.verticalRecycler) == 42, 5);
        assertEquals(42, count(feed, R.id.verticalRecycler));
        // The server records both get_all_video requests with their parameters, in order.
        List<Map<String, String>> pages = server.calls("get_all_video");
        assertEquals(2, pages.size());
        assertEquals("", pages.get(0).get("videoid_notin"));
        // The second request asks for page 2 and lists the 40 ids already shown, comma separated,
        // in videoid_notin.
        assertEquals("2", pages.get(1).get("page_no"));
        assertEquals(40, pages.get(1).get("videoid_notin").split(",").length);

        // A category of the strip opens CategoryActivity, a template CreateActivity.
        shadowOf(feed).clearNextStartedActivities();
        RecyclerView strip = feed.findViewById(R.id.horizontalRecycler);
        // A category click starts its screen at once, so no wait is used; catId and catName come
        // from the first category.
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent category = shadowOf(feed).getNextStartedActivity();
        assertEquals(PKG + "activity.CategoryActivity", category.getComponent().getClassName());
        assertEquals("1", category.getStringExtra("catId"));
        assertEquals("Love", category.getStringExtra("catName"));
        RecyclerView grid = feed.findViewById(R.id.verticalRecycler);
        // After the big scroll, position 0 has no view holder; scrolling back and idling lays it
        // out again so it can be clicked.
        grid.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The click goes to the item's mainView, not to the item's root view.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mainView).performClick();
        Intent template = shadowOf(feed).getNextStartedActivity();
        assertEquals(PKG + "activity.CreateActivity", template.getComponent().getClassName());
        assertEquals("1", ((com.zalberia.particle.ly.lyrical.status.maker.model.Template) template.getSerializableExtra("video")).getId());

        // The bottom bar switches the fragment in the container.
        feed.findViewById(R.id.favorite).performClick();
        // Idling runs the fragment transaction that the bottom bar posts, so the container then
        // holds the new fragment.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("FavoriteFragment", container(feed));
        feed.findViewById(R.id.up).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("VideoHomeFragment", container(feed));
    }

    static String container(Activity activity) {
        // Names the fragment now in R.id.container by its simple class name.
        return ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.container).getClass().getSimpleName();
    }

    @Test
    public void searchReplacesTheGridClearingRestoresItAndNoMatchSaysNoData() throws Exception {
        Activity feed = start("Category.OldHomeActivity", null);
        await(() -> count(feed, R.id.verticalRecycler) == 40, 5);
        EditText search = feed.findViewById(R.id.search_edit);

        // Enter starts the search; the server answers with 10 templates, which replace the 40 in
        // the grid.
        search.setText("Festival");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        await(() -> count(feed, R.id.verticalRecycler) == 10, 5);
        assertEquals(10, count(feed, R.id.verticalRecycler));
        // The typed text reaches the server as the search parameter.
        assertEquals("Festival", server.calls("get_all_video_search").get(0).get("search"));

        search.setText("");
        // No wait is used here: clearing the text puts the 40 templates back at once.
        assertEquals(40, count(feed, R.id.verticalRecycler));

        search.setText("no such template");
        // A search with no results shows a toast and leaves the grid as it was.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        await(() -> "No Data found".equals(ShadowToast.getTextOfLatestToast()), 5);
        assertEquals("No Data found", ShadowToast.getTextOfLatestToast());
        // The grid keeps what it showed.
        assertEquals(40, count(feed, R.id.verticalRecycler));
    }

    @Test
    public void categoryScreenShowsTheTemplatesOfTheCategoryItWasOpenedWith() throws Exception {
        // catId and catName are the extras the screen reads, as the home screens send them.
        Intent intent = new Intent().putExtra("catId", "3").putExtra("catName", "Festival");
        Activity category = start("activity.CategoryActivity", intent);
        await(() -> count(category, R.id.categoryRecycler) == 10, 5);
        assertEquals(10, count(category, R.id.categoryRecycler));
        // The title shows catName, and the request carries catId as category_id.
        assertEquals("Festival", ((TextView) category.findViewById(R.id.title)).getText().toString());
        assertEquals("3", server.calls("get_all_video").get(0).get("category_id"));
    }

    /** The grid's native ads never fill: the loader's failure falls back to Facebook, and on the last failure the ads gathered so far go in, 8 templates apart. */
    @Test
    public void categoryNativeAdsThatNeverFillInsertOnlyTheAdsAlreadyGathered() throws Exception {
        Intent intent = new Intent().putExtra("catId", "3").putExtra("catName", "Festival");
        com.zalberia.particle.ly.lyrical.status.maker.activity.CategoryActivity category =
                (com.zalberia.particle.ly.lyrical.status.maker.activity.CategoryActivity) start("activity.CategoryActivity", intent);
        await(() -> count(category, R.id.categoryRecycler) == 10, 5);
        // The ad ids are written after the first load and just before loadNativeAds reads them.
        category.getSharedPreferences("MY_PREFS", 0).edit().putString("native1", "ca-app-pub-0/1").putString("fbnative2", "0_2").commit();
        Object first = new com.facebook.ads.NativeAd(category, "0_3"), second = new com.facebook.ads.NativeAd(category, "0_4");
        // Two ads go into nativeAds first, so they are what the final failure inserts.
        category.nativeAds.add(first);
        category.nativeAds.add(second);

        category.loadNativeAds();
        // The count is still 10 right after the call: failures arrive later, and insertion waits
        // for the last one.
        assertEquals(10, count(category, R.id.categoryRecycler));
        await(() -> count(category, R.id.categoryRecycler) == 12, 5);
        assertEquals(12, count(category, R.id.categoryRecycler));
        // The resulting order: templates at 0 and 1, the first ad at 2, eight templates at 3 to
        // 10, the second ad at 11, 12 items in all.
        assertEquals(first, category.items.get(2));
        assertEquals(second, category.items.get(11));
    }

    @Test
    public void allCategoriesListsTheHomeCategories() throws Exception {
        Activity all = start("Category.AllCategoryActivity", null);
        // All four home categories are listed.
        await(() -> count(all, R.id.categoryRecycler) == 4, 5);
        assertEquals(4, count(all, R.id.categoryRecycler));
    }

    @Test
    public void privacyPolicyOpensTheConfiguredPage() {
        Activity privacy = start("activity.PrivacyPolicy", null);
        WebView page = privacy.findViewById(R.id.webview);
        // The WebView loads exactly the privacypolicy value that @Before put into AppPaths.
        assertEquals(server.remoteConfig().get("privacypolicy"), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void howToUsePlaysTheHelpVideoAndBackGoesHome() {
        Activity help = start("activity.HowToUse", null);
        // A player is attached to player_view as soon as the screen is set up.
        assertEquals(true, ((com.google.android.exoplayer2.ui.PlayerView) help.findViewById(R.id.player_view)).getPlayer() != null);
        help.findViewById(R.id.letslyly).performClick();
        assertEquals(PKG + "Category.NewHomeActivity", shadowOf(help).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitScreenNoGoesBackHome() {
        Activity exit = start("activity.ExitActivity", null);
        // btn_no starts the new home screen instead of leaving the app.
        exit.findViewById(R.id.btn_no).performClick();
        Intent next = shadowOf(exit).getNextStartedActivity();
        assertEquals(PKG + "Category.NewHomeActivity", next.getComponent().getClassName());
    }

    static Activity startMainHome() {
        // Used by the three main-home tests, which differ in the permissions and preferences they
        // set before calling it.
        return start("activity.MainHomeActivity", null);
    }

    static String nextUri(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A chooser is unwrapped to the intent it wraps, so shares are compared by their real
        // action.
        if (Intent.ACTION_CHOOSER.equals(next.getAction())) next = next.getParcelableExtra(Intent.EXTRA_INTENT);
        // The result is the action, then the data or else the trimmed EXTRA_TEXT, then the package
        // if one is set; e.g. a VIEW intent with data D and package P gives
        // "android.intent.action.VIEW D P". Every intent passed in must carry data or EXTRA_TEXT.
        return next.getAction() + " " + (next.getData() != null ? next.getData() : next.getStringExtra(Intent.EXTRA_TEXT).trim())
                + (next.getPackage() != null ? " " + next.getPackage() : "");
    }

    @Test
    public void mainHomeDrawerSendsRateShareMoreAppsAndMoreGamesIntents() {
        // Both storage permissions are granted first, unlike the permission test below, which
        // starts without them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // webUrl is set before the screen starts; more_games opens that page with a package set on
        // the intent.
        RuntimeEnvironment.getApplication().getSharedPreferences("MY_PREFS", 0).edit().putString("webUrl", "http://127.0.0.1/games").commit();
        Activity home = startMainHome();
        // Each click below starts one intent, and nextUri takes them from the queue in order.
        shadowOf(home).clearNextStartedActivities();
        String pkg = home.getPackageName();
        home.findViewById(R.id.rate_us).performClick();
        assertEquals("android.intent.action.VIEW market://details?id=" + pkg, nextUri(home));
        home.findViewById(R.id.share_us).performClick();
        assertEquals("android.intent.action.SEND Let me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=" + pkg, nextUri(home));
        home.findViewById(R.id.more_apps).performClick();
        assertEquals("android.intent.action.VIEW market://search?q=pub:Sample+Studio", nextUri(home));
        home.findViewById(R.id.more_games).performClick();
        assertEquals("android.intent.action.VIEW http://127.0.0.1/games com.android.chrome", nextUri(home));
        // Back on the video feed leaves through the exit screen.
        home.onBackPressed();
        // The exit screen is the next start after the four drawer intents have been taken.
        assertEquals(PKG + "activity.ExitActivity", shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainHomeShowsTheUpdatePromptWhenTheServerVersionIsNewer() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // appVersion 2 is stored before the screen starts, so the screen sees it as the server's
        // version.
        RuntimeEnvironment.getApplication().getSharedPreferences("MY_PREFS", 0).edit().putString("appVersion", "2").commit();
        Activity home = startMainHome();
        // Idling lets the prompt, shown after setup, become the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.dia_update_message), ((TextView) prompt.findViewById(R.id.txtmsg)).getText().toString());
        shadowOf(home).clearNextStartedActivities();
        prompt.findViewById(R.id.btnsave).performClick();
        // btnsave both dismisses the prompt and opens the store page of this package.
        assertEquals(false, prompt.isShowing());
        assertEquals("android.intent.action.VIEW market://details?id=" + home.getPackageName(), nextUri(home));
    }

    @Test
    public void mainHomeAsksForStorageAndAfterADenialOffersToPermitManually() {
        Activity home = startMainHome();
        // Without granted permissions the screen asks for them at once, with request code 12.
        assertEquals(12, shadowOf(home).getLastRequestedPermission().requestCode);
        // -1 is PackageManager.PERMISSION_DENIED for both permissions, as if the user refused.
        home.onRequestPermissionsResult(12, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1, -1});
        shadowOf(home).clearNextStartedActivities();
        // A new instance of the same screen, started after the denial, is the one that shows the
        // dialog.
        Activity again = Robolectric.buildActivity(home.getClass()).setup().get();
        AlertDialog permit = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button opens this app's details settings, where the permissions can be
        // granted by hand.
        permit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(again).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    }
}
