/*
 * Callback contract reporting per-position selection changes, mode switches and resets.
 */
package app.callback

interface SelectionCallback {

    fun onSelectionChanged(position: Int, selected: Boolean)

    fun onModeChanged(newMode: Boolean, position: Int)

    fun onReset()
}
