/*
 * Adapts one target object to many callback interfaces: each constructor stores the target
 * together with a kind number, and each callback casts the target to the type it needs and
 * forwards to it. Only onRefresh and onFinished read the kind to choose between targets; every
 * other method assumes the matching constructor was used and otherwise throws a
 * ClassCastException. An instance should therefore be registered only for the interface matching
 * how it was built, for example one built from a CodecDecoder for buffer release.
 */
package eventstore;

import android.net.Uri;
import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.database.android.AndroidAppCheckTokenProvider;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.greedygame.core.models.core.NativeMediatedAsset;
import com.android.volley.VolleyError;
import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.FavoriteActvity;
import com.zalberia.particle.ly.lyrical.status.maker.activity.GB_Version_DownloadVideoActivity;
import com.zalberia.particle.ly.lyrical.status.maker.activity.GB_Version_ShowVideoActivity;

import app.ads3.AdManager;

import codec.CodecDecoder;
import codec.CodecOutputBuffer;

import decoder.BufferedDecoder;
import decoder.OutputBuffer;

import app.feed.FollowingFragment;
import app.feed.ImageFragment;
import app.feed.VideoFragment;

import common.Logger;

import mediation.AdmobNativeAdapter;
import mediation.BannerListener;

import java.util.Objects;

import request.RequestCallback;

import response.ResponseResult;

import extensions.CropRect;

import com.google.android.exoplayer2.Format;
import player.PlayerController;
import player.PlayerInternalLoop;

public final class RefreshListener implements AppOpenFullScreenCallback.Producer, PlayerInternalLoop.Callback, OutputBuffer.Owner, AnalyticsEventLogger, Continuation, Deferred.DeferredHandler, OnSuccessListener, SuccessContinuation, com.greedygame.network.e_2.b_2, com.greedygame.network.e_2.a_2, NativeAd.OnNativeAdLoadedListener, SwipeRefreshLayout.OnRefreshListener, AdManager.AdFinishListener {

    /**
     * The object every callback delegates to; its real type is fixed by the constructor used and
     * is recovered by casting.
     */
    public final Object target;
    /**
     * Records which constructor built this instance: values 1 and 3 to 18 are assigned, and 2
     * never is.
     */
    public final int kind;

    public RefreshListener(SessionReportingCoordinator coordinator) {
        this.kind = 6;
        this.target = coordinator;
    }

    public RefreshListener(AnalyticsDeferredProxy proxy) {
        this.kind = 5;
        this.target = proxy;
    }

    public RefreshListener(AndroidAppCheckTokenProvider tokenProvider) {
        this.kind = 7;
        this.target = tokenProvider;
    }

    public RefreshListener(RemoteConfigManager configManager) {
        this.kind = 8;
        this.target = configManager;
    }

    public RefreshListener(ConfigFetchHandler.FetchResponse fetchResponse) {
        this.kind = 9;
        this.target = fetchResponse;
    }

    public RefreshListener(RequestCallback callback) {
        this.kind = 10;
        this.target = callback;
    }

    public RefreshListener(BannerListener bannerListener) {
        this.kind = 11;
        this.target = bannerListener;
    }

    public RefreshListener(AdmobNativeAdapter adapter) {
        this.kind = 12;
        this.target = adapter;
    }

    public RefreshListener(FavoriteActvity activity) {
        this.kind = 13;
        this.target = activity;
    }

    public RefreshListener(FollowingFragment fragment) {
        this.kind = 14;
        this.target = fragment;
    }

    public RefreshListener(ImageFragment fragment) {
        this.kind = 15;
        this.target = fragment;
    }

    public RefreshListener(VideoFragment fragment) {
        this.kind = 16;
        this.target = fragment;
    }

    public RefreshListener(GB_Version_DownloadVideoActivity activity) {
        this.kind = 17;
        this.target = activity;
    }

    public RefreshListener(GB_Version_ShowVideoActivity activity) {
        this.kind = 18;
        this.target = activity;
    }

    public RefreshListener(PlayerController playerController) {
        this.kind = 1;
        this.target = playerController;
    }

    public RefreshListener(Format mediaItemHolder) {
        this.kind = 3;
        this.target = mediaItemHolder;
    }

    public RefreshListener(CodecDecoder codecDecoder) {
        this.kind = 4;
        this.target = codecDecoder;
    }

    @Override
    public void releaseOutputBuffer(OutputBuffer buffer) {

        BufferedDecoder decoder = (CodecDecoder) this.target;
        CodecOutputBuffer outputBuffer = (CodecOutputBuffer) buffer;
        // Holding decoder.lock makes the clear, the store at index outputBufferCount and the
        // increment one step for anyone else taking that lock; with a count of 2 the buffer goes
        // into slot 2 and the count becomes 3. A free slot must remain, since the index is not
        // checked against the array length.
        synchronized (decoder.lock) {
            outputBuffer.clear();
            decoder.outputBuffers[decoder.outputBufferCount++] = outputBuffer;
            decoder.notifyBufferAvailable();
        }
    }

    // No @Override: MediaCodecUtil.ScoreProvider is private in ExoPlayer 2.19.1, so it can't be implemented here.
    public int getScore(Object candidate) {
        // Requires the Format constructor. candidate must be a MediaCodecInfo.
        Format item = (Format) this.target;
        MediaCodecInfo codecInfo = (MediaCodecInfo) candidate;

        // Scores the codec against the Format held as target: 1 when it supports the format, 0
        // when it does not and -1 when the query throws DecoderQueryException, so supporting
        // codecs score highest.
        try {
            if (codecInfo.isFormatSupported(item)) {
                return 1;
            }
            return 0;
        } catch (MediaCodecUtil.DecoderQueryException exception) {
            return -1;
        }
    }

    @Override
    public void d(VolleyError volleyError) {

        // Reports a network error to the banner listener as a failed result: the error's localized
        // message becomes both the result payload and an Exception's message, with 404 and true
        // passed as fixed values whatever the actual error.
        BannerListener tempBannerListener = (BannerListener) this.target;

        // Does nothing when the listener given to the constructor was null.
        if (tempBannerListener != null) {
            tempBannerListener.onResult(new ResponseResult<>(volleyError.getLocalizedMessage(), 404, true), new Exception(volleyError.getLocalizedMessage()));
        }

    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {

        AdmobNativeAdapter adapter = (AdmobNativeAdapter) this.target;

        int state = AdmobNativeAdapter.STATE;
        Logger.logVerbose(CropRect.logTag(adapter), "Native ad loaded");
        // Stores the ad on the adapter before any asset is copied, so the adapter already holds it
        // when onAssetsReady runs at the end.
        adapter.nativeAd = nativeAd;
        NativeMediatedAsset nativeMediatedAsset = adapter.mediation.ad.nativeMediatedAsset;
        String callToAction = nativeAd.getCallToAction();
        // Each text asset below is copied with null replaced by this empty string, so this method
        // never writes null into a text field; a missing star rating becomes 0.0 instead.
        String emptyValue = "";
        if (callToAction == null) {
            callToAction = emptyValue;
        }
        nativeMediatedAsset.c = callToAction;
        String body = nativeAd.getBody();
        if (body == null) {
            body = emptyValue;
        }
        nativeMediatedAsset.d = body;
        String headline = nativeAd.getHeadline();
        if (headline == null) {
            headline = emptyValue;
        }
        nativeMediatedAsset.g = headline;
        // The image field is written only when the ad has at least one image, and then only from
        // the first; with no images it keeps whatever value it had before.
        if (nativeAd.getImages().size() >= 1) {
            Uri uri = (nativeAd.getImages().get(0)).getUri();
            String imageUri = uri != null ? uri.toString() : null;
            if (imageUri == null) {
                imageUri = emptyValue;
            }
            nativeMediatedAsset.f = imageUri;
        }
        NativeAd.Image icon = nativeAd.getIcon();
        Uri iconUri = icon != null ? icon.getUri() : null;
        String iconUriString = iconUri != null ? iconUri.toString() : null;
        if (iconUriString == null) {
            iconUriString = emptyValue;
        }
        nativeMediatedAsset.e = iconUriString;
        String store = nativeAd.getStore();
        if (store == null) {
            store = emptyValue;
        }
        nativeMediatedAsset.i = store;
        String price = nativeAd.getPrice();
        if (price == null) {
            price = emptyValue;
        }
        nativeMediatedAsset.j = price;
        Double starRating = nativeAd.getStarRating();
        if (starRating == null) {
            starRating = 0.0d;
        }
        nativeMediatedAsset.h = starRating;
        // emptyValue is reused here as the advertiser fallback, so the last field gets the
        // advertiser when present and the empty string otherwise.
        String advertiser = nativeAd.getAdvertiser();
        if (advertiser != null) {
            emptyValue = advertiser;
        }
        nativeMediatedAsset.k = emptyValue;
        // Hands control back to the adapter only after every asset field has been filled.
        adapter.onAssetsReady(adapter.callback);
    }

    @Override
    public void onRefresh() {
        int switchingField = this.kind;
        // Kind 13 reloads favorites, 14 resets paging and reloads the following list, and 15
        // reloads images; any other kind, 16 included, is cast to VideoFragment.
        switch (switchingField) {

            case 13:
                FavoriteActvity favoriteActivity = (FavoriteActvity) target;

                int initialCount = FavoriteActvity.INITIAL_COUNT;
                favoriteActivity.loadFavorites();
                return;

            case 14:
                FollowingFragment followingFragment = (FollowingFragment) this.target;

                int pageNumber = FollowingFragment.pageNumber;
                // Fails fast on a null fragment before the shared page counter is touched.
                Objects.requireNonNull(followingFragment);
                // Resets paging before loading so the reload starts at page 0 with no continuation
                // token; pageNumber is static, so the reset applies to every FollowingFragment.
                FollowingFragment.pageNumber = 0;
                followingFragment.hasMore = false;
                followingFragment.nextPageToken = "";
                followingFragment.loadFollowing();
                return;

            case 15:

                ImageFragment imageFragment = (ImageFragment) this.target;
                int imageIndex = ImageFragment.DEFAULT_INDEX;
                imageFragment.loadFiles();
                // Cases 15 and the default stop the refresh spinner right after loading returns;
                // cases 13 and 14 do not stop it here.
                imageFragment.binding.swipeRefresh.setRefreshing(false);
                return;
            default:
                VideoFragment videoFragment = (VideoFragment) this.target;
                int videoIndex = VideoFragment.DEFAULT_INDEX;
                videoFragment.loadVideoFiles();
                videoFragment.binding.swipeRefresh.setRefreshing(false);
                break;

        }


    }

    @Override
    public void logEvent(String name, Bundle bundle) {
        // Passes the target with the name and bundle to a static helper, so this needs the
        // AnalyticsDeferredProxy constructor.
        AnalyticsDeferredProxy.b((AnalyticsDeferredProxy) this.target, name, bundle);
    }

    @Override
    public void handle(Provider provider) {
        // Needs the AndroidAppCheckTokenProvider constructor; the deferred provider is passed on
        // together with the target.
        AndroidAppCheckTokenProvider.d((AndroidAppCheckTokenProvider) this.target, provider);
    }

    @Override
    public void onSuccess(Object result) {
        // The result is cast to Boolean, so the task feeding this listener must produce a Boolean
        // and the instance must have been built from a RemoteConfigManager.
        RemoteConfigManager.a((RemoteConfigManager) this.target, (Boolean) result);
    }

    @Override
    public Task then(Object result) {
        // Needs the FetchResponse constructor and a ConfigContainer result; the returned task
        // comes from the static helper unchanged.
        return ConfigFetchHandler.d((ConfigFetchHandler.FetchResponse) this.target, (ConfigContainer) result);
    }

    @Override
    public Object then(Task task) {
        // Needs the SessionReportingCoordinator constructor; the helper's return value is passed
        // back as the continuation result.
        return SessionReportingCoordinator.a((SessionReportingCoordinator) this.target, task);
    }

    @Override
    public void onFinished() {
        // Kind 17 goes back from the download activity; every other kind, 18 included, is cast to
        // the show-video activity.
        switch (this.kind) {
            case 17:
                GB_Version_DownloadVideoActivity.performBack((GB_Version_DownloadVideoActivity) target);
                break;
            default:
                GB_Version_ShowVideoActivity.performBack((GB_Version_ShowVideoActivity) target);
        }
    }
}
