// Stand-in for the GreedyGame SDK's UiiConfiguration (not served): only the members ad/processor/UiiNativeAdRouter calls.
package com.greedygame.core.network.model.responses;

/** How an ad response asks its native ad to be laid out. */
public class UiiConfiguration {
    public enum Type {
        FULLSCREEN, FIT, ALTERNATE
    }

    public Type type;

    public Type type() {
        return type;
    }
}
