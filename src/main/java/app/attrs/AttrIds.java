/*
 * Exposes one shared array of nine attribute resource identifiers, listed in ascending numeric
 * order.
 */
package app.attrs;

public final class AttrIds {
    public static final int[] attrIds = new int[]{2130968667, 
        2130968669, 
        2130968670, 
        2130968774, 
        2130968989, 
        2130969389, 
        2130969415, 
        2130969416, 
        2130969527};
}
