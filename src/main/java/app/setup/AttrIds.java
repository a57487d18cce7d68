/*
 * Holds fixed integer id tables: three attribute ids and one style id.
 */
package app.setup;

public final class AttrIds {
    public static final int[] attributeIds = new int[] {2130968620,
            2130968621,
            2130969735};

    public static final int[] styleIds = new int[] {2130968688};

}
