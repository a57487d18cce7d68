/*
 * Declares the Retrofit endpoints for stories, user detail, the following list, the timeline and
 * the reels tray. Each is a GET whose full address comes from the caller through @Url. The Cookie
 * and User-Agent headers are set per call, and each result arrives as an RxJava Observable.
 */
package instagram;

import com.google.gson.JsonObject;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

import io.reactivex.Observable;

import users.UserResponse;

import following.FollowingResponse;

import reels.ReelsTrayResponse;

import feed.FeedPage;

public interface InstagramApi {
    @GET
    Observable<JsonObject> getStories(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);

    @GET
    Observable<UserResponse> getUserDetail(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);

    @GET
    Observable<FollowingResponse> getFollowing(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);

    @GET
    Observable<FeedPage> getTimeline(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);

    @GET
    Observable<ReelsTrayResponse> getReelsTray(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);
}
