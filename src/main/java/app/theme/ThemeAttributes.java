/*
 * Shares one fixed array of four integer attribute ids as a static constant.
 */
package app.theme;

public final class ThemeAttributes {
    // Attribute resource ids
    public static final int[] attrIds = {2130968781, 2130968782, 2130968783, 2130968784};
}
