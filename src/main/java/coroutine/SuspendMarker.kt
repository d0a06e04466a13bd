/*
 * Exposes CoroutineState.COROUTINE_SUSPENDED through a static getter callable from Java.
 */
package coroutine

class SuspendMarker : CoroutineBase() {

    companion object {
        @JvmStatic
        fun getCOROUTINE_SUSPENDED(): Any = CoroutineState.COROUTINE_SUSPENDED
    }
}
