package runtime

internal val emptyObjectArray: Array<Any?> = arrayOfNulls<Any?>(0)


/**
 * Implements the contract of [Collection.toArray] with no parameters.

 */
internal fun collectionToArray(collection: Collection<*>): Array<out Any?> {
    val size = collection.size
    // Every empty collection returns the same shared zero-length array.
    if (size == 0) return emptyObjectArray

    val iterator = collection.iterator()
    // size may not match what the iterator yields if the collection changed, so the iterator
    // decides the final length.
    @Suppress("UNCHECKED_CAST")
    if (!iterator.hasNext()) return emptyObjectArray
    // Starts at the reported size; the loop grows the array if more elements arrive, or trims it
    // if fewer.
    var result = arrayOfNulls<Any?>(size)
    var i = 0
    while (true) {
        @Suppress("US_OUT_PROJECTION_ERROR")
        result[i++] = iterator.next()
        if (i >= result.size) {
            // check if smth left in iterator
            if (!iterator.hasNext()) return result
            // Grows by half: with i = 10, (31 ushr 1) gives 15.
            var newSize = (i * 3 + 1).ushr(1)
            // grow array by 3/2, falling back to MAX_ARRAY_SIZE when the new size overflows
            if (newSize <= i) {
                // Already at the cap with elements left, so no larger array can be made.
                if (i >= MAX_ARRAY_SIZE) throw OutOfMemoryError()
                newSize = MAX_ARRAY_SIZE
            }
            result = result.copyOf(newSize)
        } else {
            // check if we're done
            if (!iterator.hasNext()) {
                // trim nulls at the end
                return result.copyOf(i)
            }
        }
    }
}

/**
 * Implements the contract of [Collection.toArray] with the `array` parameter.

 */
internal fun <T> collectionToArray(collection: Collection<T>, array: Array<out T>?): Array<out T?> {
    // A null target array is rejected, as Collection.toArray(T[]) requires.
    if (array == null) throw NullPointerException()
    val size = collection.size

    @Suppress("USELESS_CAST", "UNCHECKED_CAST")
    var result = array as Array<T?>

    if (size == 0) {
        // An empty collection still writes null to slot 0 of a non-empty caller array.
        if (result.isNotEmpty()) result[0] = null
        return result
    }

    val iterator = collection.iterator()
    @Suppress("UNCHECKED_CAST")
    if (!iterator.hasNext()) {
        if (result.isNotEmpty()) result[0] = null
        return result
    }

    if (size <= result.size) {
        // use the available array for result
    } else {
        // A new array with the same runtime component type keeps the caller's element type.
        result = java.lang.reflect.Array.newInstance(result.javaClass.componentType, size) as Array<T?>
    }
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            // check if smth left in iterator
            if (!iterator.hasNext()) return result
            var newSize = (i * 3 + 1).ushr(1)
            // grow array by 3/2, falling back to MAX_ARRAY_SIZE when the new size overflows
            if (newSize <= i) {
                if (i >= MAX_ARRAY_SIZE) throw OutOfMemoryError()
                newSize = MAX_ARRAY_SIZE
            }

            @Suppress("UNCHECKED_CAST")
            result = result.copyOf(newSize) as Array<T?>
        } else {
            // check if we're done
            if (!iterator.hasNext()) {
                // Only the caller's own array gets a null terminator; an array allocated here is
                // trimmed to exactly i elements.
                if (result === array) {
                    result[i] = null
                    // mark the end of the elements in the caller's array
                    return result
                } else {
                    return result.copyOf(i) as Array<T>
                }
            }
        }
    }
}

/**
 * Growth limit; reaching it with elements still left throws OutOfMemoryError.
 */
internal const val MAX_ARRAY_SIZE = Int.MAX_VALUE - 2
