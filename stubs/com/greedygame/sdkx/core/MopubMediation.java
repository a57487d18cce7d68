// Stand-in for the GreedyGame SDK's MopubMediation (not served): only the members ad/processor/AdProcessor calls.
package com.greedygame.sdkx.core;

/** The MoPub mediation: like every mediation here it never fills. */
public class MopubMediation extends MediationBase {
    public MopubMediation(Builder builder) {
        super(builder);
    }
}
