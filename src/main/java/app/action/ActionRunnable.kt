/*
 * Wraps a Kotlin lambda as a Runnable and discards its return value.
 */
package app.action

class ActionRunnable(private val action: () -> Any) : Runnable {

    override fun run() {
        action()
    }
}
