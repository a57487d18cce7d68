// Stand-in for GreedyGame (not served by any registry; obfuscated internal names as the bundled GreedyGame pieces call them): only the members those pieces call.
package com.greedygame.network;

/** A network request; only its priorities are used. */
public class Request {
    public enum Priority {
        HIGH, IMMEDIATE
    }
}
