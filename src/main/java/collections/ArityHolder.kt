/*
 * Declares an internal interface whose implementers expose an integer arity.
 */
package collections

internal interface ArityHolder<R> {
    val arity: Int
}
