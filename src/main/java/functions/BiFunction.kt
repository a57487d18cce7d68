/*
 * Declares a two-argument function interface that can be called with invoke operator syntax.
 */
package functions

interface BiFunction <in P1,in P2,out R>{
    operator fun invoke(p1:P1,p2:P2) : R
}
