// Stand-in for Amazon APS (not served by any registry): only the members the app (and its APS AdMob adapter) calls. Nothing ever fills.
package com.amazon.device.ads;

public class DTBCacheData {
    private final String requestId;
    private final DTBAdRequest request;
    private DTBAdResponse adResponse;
    private boolean bidRequestFailed;

    public DTBCacheData(String requestId, DTBAdRequest request) {
        this.requestId = requestId;
        this.request = request;
    }

    public DTBAdResponse getAdResponse() {
        return adResponse;
    }

    public void addResponse(DTBAdResponse response) {
        adResponse = response;
    }

    public boolean isBidRequestFailed() {
        return bidRequestFailed;
    }

    public void setBidRequestFailed(boolean failed) {
        bidRequestFailed = failed;
    }
}
