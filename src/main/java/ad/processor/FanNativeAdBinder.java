/*
 * Fills a full-window native ad layout from a NativeAd and registers its views for interaction.
 * refresh widens the window and replaces the ad-choices slot with a new options view. It then sets
 * each text or image view whose source value is present, collecting those views as clickable. The
 * icon comes from a cached local file when one decodes, otherwise from a bitmap drawn from the
 * call-to-action text. Finally the close button gets its listener and the ad is registered against
 * the root layout, media view and collected views.
 */
package ad.processor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.greedygame.core.GreedyGameAds;
import com.greedygame.core.mediation.b_2;
import com.greedygame.core.uii.CloseImageView;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import ad.view.BaseAdActivity;
import ad.view.ButtonClickListener;
import ad.view.MediationHost;
import app.util.TextBitmapFactory;

import java.util.ArrayList;
import java.util.List;

public class FanNativeAdBinder extends MediationHost {

    public final Activity activity;
    public final NativeAd nativeAd;

    /**
     * The activity is taken from the host's container once and reused for every view lookup in
     * refresh.
     */
    public FanNativeAdBinder(BaseAdActivity host, b_2<?> mediatedAd, NativeAd nativeAd) {
        super(host, mediatedAd);
        this.nativeAd = nativeAd;
        this.activity = host.getContainer().getActivity();

    }

    /**
     * Subclasses that override refresh must call this version.
     */
    @CallSuper
    @Override
    public void refresh() {

        Window window = activity.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        List<View> clickableViews = new ArrayList<>();

        NativeAdLayout nativeAdLayout = activity.findViewById(R.id.fan_unifiedad_root);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = activity.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, nativeAdLayout);
        // Clearing first keeps repeated refresh calls from stacking options views in the
        // container.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        if (nativeAd.getAdHeadline() != null) {
            TextView header = activity.findViewById(R.id.unifiedHeadline);
            header.setText(nativeAd.getAdHeadline());
            clickableViews.add(header);
        }
        if (nativeAd.getAdIcon() != null) {
            ImageView ivIcon = activity.findViewById(R.id.unifiedIcon);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A null icon URL becomes an empty string before the cache lookup.
            String iconUrl = mediationAd.b.e;
            if (iconUrl == null) {
                iconUrl = "";
            }
            GreedyGameAds ads = GreedyGameAds.h.getINSTANCE$com_greedygame_sdkx_core();
            // decodeFile gives null when no image can be decoded, including when the SDK instance
            // is missing; the generated fallback below is then used.
            Bitmap bitmap = BitmapFactory.decodeFile(String.valueOf(ads == null ? null
                    : ads.a().a().a(iconUrl)), options);
            if (bitmap != null) {
                ivIcon.setImageBitmap(bitmap);
                clickableViews.add(ivIcon);
            } else {
                TextBitmapFactory resourceHelper = TextBitmapFactory.INSTANCE;

                Context context = ivIcon.getContext();
                String val;
                if ((val = nativeAd.getAdCallToAction()) == null) {
                    val = "";
                }
                // Only a decoded icon is added to clickableViews; this generated one is not made
                // clickable.
                ivIcon.setImageBitmap(resourceHelper.createBitmap(context, val));
            }
        }

        MediaView mediaView = activity.findViewById(R.id.unifiedMediaView);

        if (nativeAd.getAdCallToAction() != null) {
            TextView cta = activity.findViewById(R.id.unifiedCta);
            cta.setText(nativeAd.getAdCallToAction());
            clickableViews.add(cta);
        }

        if (nativeAd.getAdvertiserName() != null) {
            TextView advertiseName = activity.findViewById(R.id.unifiedAdvertiser);
            advertiseName.setText(nativeAd.getAdvertiserName());
            clickableViews.add(advertiseName);
        }

        if (nativeAd.getAdBodyText() != null) {
            TextView bodyHint = activity.findViewById(R.id.unifiedDescription);
            bodyHint.setText(nativeAd.getAdBodyText());
            // Cuts the description to three lines once it has been laid out.
            bodyHint.getViewTreeObserver().addOnGlobalLayoutListener(new FanBodyTextTrimmer(bodyHint));
            clickableViews.add(bodyHint);
        }

        CloseImageView closeImage = activity.findViewById(R.id.unifiedClose);

        closeImage.setOnClickListener(new ButtonClickListener(this));

        // Clears any earlier registration, so each refresh registers only the views collected in
        // this pass.
        nativeAd.unregisterView();
        nativeAd.registerViewForInteraction(nativeAdLayout, mediaView, clickableViews);

    }
}
