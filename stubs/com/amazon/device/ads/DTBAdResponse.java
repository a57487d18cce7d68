// Stand-in for Amazon APS (not served by any registry): only the members the app (and its APS AdMob adapter) calls. Nothing ever fills.
package com.amazon.device.ads;

import android.os.Bundle;

/** Never handed out: no bid ever arrives. */
public abstract class DTBAdResponse {
    public abstract Bundle getRenderingBundle();

    public abstract Bundle getRenderingBundle(boolean multiBid);
}
