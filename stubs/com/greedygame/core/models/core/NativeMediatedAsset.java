// Stand-in for GreedyGame (not served by any registry; obfuscated internal names as the bundled GreedyGame pieces call them): only the members those pieces call.
package com.greedygame.core.models.core;

/** The assets of a native ad. */
public class NativeMediatedAsset {
    public String mediaUrl;
    /** The fields an S2S ad fills, its markup and its S2S data. */
    public String title;
    public String cta;
    public String icon;
    public String image;
    public String adMarkup;
    public Object s2sData;

    /** The urls of the icon and the image that are set. */
    public java.util.List<String> assetUrls() {
        java.util.List<String> urls = new java.util.ArrayList<>();
        for (String url : new String[]{icon, image}) {
            if (url != null && !url.isEmpty()) {
                urls.add(url);
            }
        }
        return urls;
    }
    /** Title, call to action, description, icon and image. */
    public String c;
    public String d;
    public String e;
    public String f;
    public String g;
    /** Star rating, store, price and advertiser. */
    public Double h;
    public String i;
    public String j;
    public String k;
}
