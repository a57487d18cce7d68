/*
 * Wraps the given video options in a NativeAdOptions object, leaving every other native-ad option
 * at its builder default.
 */
package category;

import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;

public final class NativeAdOptionsFactory {
    public static NativeAdOptions createNativeAdOptions(VideoOptions videoOptions) {
        return new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
    }
}
