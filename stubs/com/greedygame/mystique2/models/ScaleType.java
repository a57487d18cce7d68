// Stand-in for GreedyGame (not served by any registry; obfuscated internal names as the bundled GreedyGame pieces call them): only the members those pieces call.
package com.greedygame.mystique2.models;

/** How a template scales an image, each with the value a template names it by. */
public enum ScaleType {
    CENTER("center"),
    CENTER_CROP("centerCrop"),
    CENTER_INSIDE("centerInside"),
    FIT_START("fitStart"),
    FIT_CENTER("fitCenter"),
    FIT_END("fitEnd"),
    FIT_XY("fitXY"),
    MATRIX("matrix");

    private final String value;

    ScaleType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
