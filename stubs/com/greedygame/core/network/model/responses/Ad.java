// Stand-in for GreedyGame (not served by any registry; obfuscated internal names as the bundled GreedyGame pieces call them): only the members those pieces call.
package com.greedygame.core.network.model.responses;

/** An ad of the SDK's ad response. */
public class Ad {
    /** The ad's id. */
    public String d;
    public String campaignId;
    public String sessionId;
    public Object s2sData;
    public TemplateMeta templateMeta = new TemplateMeta();
    public Partner partner;
    public UiiConfiguration uiiConfiguration;
    public com.greedygame.core.models.core.NativeMediatedAsset nativeMediatedAsset;
    /** Campaign id, session id and assets under the names other SDK parts use. */
    public String f;
    public String i;
    public com.greedygame.core.models.core.NativeMediatedAsset l;
    public String id;
    public java.util.List<String> trackingUrls;
    public boolean clicked;

    public void recordClick() {
        clicked = true;
    }
}
