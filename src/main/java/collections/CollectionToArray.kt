package collections

/**
 * One shared instance for every empty result, so no allocation is needed.
 */
@JvmField
internal val EMPTY: Array<Any?> = emptyArray()

/**
 * Returns a [Array] containing all of the elements of this collection.
 */
public fun Collection<*>.toObjectArray(): Array<Any?> {
    val size = this.size
    if (size == 0) return EMPTY

    val iterator = this.iterator()
    // The size and the iterator can disagree if the collection changed after size was read.
    if (!iterator.hasNext()) return EMPTY

    var result = arrayOfNulls<Any?>(size)
    var index = 0
    while (true) {
        result[index++] = iterator.next()
        if (index >= result.size) {
            if (!iterator.hasNext()) return result
            // Grow by about half, so index 10 gives 31 ushr 1 = 15; ushr keeps an overflowed
            // product non-negative.
            var newSize = (index * 3 + 1).ushr(1)
            // Growth overflowed or stalled, so cap at Int.MAX_VALUE - 2, or fail if already there.
            if (newSize <= index) {
                if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else {
            if (!iterator.hasNext()) {
                // Fewer elements than size, so trim the unused tail.
                return result.copyOf(index)
            }
        }
    }
}

/**
 * Returns an array containing all of the elements of this collection, stored in [array]
 * when it is large enough, otherwise in a new array of the same component type.
 *
 * The returned array is _typed_ according to its [Array] contract,
 * meaning that you can rely on types specified by signatures in Java code.
 */
public fun Collection<*>.toTypedArray(array: Array<Any?>): Array<Any?> {
    val size = this.size
    if (size == 0) {
        // A null after the last element marks the end, as in java.util.Collection.toArray(T[]).
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    val iterator = this.iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }

    @Suppress("UNCHECKED_CAST")
    var result = if (size <= array.size) array
    else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    var index = 0
    while (true) {
        result[index++] = iterator.next()
        if (index >= result.size) {
            if (!iterator.hasNext()) return result
            var newSize = (index * 3 + 1).ushr(1)
            if (newSize <= index) {
                if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            // After growing, result is no longer the caller's array.
            result = result.copyOf(newSize)
        } else {
            if (!iterator.hasNext()) {
                // The caller's array was used: mark the end of the elements
                if (result === array) {
                    // index is below array.size here, so this write stays in bounds.
                    array[index] = null
                    return array
                }
                return result.copyOf(index)
            }
        }
    }
}
