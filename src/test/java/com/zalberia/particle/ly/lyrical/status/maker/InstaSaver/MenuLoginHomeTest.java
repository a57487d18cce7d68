/*
 * Checks the saver's menu, login and home screens against a local SocialApiServer that
 * SaverScreens starts before each test and stops after it. Login state lives in AppPrefs. The menu
 * reads it to decide between the login screen and home. The web login writes it from the page's
 * cookies and a profile fetch, and SaverScreens.logIn writes the same keys directly. Screens are
 * opened by class name. Assertions read the short name of the next started activity, or poll the
 * main looper with idleUntil while server replies arrive.
 */
package com.zalberia.particle.ly.lyrical.status.maker.InstaSaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalberia.particle.ly.lyrical.status.maker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import app.downloader.AppPrefs;

/** The saver's menu, the login and the home screen, against the social server. */
@RunWith(RobolectricTestRunner.class)
public class MenuLoginHomeTest {
    /**
     * Each test instance gets its own helper, whose server lives only between start and stop.
     */
    private final SaverScreens screens = new SaverScreens();

    @Before
    public void start() throws Exception {
        // Starts the server on a free port, points the code under test at it, and clears the
        // cached AppPrefs and feed service, so each test begins with new instances.
        screens.start();
    }

    @After
    public void stop() {
        // Clears the host property and stops the server, so the next test binds its own.
        screens.stop();
    }

    /** Logged out the menu shows its title and sends account cards to the login; logged in it shows the user. */
    @Test
    public void menuLoggedOutAndLoggedIn() {
        Activity menu = SaverScreens.open("InstaMainActivity");
        assertEquals("Insta Saver", ((TextView) menu.findViewById(R.id.tv_HeaderTitle)).getText().toString());
        // While logged out, the logout card is hidden and the home card leads to LoginActivity.
        assertEquals(View.GONE, menu.findViewById(R.id.cv_logout).getVisibility());
        menu.findViewById(R.id.cv_home).performClick();
        assertEquals("LoginActivity", SaverScreens.started(menu));

        // Writes the login prefs directly instead of going through the web page. A new menu is
        // then opened so that it shows the new login state.
        SaverScreens.logIn();
        menu = SaverScreens.open("InstaMainActivity");
        assertEquals("Demo Saver", ((TextView) menu.findViewById(R.id.tvHeadName)).getText().toString());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.cv_logout).getVisibility());
        menu.findViewById(R.id.cv_home).performClick();
        assertEquals("HomeActivity", SaverScreens.started(menu));
    }

    /** The login page's cookies go into prefs, the profile is fetched, and the menu opens. */
    @Test
    public void webLoginStoresCookiesAndProfile() throws Exception {
        Activity login = SaverScreens.open("LoginActivity");
        login.findViewById(R.id.tvLogin).performClick();
        assertEquals("LoginWebviewActivity", SaverScreens.started(login));

        final Activity web = SaverScreens.open("LoginWebviewActivity");
        String page = "https://www.instagram.com/accounts/login/";
        // Cookies for the login page URL carry the csrf token, the user id and the session id. The
        // WebViewClient's onPageFinished is called by hand, which runs the handler a finished page
        // load would trigger.
        CookieManager.getInstance().setCookie(page, "csrftoken=c9");
        CookieManager.getInstance().setCookie(page, "ds_user_id=1");
        CookieManager.getInstance().setCookie(page, "sessionid=s9");
        WebView webView = web.findViewById(R.id.webView);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, page);

        final AppPrefs prefs = AppPrefs.getInstance(RuntimeEnvironment.getApplication());
        // The profile fetch goes to the local server, so the looper is idled until the webview
        // screen starts its next activity, which marks the end of the login handling.
        SaverScreens.idleUntil(() -> shadowOf(web).peekNextStartedActivity() != null);
        // The session id and user id come from the cookies. Fullname and Username come from the
        // server's profile for user 1.
        assertEquals("s9", prefs.prefs.getString("session_id", ""));
        assertEquals("1", prefs.prefs.getString("user_id", ""));
        assertTrue(prefs.prefs.getBoolean("IsInstaLogin", false));
        assertEquals("Demo Saver", prefs.prefs.getString("Fullname", ""));
        assertEquals("demo.saver", prefs.prefs.getString("Username", ""));
        assertEquals("InstaMainActivity", SaverScreens.started(web));
    }

    /** A failed profile fetch: the login is kept and the menu still opens, without a profile. */
    @Test
    public void failedProfileFetchStillOpensTheMenu() throws Exception {
        final Activity web = SaverScreens.open("LoginWebviewActivity");
        String page = "https://www.instagram.com/accounts/login/";
        CookieManager.getInstance().setCookie(page, "csrftoken=c9");
        // The server returns no profile for user id 99, so the fetch fails. The login flag is
        // still stored and Fullname stays at the empty default.
        CookieManager.getInstance().setCookie(page, "ds_user_id=99");
        CookieManager.getInstance().setCookie(page, "sessionid=s9");
        WebView webView = web.findViewById(R.id.webView);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, page);

        SaverScreens.idleUntil(() -> shadowOf(web).peekNextStartedActivity() != null);
        assertEquals("InstaMainActivity", SaverScreens.started(web));
        AppPrefs prefs = AppPrefs.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(prefs.prefs.getBoolean("IsInstaLogin", false));
        assertEquals("", prefs.prefs.getString("Fullname", ""));
    }

    /** The tray and the first timeline page load, scrolling fetches the next page, refresh starts again, a drawer item opens its screen. */
    @Test
    public void homeShowsTrayAndPagedTimeline() throws Exception {
        SaverScreens.logIn();
        final Activity home = SaverScreens.open("HomeActivity");
        final RecyclerView tray = home.findViewById(R.id.RVUserList);
        final RecyclerView timeline = home.findViewById(R.id.RVTimelineList);
        // The first timeline page holds 3 posts. Scrolling far past the end loads a second page,
        // giving 6. Refresh goes back to the first page alone, giving 3 again.
        SaverScreens.idleUntil(() -> timeline.getAdapter().getItemCount() == 3);
        assertEquals(3, timeline.getAdapter().getItemCount());
        assertTrue(tray.getAdapter().getItemCount() > 0);

        timeline.scrollBy(0, 10000);
        SaverScreens.idleUntil(() -> timeline.getAdapter().getItemCount() == 6);
        assertEquals(6, timeline.getAdapter().getItemCount());

        SwipeRefreshLayout refresh = home.findViewById(R.id.swipeRefreshLayout);
        // SwipeRefreshLayout offers no getter for its listener, so it is read by reflection and
        // onRefresh is called directly instead of simulating a swipe.
        refreshListener(refresh).onRefresh();
        SaverScreens.idleUntil(() -> timeline.getAdapter().getItemCount() == 3);
        assertEquals(3, timeline.getAdapter().getItemCount());

        home.findViewById(R.id.galleryItem).performClick();
        assertEquals("GalleryActivity", SaverScreens.started(home));
    }

    /**
     * Depends on the library's private field being named mListener. If that name changes,
     * getDeclaredField throws NoSuchFieldException and the test fails.
     */
    static SwipeRefreshLayout.OnRefreshListener refreshListener(SwipeRefreshLayout layout) throws Exception {
        Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        return (SwipeRefreshLayout.OnRefreshListener) field.get(layout);
    }
}
