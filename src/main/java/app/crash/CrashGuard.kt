package app.crash

import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import com.facebook.FacebookSdk
import java.util.Collections
import java.util.WeakHashMap
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData

/**
 * Allows for the reporting of potentially caught exceptions.
 */
object CrashGuard {
    private var enabled = false
    // The map holds its keys weakly, so recording a reference does not keep it alive.
    private val reportedObjects = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    /**
     * Turns reporting on.
     */
    @JvmStatic
    fun enable() {
        enabled = true
    }

    /**
     * Reports that [reference] has caught [throwable].
     */
    @JvmStatic
    fun report(throwable: Throwable?, reference: Any) {
        // Until enable() runs, nothing is recorded and isReported stays false.
        if (!enabled) {
            return
        }

        reportedObjects.add(reference)

        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(throwable)
            InstrumentData.Builder.build(throwable, InstrumentData.Type.CrashShield).save()
        }

        rethrowOnMain(throwable)
    }

    /**
     * Returns whether [reference] has reported an exception.
     */
    @JvmStatic
    fun isReported(reference: Any) = reportedObjects.contains(reference)

    @VisibleForTesting
    @JvmStatic
    fun rethrowOnMain(throwable: Throwable?) {
        if (isEnabled()) {
            // Wrapping the throwable in RuntimeException lets a null or checked throwable be
            // thrown from the posted runnable.
            Handler(Looper.getMainLooper()).post { throw RuntimeException(throwable) }
        }
    }

    // Rethrowing on the main thread is always switched off.
    @VisibleForTesting
    @JvmStatic
    fun isEnabled(): Boolean = false
}
