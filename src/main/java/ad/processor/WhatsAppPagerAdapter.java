/*
 * Fills the window's headline, description and call-to-action texts from an AdMob NativeAd and
 * gives the close button a click handler; refresh simply runs show again.
 */
package ad.processor;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.greedygame.core.mediation.b_2;
import com.greedygame.core.uii.CloseImageView;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import ad.view.BaseAdActivity;
import ad.view.ButtonClickListener;
import ad.view.MediationHost;

/**
 * Shows a mediated AdMob native ad in the ad window (written from its subclass ad/processor/NativeEngagementDialog
 * and ad/view/ButtonClickListener): the subclass sets the layout, show fills its texts and wires the close button.
 */
public class WhatsAppPagerAdapter extends MediationHost {
    public final Activity activity;
    public final NativeAd ad;

    public WhatsAppPagerAdapter(BaseAdActivity host, b_2<?> mediatedAd, NativeAd ad) {
        super(host, mediatedAd);
        // The activity is read once at construction from the host's container, so the host must
        // already have its container by then.
        this.activity = host.getContainer().getActivity();
        this.ad = ad;
    }

    @Override
    public void refresh() {
        show();
    }

    public void show() {
        // Stretches the window to full width and height before the views are filled.
        activity.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // findViewById returns null when the current layout lacks this id, so show must only run
        // once a layout holding all four views is set.
        TextView headline = activity.findViewById(R.id.unifiedHeadline);
        headline.setText(ad.getHeadline());
        TextView body = activity.findViewById(R.id.unifiedDescription);
        body.setText(ad.getBody());
        TextView cta = activity.findViewById(R.id.unifiedCta);
        cta.setText(ad.getCallToAction());
        CloseImageView close = activity.findViewById(R.id.unifiedClose);
        // A new ButtonClickListener is made on every show, replacing the one set before.
        close.setOnClickListener(new ButtonClickListener(this));
    }
}
