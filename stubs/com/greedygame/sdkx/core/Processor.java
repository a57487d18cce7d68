// Stand-in for GreedyGame (not served by any registry; obfuscated internal names as the bundled GreedyGame pieces call them): only the members those pieces call.
package com.greedygame.sdkx.core;

/** An ad processor; only its builder is used. */
public class Processor {
    public static class Builder {
    }
}
