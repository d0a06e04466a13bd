package app.flow

/**
 * A source of values that are delivered to a [FlowCollector].
 */
interface FlowSource<T> {

    /**
     * Suspends while values are passed to the collector; the collector may accept a supertype of
     * T.
     */
    suspend fun collect(collector: FlowCollector<in T>)
}
