// Stand-in for GreedyGame (not served by any registry; obfuscated internal names as the bundled GreedyGame pieces call them): only the members those pieces call.
package com.greedygame.network;

/** A network request of the SDK's HTTP stack (type only). */
public class d_2<T> {
}
