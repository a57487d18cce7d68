/*
 * Fills a full-window native layout from a mediated asset's fields without registering clickable
 * views. refresh sets the headline, icon, large image, call-to-action and description only when
 * the matching field is non-null. It always hides the advertiser and price views. Images are
 * decoded from local files resolved through the SDK instance. A missing icon bitmap is replaced by
 * one drawn from the call-to-action text, while a missing large image leaves its view empty. The
 * close button is wired to a ShareClickListener.
 */
package ad.processor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import com.greedygame.core.GreedyGameAds;
import com.greedygame.core.mediation.b_2;
import com.greedygame.core.models.core.NativeMediatedAsset;
import com.greedygame.core.uii.CloseImageView;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import ad.view.BaseAdActivity;
import ad.view.MediationHost;
import app.util.TextBitmapFactory;
import listeners.ShareClickListener;

public class MediatedNativeBinder extends MediationHost {

    public final Activity activity;
    public final NativeMediatedAsset asset;

    /**
     * The activity and asset are captured here and used by every later refresh.
     */
    public MediatedNativeBinder(BaseAdActivity host, b_2<?> mediatedAd) {
        super(host, mediatedAd);
        this.activity = host.getContainer().getActivity();
        this.asset = mediatedAd.b;
    }

    /**
     * Subclasses such as the landscape binder call this after choosing their layout.
     */
    @CallSuper
    @Override
    public void refresh () {
        // This local activity only sizes the window; the view lookups below use the field.
        Activity activity = host.getContainer().getActivity();
        activity.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        String title = asset.g;
        if (title != null) {
            TextView tvTitle = this.activity.findViewById(R.id.unifiedHeadline);
            tvTitle.setText(title);
        }
        String iconUrl = asset.e;
        if (iconUrl!=null) {
            ImageView ivIcon = this.activity.findViewById(R.id.unifiedIcon);
            BitmapFactory.Options options = new BitmapFactory.Options();
            GreedyGameAds ads = GreedyGameAds.h.getINSTANCE$com_greedygame_sdkx_core();
            // A null SDK instance or an undecodable file gives a null bitmap, which leads to the
            // text fallback.
            Bitmap bitmap = BitmapFactory.decodeFile(String.valueOf(ads == null ? null
                    : ads.a().a().a(iconUrl)), options);
            if (bitmap != null) {
                ivIcon.setImageBitmap(bitmap);
            } else {
                TextBitmapFactory resourceHelper = TextBitmapFactory.INSTANCE;

                Context context = ivIcon.getContext();
                String val;
                // The fallback draws the call-to-action text, or an empty string when that is
                // null.
                if ((val = asset.c) == null) {
                    val = "";
                }
                ivIcon.setImageBitmap(resourceHelper.createBitmap(context, val));
            }
        }
        String bigImageUrl = asset.f;
        if (bigImageUrl != null) {
            ImageView bigImageView = this.activity.findViewById(R.id.unifiedBigImage);

            FrameLayout largeImgContainer = this.activity.findViewById(R.id.largeImgContainer);
            // The container and image are made visible before decoding, so they stay shown even if
            // no bitmap loads.
            largeImgContainer.setVisibility(View.VISIBLE);
            bigImageView.setVisibility(View.VISIBLE);
            BitmapFactory.Options options = new BitmapFactory.Options();
            GreedyGameAds ads = GreedyGameAds.h.getINSTANCE$com_greedygame_sdkx_core();
            Bitmap bitmap = BitmapFactory.decodeFile(String.valueOf(ads == null ? null
                    : ads.a().a().a(bigImageUrl)), options);
            if (bitmap != null) {
                bigImageView.setImageBitmap(bitmap);
            }
        }
        String cta = asset.c;
        if (cta != null) {
            TextView tvCta = this.activity.findViewById(R.id.unifiedCta);
            tvCta.setText(cta);
        }

        // The advertiser and price views are hidden on every refresh, whatever the asset holds.
        TextView advertiser = this.activity.findViewById(R.id.unifiedAdvertiser);
        advertiser.setVisibility(View.GONE);

        TextView price = this.activity.findViewById(R.id.unifiedPrice);
        price.setVisibility(View.GONE);

        String description = asset.d;
        if (description != null) {
            TextView bodyHint = this.activity.findViewById(R.id.unifiedDescription);
            bodyHint.setText(description);
            // The description is cut to three lines once it has been laid out.
            bodyHint.getViewTreeObserver().addOnGlobalLayoutListener(new MediatedBodyTextTrimmer(bodyHint));
        }


        CloseImageView closeImage = this.activity.findViewById(R.id.unifiedClose);
        closeImage.setOnClickListener(new ShareClickListener(this));
    }
}
