/*
 * Calling ensureLoaded has no effect beyond loading the ScopeMarker object.
 */
package app.support

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object ScopeMarker {
    @JvmStatic
    fun ensureLoaded() = Unit
}
