// Stand-in for GreedyGame (not served by any registry; obfuscated internal names as the bundled GreedyGame pieces call them): only the members those pieces call.
package com.greedygame.core.models.core;

/** The assets of a native ad. */
public class NativeMediatedAsset {
    public String mediaUrl;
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
