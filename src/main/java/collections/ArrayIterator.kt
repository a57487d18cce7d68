/*
 * Steps through an array from front to back, raising NoSuchElementException once every element has
 * been returned.
 */
package collections

import java.util.NoSuchElementException

internal class ArrayIterator<T>(private val array: Array<out T>) : Iterator<T> {
    private var index = 0
    override fun hasNext() = index < array.size
    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undo the increment so a failed next() leaves the position where it was.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
