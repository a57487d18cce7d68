package instagram;

import android.app.Activity;

import app.downloader.AppPrefs;

public class InstagramConstants {
    public static String feedTrayUrl = "https://i.instagram.com/api/v1/feed/reels_tray/";
    public static String timelineUrl = "https://i.instagram.com/api/v1/feed/timeline?max_id=";
    /**
     * Sent unchanged on every request made by InstagramFeedService.
     */
    public static String userAgent = "Instagram 9.5.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+";

    /**
     * Missing preferences become empty values, for example "ds_user_id=; sessionid=", and the
     * request is still sent.
     */
    public static String buildCookieHeader(Activity activity) {
        return "ds_user_id=" + AppPrefs.getInstance(activity).preferences.getString("user_id", "") + "; sessionid=" + AppPrefs.getInstance(activity).preferences.getString("session_id", "");
    }

    /**
     * The one setting for the API's host: the system property "insta.api.host" (for example
     * "http://127.0.0.1:8080/") takes the place of https://i.instagram.com/ and
     * https://www.instagram.com/ in every request URL. Unset, the real hosts are called.
     */
    public static String onHost(String url) {
        String host = System.getProperty("insta.api.host");
        return host == null ? url : url.replaceFirst("^https://(i|www)\\.instagram\\.com/", host);
    }
}
