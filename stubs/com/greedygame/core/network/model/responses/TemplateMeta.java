// Stand-in for GreedyGame (not served by any registry; obfuscated internal names as the bundled GreedyGame pieces call them): only the members those pieces call.
package com.greedygame.core.network.model.responses;

/** Which template an ad is drawn with; a new one is the default template. */
public class TemplateMeta {
}
