package event

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * App-wide registry of event-bus subscriptions: a view model adds its subscriptions when it starts
 * listening and disposes them when it stops.
 */
object DisposableUtils {

    /**
     * One shared composite that is never disposed itself. A disposed composite would dispose every
     * later add at once.
     */
    private val disposables = CompositeDisposable()

    @JvmStatic
    fun add(disposable: Disposable?) {
        if (disposable != null) {
            disposables.add(disposable)
        }
    }

    /** Takes the subscription out of the registry and disposes it. */
    @JvmStatic
    fun dispose(disposable: Disposable?) {
        if (disposable != null) {
            // delete, unlike remove, does not dispose, so the subscription is disposed explicitly
            // on the next line.
            disposables.delete(disposable)
            disposable.dispose()
        }
    }

    @JvmStatic
    fun remove(disposable: Disposable?) = dispose(disposable)
}
