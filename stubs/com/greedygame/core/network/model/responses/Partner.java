// Stand-in for GreedyGame (not served by any registry; obfuscated internal names as the bundled GreedyGame pieces call them): only the members those pieces call.
package com.greedygame.core.network.model.responses;

/** The ad network an ad comes from (type only). */
public class Partner {
}
