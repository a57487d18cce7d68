package ad.processor;

import com.android.volley.toolbox.HurlStack;

/**
 * The HTTP stack the ad SDK's request queue runs on (written from its caller app/setup/SdkInitCallback).
 */
public class NetworkStack extends HurlStack {
}
