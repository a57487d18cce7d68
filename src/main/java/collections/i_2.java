package collections;

/**
 * The same helpers as Intrinsics under the name ShareClickListener calls them by.
 */
public final class i_2 extends Intrinsics {
}
