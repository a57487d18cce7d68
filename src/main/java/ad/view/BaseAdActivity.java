/*
 * Base for ad screens that resolves the current ad's MediationAd through the shared
 * MediationRegistry when the screen is created. It then has the subclass prepare its view and
 * makes the gg_container view clickable. A tap records the click on the ad and sends one tracking
 * request per tracking URL. When there is no ad, or a configuration change arrives while no
 * mediation ad is stored, the base view is closed instead.
 */
package ad.view;

import android.content.res.Configuration;
import android.os.Bundle;

import com.greedygame.core.mediation.MediationAd;
import com.greedygame.core.network.model.responses.Ad;
import com.greedygame.core.uii.GGParentViewGroup;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import ad.processor.BaseView;
import ad.processor.MediationRegistry;
import ad.processor.TrackingRequest;

import java.util.LinkedHashMap;

import lang.VoidResult;

import templates.AdTemplate;

public abstract class BaseAdActivity extends AdTemplate {
    public MediationAd<?> mediationAd2;
    /**
     * Shared registry whose providers map, keyed by ad id, supplies the mediation ad in onCreate.
     */
    public final MediationRegistry adRegistry;
    public final BaseView baseActivity;

    public BaseAdActivity(BaseView baseActivity) {
        super(baseActivity);
        this.baseActivity = baseActivity;
        // Reads the default registry before taking the shared instance
        MediationRegistry ss = MediationRegistry.DEFAULT;
        adRegistry = MediationRegistry.INSTANCE;
    }

    @Override
    public BaseView getBaseView() {
        return baseActivity;
    }


    @Override
    public void onConfigurationChanged(final Configuration configuration) {
        // Rewires the container click after a configuration change; with no stored mediation ad
        // the screen is closed instead.
        if(mediationAd2 != null){
            attachContainerClick();
        }
        else {
            getBaseView().close();
        }
    }

    // Looks up the mediation ad of the current ad; closes the base view when there is no ad
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        Object insett = null;
        final Ad ad = this.ad;
        // Whenever an ad exists, insett ends as VoidResult.INSTANCE even if no provider matched,
        // so the close below runs only for a null ad, and mediationAd2 can remain null.
        if(ad != null){
            MediationAd<?> ins = null;
            MediationProvider provider = adRegistry.providers.get(ad.id);
            if (provider != null){
                ins = provider.getMediationAd();
                insett = ins;
            }
            mediationAd2 = ins;
            insett = VoidResult.INSTANCE;
        }
        if (insett == null){
            getBaseView().close();
        }
        // Runs whether or not the view was just closed.
        attachContainerClick();
    }

    // Records the click on the ad and requests each of its tracking URLs
    public void fireTrackingUrls(boolean cd) {
        final Ad ad = this.ad;
        if(ad != null){
            ad.recordClick();
        }
        final Ad ad2 = this.ad;
        Iterable<String> inss;
        if (ad2 != null){
            inss = ad2.trackingUrls;
        }
        else
            inss = null;
        // A null ad or a null URL list sends nothing; each URL gets its own TrackingRequest with a
        // fresh empty LinkedHashMap.
        if(inss!=null){
            for (String str: inss ){
                new TrackingRequest(str,new LinkedHashMap<String, String>(),null,4).execute();
            }
        }
    }

    public abstract void prepareView();

    /**
     * prepareView runs before the container lookup on every call, and the type-0 listener set on
     * the container calls fireTrackingUrls; a missing gg_container leaves no click handler.
     */
    public final void attachContainerClick(){
        prepareView();
        GGParentViewGroup viewGroup3 = (GGParentViewGroup) getBaseView().getActivity().findViewById(R.id.gg_container);
        if (viewGroup3 != null) {
            viewGroup3.setOnClickListener(new ButtonClickListener(this));
        }
    }

    public boolean closed;

    /** The ad's click: its tracking urls are called (read by ShareClickListener). */
    public ClickAction clickAction() {
        return () -> fireTrackingUrls(true);
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }
}
