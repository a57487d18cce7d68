/*
 * Covers the saver's browsing, saving and managing screens against the local server from
 * SaverScreens: feed, stories, following and favourites, a user's tabs, the full view, link
 * downloads, the gallery, settings, help and logout. Before each test the download folder is
 * emptied and assigned to DownloadHelper, storage permissions are granted and a login is written,
 * so every screen starts logged in with no saved files. Downloads are checked by polling for a
 * non-empty file with the expected name. Tabbed screens are reached through their ViewPager's
 * fragments. Several tests first run the launcher so that the remote config is in place.
 */
package com.zalberia.particle.ly.lyrical.status.maker.InstaSaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalberia.particle.ly.lyrical.status.maker.R;
import com.zalberia.particle.ly.lyrical.status.maker.activity.StatusImageTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import app.downloader.AppPrefs;
import app.downloader.DownloadHelper;
import app.favorite.FavoriteDbHelper;

/** The saver's screens that browse, save and manage, against the social server. */
@RunWith(RobolectricTestRunner.class)
public class SavingScreensTest {
    /**
     * Started and stopped around each test. Its server also supplies the page URL for the web view
     * test.
     */
    private final SaverScreens screens = new SaverScreens();
    /**
     * The download folder on external storage. Tests assert file names and file counts inside it.
     */
    private File folder;

    @Before
    public void start() throws Exception {
        screens.start();
        folder = new File(Environment.getExternalStorageDirectory(), "Lyrical Status Maker/Insta Saver");
        // downloadDir is static, so it is set on every run to the folder this test clears and
        // checks.
        DownloadHelper.downloadDir = folder;
        // Only direct children are deleted. listFiles returns null when the folder does not exist
        // yet, which the loop condition handles.
        File[] left = folder.listFiles();
        for (int i = 0; left != null && i < left.length; i++) {
            left[i].delete();
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SaverScreens.logIn();
    }

    @After
    public void stop() {
        screens.stop();
    }

    /**
     * Switches the pager to the page, then takes the view of the fragment at the same index in the
     * fragment manager. This requires that list to be in page order and the page's fragment to
     * exist already.
     */
    private static View pageIn(Activity activity, int page) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        pager.setCurrentItem(page);
        return ((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(page).getView();
    }

    private static RecyclerView listIn(Activity activity, int page, int listId) {
        return pageIn(activity, page).findViewById(listId);
    }

    /** The feed pages on scrolling, and a post's download saves its picture. */
    @Test
    public void feedPagesAndDownloadsAPost() throws Exception {
        Activity feed = SaverScreens.open("FeedActivity");
        final RecyclerView list = feed.findViewById(R.id.RVTimelineList);
        // The first page holds 3 posts and scrolling loads a second page, giving 6. The list then
        // returns to the top so row 0 is bound before its download button is pressed.
        SaverScreens.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        list.scrollBy(0, 10000);
        SaverScreens.idleUntil(() -> list.getAdapter().getItemCount() == 6);
        assertEquals(6, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        SaverScreens.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imDownloadTimeline).performClick();
        // The download runs in the background, so the named file is polled until it has content.
        SaverScreens.idleUntil(() -> new File(folder, "insta_31081.png").length() > 0);
        assertTrue(new File(folder, "insta_31081.png").length() > 0);
    }

    /** The stories list shows the tray's users; a tap opens that user's feed and stories. */
    @Test
    public void storyListOpensAUser() throws Exception {
        // The stories, following and link screens are opened only after the launcher has stored
        // the remote config.
        SaverScreens.loadRemoteConfig();
        Activity stories = SaverScreens.open("StoryActivty");
        final RecyclerView list = stories.findViewById(R.id.recyclerView);
        SaverScreens.idleUntil(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(3, list.getAdapter().getItemCount());
        // Tapping the first tray user starts the next screen with that user's id "2" and name as
        // extras.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(stories).getNextStartedActivity();
        assertEquals("2", next.getStringExtra("UserId"));
        assertEquals("Red Room", next.getStringExtra("Name"));
    }

    /** Following pages on scrolling; a long press makes a favourite, which the favourites screen lists, and another takes it back. */
    @Test
    public void followingPagesAndFavouritesShowInFavorites() throws Exception {
        SaverScreens.loadRemoteConfig();
        Activity following = SaverScreens.open("FollowingActivity");
        final RecyclerView list = listIn(following, 0, R.id.rvList);
        // The following list's first page holds 4 entries and scrolling raises it to 6.
        SaverScreens.idleUntil(() -> list.getAdapter().getItemCount() == 4);
        list.scrollBy(0, 10000);
        SaverScreens.idleUntil(() -> list.getAdapter().getItemCount() == 6);
        assertEquals(6, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        SaverScreens.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        // A long press toggles a favourite. Rows 0 and 1 make two favourites, one of them user
        // "2", and the favourites screen lists 2. A second long press on row 0 removes one, so a
        // newly opened favourites screen lists 1 and hides the no-result text.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        assertTrue(new FavoriteDbHelper(following).isFavorite("2"));

        RecyclerView favoriteList = SaverScreens.open("FavoriteActvity").findViewById(R.id.rvList);
        // An always-true condition makes idleUntil run a single 20 ms idle, which lets the
        // favourites list load before it is counted.
        SaverScreens.idleUntil(() -> true);
        assertEquals(2, favoriteList.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        Activity favorites = SaverScreens.open("FavoriteActvity");
        SaverScreens.idleUntil(() -> true);
        assertEquals(1, ((RecyclerView) favorites.findViewById(R.id.rvList)).getAdapter().getItemCount());
        assertEquals(View.GONE, favorites.findViewById(R.id.tv_NoResult).getVisibility());
    }

    /** A user's feed tab lists the user's posts, the stories tab the stories; a story opens in the full view; a user without posts, opened next, says so. */
    @Test
    public void userFeedAndStoriesTabs() throws Exception {
        // These are the extras the stories list sends. ProfileImage is left empty.
        Bundle extras = new Bundle();
        extras.putString("UserId", "2");
        extras.putString("Name", "Red Room");
        extras.putString("UserName", "red.room");
        extras.putString("ProfileImage", "");
        final Activity user = SaverScreens.open("StoryFeedDetailActivity", new Intent().putExtras(extras));
        final RecyclerView posts = listIn(user, 0, R.id.recyclerView);
        // Tab 0 lists the user's 3 posts. Tab 1 lists 2 stories once row 1 is bound.
        SaverScreens.idleUntil(() -> posts.getAdapter() != null && posts.getAdapter().getItemCount() == 3);
        assertEquals(3, posts.getAdapter().getItemCount());

        final RecyclerView stories = listIn(user, 1, R.id.recyclerView);
        SaverScreens.idleUntil(() -> stories.getAdapter() != null && stories.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, stories.getAdapter().getItemCount());
        // Tapping the second story starts the full view with Story "1" and Position 1. Opening
        // FullViewActivity with that same intent gives 2 pages, with page 1 current.
        stories.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(user).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("Story"));
        assertEquals(1, next.getIntExtra("Position", 0));
        ViewPager storyPages = SaverScreens.open("FullViewActivity", next).findViewById(R.id.viewPager);
        assertEquals(2, storyPages.getAdapter().getCount());
        assertEquals(1, storyPages.getCurrentItem());

        // The same Bundle is reused with UserId changed to "1", whose posts tab shows the
        // no-result text once the reply arrives.
        extras.putString("UserId", "1");
        final View empty = pageIn(SaverScreens.open("StoryFeedDetailActivity", new Intent().putExtras(extras)), 0);
        SaverScreens.idleUntil(() -> empty.findViewById(R.id.noResultText).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.noResultText).getVisibility());
    }

    /** A carousel post gives one page a picture, and download saves the page shown. */
    @Test
    public void fullViewPagesAndDownload() throws Exception {
        // Opened directly with a post code, Story "0" and position 0. The server's carousel post
        // yields 3 pages.
        final Activity full = SaverScreens.open("FullViewActivity", new Intent().putExtra("Code", "CxCar0006").putExtra("Story", "0").putExtra("Position", 0));
        final ViewPager pager = full.findViewById(R.id.viewPager);
        SaverScreens.idleUntil(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        // On this screen btnPrev is the download button. With page 1 current, it saves that page's
        // picture under the name checked below.
        full.findViewById(R.id.btnPrev).performClick();
        SaverScreens.idleUntil(() -> new File(folder, "insta_1702000600.png").length() > 0);
        assertTrue(new File(folder, "insta_1702000600.png").length() > 0);
    }

    /** A post link on the clipboard is fetched and its media saved into the folder the gallery lists; after a saved file was opened from there, a typed link's Download saves each of its files and opens no screen. */
    @Test
    public void pastedLinkIsSaved() throws Exception {
        SaverScreens.loadRemoteConfig();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The link on the clipboard, including its query string, is taken when InstagramActivity
        // opens. It is copied into the text field and the post's video is saved without any tap.
        // The login panel stays hidden because prefs hold a login.
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://www.instagram.com/p/CxNav0007/?utm_source=ig"));
        Activity link = SaverScreens.open("InstagramActivity");
        SaverScreens.idleUntil(() -> new File(folder, "insta_31071.mp4").length() > 0);
        assertTrue(new File(folder, "insta_31071.mp4").length() > 0);
        assertEquals("https://www.instagram.com/p/CxNav0007/?utm_source=ig", ((TextView) link.findViewById(R.id.et_text)).getText().toString());
        assertEquals(View.GONE, link.findViewById(R.id.rlLogin).getVisibility());

        Activity again = SaverScreens.open("InstagramActivity");
        // A second instance lists the saved file. Tapping the first row starts
        // GalleryFullViewActivity, and started consumes that intent, so the later null check only
        // covers the download.
        StatusImageTest.firstRow(again.findViewById(R.id.RVUserList)).performClick();
        assertEquals("GalleryFullViewActivity", SaverScreens.started(again));
        ((TextView) again.findViewById(R.id.et_text)).setText("https://www.instagram.com/p/CxCar0006/");
        again.findViewById(R.id.tvDownloadInsta).performClick();
        // The post's files are saved one after another: the check waits for all of them.
        SaverScreens.idleUntil(() -> folder.list().length == 4 && new File(folder, "insta_31063.mp4").length() > 0);
        // The 4 files are the first link's video plus the 3 pages of the carousel post, and the
        // download starts no screen.
        assertEquals(4, folder.list().length);
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    /** A link whose post cannot be fetched closes the wait dialog, so the screen takes input again. */
    @Test
    public void aLinkThatCannotBeFetchedClosesTheWaitDialog() throws Exception {
        SaverScreens.loadRemoteConfig();
        Activity link = SaverScreens.open("InstagramActivity");
        ((TextView) link.findViewById(R.id.et_text)).setText("https://www.instagram.com/p/CxNone0000/");
        link.findViewById(R.id.tvDownloadInsta).performClick();
        assertTrue(DownloadHelper.progressDialog.isShowing());

        SaverScreens.idleUntil(() -> DownloadHelper.progressDialog == null);

        assertNull(DownloadHelper.progressDialog);
    }

    /** The gallery's image and video tabs list the saved files; the full view deletes after the confirmation. */
    @Test
    public void galleryListsAndDeletesAfterConfirming() throws Exception {
        folder.mkdirs();
        // Three one-byte files, split by extension: the images tab lists the 2 .png files and the
        // videos tab lists the 1 .mp4.
        for (String name : new String[]{"insta_1.png", "insta_2.png", "insta_3.mp4"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                out.write(1);
            }
        }
        Activity gallery = SaverScreens.open("GalleryActivity");
        RecyclerView images = listIn(gallery, 0, R.id.recyclerView);
        RecyclerView videos = listIn(gallery, 1, R.id.recyclerView);
        SaverScreens.idleUntil(() -> true);
        assertEquals(2, images.getAdapter().getItemCount());
        assertEquals(1, videos.getAdapter().getItemCount());

        ArrayList<File> files = new ArrayList<>(Arrays.asList(new File(folder, "insta_1.png"), new File(folder, "insta_2.png")));
        // The file list goes in as the serializable ArrayList "ImageDataFile". Here btnNext is the
        // delete action, which asks first: the file survives until yes is pressed, then it is gone
        // and the pager drops to 1 page.
        Activity full = SaverScreens.open("GalleryFullViewActivity", new Intent().putExtra("ImageDataFile", files).putExtra("Position", 0));
        full.findViewById(R.id.btnNext).performClick();
        assertTrue(new File(folder, "insta_1.png").exists());
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_yes).performClick();
        assertFalse(new File(folder, "insta_1.png").exists());
        assertEquals(1, ((ViewPager) full.findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    /** Settings shows the download folder; the language row's English choice stores "en" and reopens home; logout shows while logged in. */
    @Test
    public void settingsRows() throws Exception {
        Activity settings = SaverScreens.open("SettingsActivity");
        // The download path row shows the folder set in start. The share button opens the language
        // dialog, and choosing English stores "en" under the key "en" in AppLangPref, then starts
        // HomeActivity.
        assertEquals(folder.toString(), ((TextView) settings.findViewById(R.id.downloadPathText)).getText().toString());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.privacyButton).getVisibility());
        settings.findViewById(R.id.shareButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_english).performClick();
        assertEquals("en", settings.getSharedPreferences("AppLangPref", Context.MODE_PRIVATE).getString("en", null));
        assertEquals("HomeActivity", SaverScreens.started(settings));
    }

    /** Help shows its title; the web page loads the URL it is given under its title. */
    @Test
    public void helpAndWebPage() throws Exception {
        Activity help = SaverScreens.open("HelpActivity");
        assertEquals("Help", ((TextView) help.findViewById(R.id.tv_HeaderTitle)).getText().toString());

        // Any URL on the local server works. Only the header title and the last URL loaded into
        // webView1 are checked.
        String page = screens.server.getBaseUrl() + "media/red.jpg";
        Activity web = SaverScreens.open("WebviewAcitivity", new Intent().putExtra("URL", page).putExtra("Title", "Privacy Policy"));
        assertEquals("Privacy Policy", ((TextView) web.findViewById(R.id.tv_HeaderTitle)).getText().toString());
        assertEquals(page, shadowOf((android.webkit.WebView) web.findViewById(R.id.webView1)).getLastLoadedUrl());
    }

    /** Logout from the menu asks first, then forgets the login and its cookies and reopens the menu logged out. */
    @Test
    public void logoutClearsTheLogin() throws Exception {
        // A session cookie is set first so that its removal can be checked.
        CookieManager.getInstance().setCookie("https://www.instagram.com/", "sessionid=s1");
        Activity menu = SaverScreens.open("InstaMainActivity");
        menu.findViewById(R.id.cv_logout).performClick();
        // The logout card only opens an AlertDialog: the login flag stays true until the positive
        // button is pressed.
        assertTrue(AppPrefs.getInstance(menu).prefs.getBoolean("IsInstaLogin", false));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        SaverScreens.idleUntil(() -> true);
        assertFalse(AppPrefs.getInstance(menu).prefs.getBoolean("IsInstaLogin", false));
        assertEquals("", AppPrefs.getInstance(menu).prefs.getString("session_id", ""));
        // After logout the cookie manager holds nothing for that URL, and the menu starts itself
        // again.
        assertEquals(null, CookieManager.getInstance().getCookie("https://www.instagram.com/"));
        assertEquals("InstaMainActivity", SaverScreens.started(menu));
    }
}
