package event

import app.util.Logger
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * An RxJava observer that hands each emitted value to onEvent; a failure is logged (subclasses may
 * take it further).
 */
abstract class ResponseObserver<T : Any> : Observer<T?> {

    abstract fun onEvent(value: T)

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(value: T) {
        onEvent(value)
    }

    /**
     * An error ends the stream, so this observer gets no further values after it.
     */
    override fun onError(e: Throwable) {
        Logger.logWarning("ResponseObserver", "-->onError: " + e.message)
    }

    override fun onComplete() {}
}
