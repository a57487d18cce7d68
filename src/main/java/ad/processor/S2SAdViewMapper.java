/*
 * Fills the media slots of a rendered native ad view with the mediated ad's media URL, and routes
 * file-store calls to the SDK's request manager. When onComplete runs, it scans the direct
 * children of the native ad view's first child. Each MediaView2 there gets a MediaItem. A
 * FrameLayout tagged as the media view gets a background bitmap built from the stored file for
 * that URL and the ad's dominant color, and its second child gets the same MediaItem treatment.
 * Every MediaItem receives this mapper as its file store, so media loading comes back through
 * getFileUri, readBytes and downloadFiles.
 */
package ad.processor;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.view.ViewGroupKt;

import com.greedygame.core.GreedyGameAds;
import com.greedygame.core.mediation.MediatedAd;
import com.greedygame.core.network.model.responses.Ad;
import com.greedygame.mystique2.models.NativeAdViewTypes;
import com.greedygame.network.NetworkRequest;
import com.greedygame.sdkx.core.RequestManager;

import java.util.List;
import java.util.Objects;

import adview.NativeAdHolder;
import collections.ListUtils;
import common.BitmapLoader;
import common.BitmapProcessor;
import common.Logger;
import download.DirectiveRequest;
import media.MediaItem;
import media.MediaView2;
import model.ResultItem;
import app.util.FileStore;
import app.util.ResultListener;

public final class S2SAdViewMapper implements FileStore, Callback {

    /**
     * Source of the media URL used both for MediaItems and for the background image path.
     */
    public final MediatedAd<?> mediationAd;
    public final NativeAdHolder adView;

    public S2SAdViewMapper(Ad config, MediatedAd<?> mediationAd, NativeAdHolder adView) {
        this.mediationAd = mediationAd;
        this.adView = adView;
    }

    @Override
    public void onComplete() {
        ViewGroup nativeAdView = adView.getNativeAdView();
        // Only the first child of the native ad view is inspected; a missing view or a
        // non-ViewGroup child ends onComplete with no changes.
        View parent = nativeAdView == null ? null : ViewGroupKt.get(nativeAdView, 0);
        ViewGroup adViewRoot = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (adViewRoot == null) return;

        // Only direct children of that root are scanned, plus the two fixed slots inside a tagged
        // media container.
        int count = adViewRoot.getChildCount();
        for (int index = 0; index < count; index++) {
            
            View child = adViewRoot.getChildAt(index);
            
            if (child instanceof MediaView2) {
                applyMediaContent((MediaView2)child);
                
            }else if (child instanceof FrameLayout && Objects.equals(child.getTag(), NativeAdViewTypes.MEDIA_VIEW.getValue())){
                FrameLayout mediaViewContainer = (FrameLayout)child;
                
                // Slot 0 of the media container must be an ImageView for the background step to
                // run; any other type skips it.
                ImageView backgroundImage = mediaViewContainer.getChildAt(0) instanceof ImageView ? (ImageView)mediaViewContainer.getChildAt(0) : null;
                if (backgroundImage != null){
                    
                    // A null media URL is looked up as an empty string, and an unresolved file
                    // yields an empty Uri whose string is still handed to the loader.
                    String imagePath = getFileUri(mediationAd.asset.mediaUrl != null ? mediationAd.asset.mediaUrl : "").toString();
                    Bitmap image = BitmapLoader.load(imagePath);
                    Context context = adView.getContext();
                    // flag 8 makes the callee use its own default instead of the passed 0.0F
                    backgroundImage.setImageBitmap(BitmapProcessor.applyBackgroundWithDefaults(BitmapProcessor.INSTANCE, context, image, adView.getDominantColor(), 0.0F, 8));
                }
                
                // Slot 1 of the container holds the actual media view, which is filled
                // independently of whether the background step ran.
                MediaView2 mediaView = mediaViewContainer.getChildAt(1) instanceof MediaView2 ? (MediaView2)mediaViewContainer.getChildAt(1) : null;
                if (mediaView != null) 
                     applyMediaContent(mediaView);
            }
        }
    }

    @Override
    public void deleteFiles(List<String> urls) {
        GreedyGameAds ads = GreedyGameAds.Companion.getINSTANCE$com_greedygame_sdkx_core();
        if (ads != null)
            ads.getServices().getRequestManager().deleteFiles(urls);
    }

    @Override
    public Uri getFileUri(String url) {
        GreedyGameAds ads = GreedyGameAds.Companion.getINSTANCE$com_greedygame_sdkx_core();
        Uri uri = ads == null? null : ads.getServices().getRequestManager().getFileUri(url);
        // Falls back to an empty Uri when the SDK instance is absent or the manager returns null,
        // so this method never returns null.
        if (uri == null) {
            uri = Uri.parse("");
        }
        return uri;
    }

    @Override
    public void downloadFiles(List<String> list, String directive, ResultListener resultListener) {
        // The URL list is copied before being wrapped in a high-priority request.
        DirectiveRequest directiveRequest = new DirectiveRequest(
            ListUtils.copyOf(list), directive, NetworkRequest.Priority.HIGH);
        
        GreedyGameAds ads = GreedyGameAds.Companion.getINSTANCE$com_greedygame_sdkx_core();
        // Without an SDK instance the request is dropped and resultListener is never called.
        if (ads != null) {
            RequestManager requestManager = ads.getServices().getRequestManager();
            ResultForwarder forwarder = new ResultForwarder(resultListener);
            int defaultTimeout = RequestManager.DEFAULT_TIMEOUT;
            requestManager.enqueue(directiveRequest, forwarder, RequestManager.RequestType.GENERAL);
        }
    }

    @Override
    public byte[] readBytes(String url) {
        GreedyGameAds ads = GreedyGameAds.Companion.getINSTANCE$com_greedygame_sdkx_core();
        // Returns null when no SDK instance exists.
        return ads == null? null : ads.getServices().getRequestManager().readBytes(url);
    }

    public final void applyMediaContent(MediaView2 mediaView){
        
        String mediaURL = mediationAd.asset.mediaUrl;
        if (mediaURL != null) {
            // The check is case-sensitive: "a.gif" becomes a GIF item, while "a.GIF" is treated as
            // a plain image.
            MediaItem mediaItem = mediaURL.endsWith(".gif") ? new MediaItem(MediaItem.MediaType.GIF, mediaURL, this) : new MediaItem(MediaItem.MediaType.IMAGE, mediaURL, this);
            mediaView.setMediaContent(mediaItem); 
            
        }else{
            // A null URL leaves the media view untouched and only logs.
            Logger.logVerbose("S2SAdViewMapper", "Media Content url is null");
        }
    }

    /**
     * Adapts the request manager's response callback to a ResultListener by passing each
     * ResultItem through unchanged.
     */
    private static final class ResultForwarder implements RequestManager.ResponseListener {
        private final ResultListener listener;

        ResultForwarder(ResultListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(ResultItem result) {
            listener.onResult(result);
        }
    }
}
