package runtime

/** Returns an iterator over the elements of [array]. */
@PublishedApi
internal fun <T> arrayIterator(array: Array<out T>): Iterator<T> = ArrayIterator(array)
