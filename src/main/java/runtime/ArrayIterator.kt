/*
 * Walks the array from index 0 upward and is tagged with IteratorMarker.
 */
package runtime

import markers.IteratorMarker

internal class ArrayIterator<out T>(val array: Array<out T>) : Iterator<T>, IteratorMarker {
    private var index = 0

    override fun hasNext(): Boolean = index < array.size

    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment so that a failed read leaves index at array.size.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
