package app.flow

/**
 * Collector passed to [FlowSource.collect].
 */
interface FlowCollector<T> {
}
