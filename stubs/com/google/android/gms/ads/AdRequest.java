// Stand-in for Google Mobile Ads (not served by any registry): only the members the app calls. Nothing ever fills.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    private AdRequest() {}

    public static class Builder {
        /**
         * Extras are dropped, and the request carries nothing.
         */
        public Builder addCustomEventExtrasBundle(Class<?> adapter, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
