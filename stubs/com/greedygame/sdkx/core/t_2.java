// Stand-in for GreedyGame (not served by any registry; obfuscated internal names as the bundled GreedyGame pieces call them): only the members those pieces call.
package com.greedygame.sdkx.core;

import ad.processor.AdContainer;
import ad.processor.AdRefreshOwner;
import adunit.AdHost;
import adunit.ManualRefreshEvent;
import com.greedygame.core.uii.a_2.a_3;
import observable.ObservableValue;

/** The controller of an ad unit: it never holds an ad here, so every step does nothing. */
public class t_2 extends AdRefreshOwner {
    public final AdHost host;
    public final ObservableValue<com.greedygame.core.ad.models.a_2> m = new ObservableValue<>();
    public final ObservableValue<ManualRefreshEvent> k = new ObservableValue<>();

    public t_2(AdHost host) {
        this.host = host;
    }

    public static void n(t_2 controller) {
    }

    public void h(a_3 format) {
    }

    public void g(a_3 format) {
    }

    public void z() {
    }

    public void A() {
    }

    @Override
    public AdContainer w() {
        return null;
    }

    @Override
    public void B() {
    }
}
