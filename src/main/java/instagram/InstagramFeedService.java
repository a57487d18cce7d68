/*
 * Wraps the Retrofit API in five fetch methods. Each method builds one request URL, adds the
 * session cookie and the fixed User-Agent, runs the call and forwards its outcome to a
 * ResultCallback. State is shared through two static fields: a single service object created on
 * first use, and the Activity last passed to getInstance. Every fetch later reads that Activity
 * for the stored user_id and session_id, so getInstance must be called before any fetch.
 */
package instagram;

import android.app.Activity;

import app.downloader.AppPrefs;

import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import com.google.gson.JsonObject;

import callbacks.ResultCallback;

import io.reactivex.schedulers.Schedulers;

import users.UserResponse;

import following.FollowingResponse;

import reels.ReelsTrayResponse;

import feed.FeedPage;

public class InstagramFeedService {
    /**
     * Replaced on every getInstance call, so requests use whichever Activity called last; it is
     * null until the first call.
     */
    public static Activity activity;
    public static InstagramFeedService instance;

    /**
     * Lazy singleton without locking; unlike the instance, the activity argument is stored on
     * every call, even when the instance already exists.
     */
    public static InstagramFeedService getInstance(Activity currentActivity) {
        if (instance == null) {
            instance = new InstagramFeedService();
        }
        activity = currentActivity;
        return instance;
    }

    /**
     * The URL is used as given (only its host is replaced when the insta.api.host setting is set,
     * see InstagramConstants.onHost). Work runs on the io scheduler and every callback arrives
     * on the main thread.
     */
    public void fetchStories(final ResultCallback resultCallback, String url) {
        RetrofitClient.instance.createApi().getStories(InstagramConstants.onHost(url), InstagramConstants.buildCookieHeader(activity), InstagramConstants.userAgent).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
            // The Disposable is not kept, so once subscribed the request cannot be cancelled from
            // this class.
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onError(Throwable error) {
                resultCallback.onError(error);
            }

            @Override
            public void onNext(JsonObject response) {
                // Retrofit's RxJava adapter emits the parsed body once and then completes, while a
                // non-2xx reply or a network failure goes to onError instead, so one call never
                // reaches both onNext and onError.
                resultCallback.onNext(response);
            }

            @Override
            public void onComplete() {
                resultCallback.onComplete();
            }
        });
    }

    public void fetchFollowing(final ResultCallback resultCallback, String maxId) {
        // The path takes the logged-in user's id from preferences, not from a parameter: with
        // user_id "42" and maxId "abc" it ends in friendships/42/following?max_id=abc, and an
        // unset id leaves an empty path segment.
        RetrofitClient.instance.createApi().getFollowing(InstagramConstants.onHost("https://i.instagram.com/api/v1/" + "friendships/" + AppPrefs.getInstance(activity).preferences.getString("user_id", "") + "/following?max_id=" + maxId), InstagramConstants.buildCookieHeader(activity), InstagramConstants.userAgent).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<FollowingResponse>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onError(Throwable error) {
                resultCallback.onError(error);
            }

            @Override
            public void onNext(FollowingResponse followingResponse) {
                resultCallback.onNext(followingResponse);
            }

            @Override
            public void onComplete() {
                resultCallback.onComplete();
            }
        });
    }

    public void fetchUserDetail(final ResultCallback resultCallback, String userId, String maxId) {
        InstagramApi api = RetrofitClient.instance.createApi();
        String trayUrl = InstagramConstants.feedTrayUrl;
        // userId and maxId are concatenated without encoding, so userId "7" and an empty maxId
        // give users/7/full_detail_info?max_id= with an empty value.
        api.getUserDetail(InstagramConstants.onHost("https://i.instagram.com/api/v1/users/" + userId + "/full_detail_info?max_id=" + maxId), InstagramConstants.buildCookieHeader(activity), InstagramConstants.userAgent).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UserResponse>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onError(Throwable error) {
                resultCallback.onError(error);
            }

            @Override
            public void onNext(UserResponse userResponse) {
                resultCallback.onNext(userResponse);
            }

            @Override
            public void onComplete() {
                resultCallback.onComplete();
            }
        });
    }

    public void fetchReelsTray(final ResultCallback resultCallback) {
        // Takes no paging argument; the tray URL is fixed, and only its host may be swapped by
        // onHost.
        RetrofitClient.instance.createApi().getReelsTray(InstagramConstants.onHost(InstagramConstants.feedTrayUrl), InstagramConstants.buildCookieHeader(activity), InstagramConstants.userAgent).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ReelsTrayResponse>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onError(Throwable error) {
                resultCallback.onError(error);
            }

            @Override
            public void onNext(ReelsTrayResponse reelsTrayResponse) {
                resultCallback.onNext(reelsTrayResponse);
            }

            @Override
            public void onComplete() {
                resultCallback.onComplete();
            }
        });
    }

    public void fetchTimeline(final ResultCallback resultCallback, String maxId) {
        // timelineUrl already ends in "max_id=", so maxId becomes that parameter's value directly,
        // and "abc" yields feed/timeline?max_id=abc.
        RetrofitClient.instance.createApi().getTimeline(InstagramConstants.onHost(InstagramConstants.timelineUrl + maxId), InstagramConstants.buildCookieHeader(activity), InstagramConstants.userAgent).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<FeedPage>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onError(Throwable error) {
                resultCallback.onError(error);
            }

            @Override
            public void onNext(FeedPage feedPage) {
                resultCallback.onNext(feedPage);
            }

            @Override
            public void onComplete() {
                resultCallback.onComplete();
            }
        });
    }
}
