// Stand-in for GreedyGame (not served by any registry; obfuscated internal names as the bundled GreedyGame pieces call them): only the members those pieces call.
package com.greedygame.core.network.model.responses;

/** Which template an ad is drawn with; a new one is the default template. */
public class TemplateMeta {
    /** The template's version ("v1" or "v2"), its url and where it is kept. */
    public String version;
    public String url = "";
    public String localPath;

    public String version() {
        return version;
    }
}
