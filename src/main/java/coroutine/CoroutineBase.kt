package coroutine

/**
 * Base of the suspension helpers (SuspendMarker); holds no state.
 */
open class CoroutineBase
