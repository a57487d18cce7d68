package instagram;

import json.ResponseBody2;

import http.GET;
import http.Header;
import http.Url;

import reactive.ApiObservable;

import users.UserResponse;

import following.FollowingResponse;

import reels.ReelsTrayResponse;

import feed.FeedPage;

/**
 * Every call takes a full URL, so the base URL configured in RetrofitClient is never used to build
 * the request path.
 */
public interface InstagramApi {
    /**
     * Cookie and User-Agent are sent per call; callers build both from InstagramConstants.
     */
    @GET
    ApiObservable<ResponseBody2> getStories(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);

    @GET
    ApiObservable<UserResponse> getUserDetail(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);

    @GET
    ApiObservable<FollowingResponse> getFollowing(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);

    @GET
    ApiObservable<FeedPage> getTimeline(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);

    @GET
    ApiObservable<ReelsTrayResponse> getReelsTray(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);
}
