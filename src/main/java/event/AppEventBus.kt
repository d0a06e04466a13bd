package event

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * App-wide event bus: posted events reach every current subscriber of their type.
 */
class AppEventBus private constructor() {

    /**
     * Serialized, so posts from several threads reach subscribers one at a time. A PublishSubject
     * replays nothing, so a subscriber only sees events posted after it subscribed.
     */
    private val subject = PublishSubject.create<Any>().toSerialized()

    fun post(event: Any) {
        subject.onNext(event)
    }

    fun <T> toObservable(type: Class<T>): Observable<T> = subject.ofType(type)

    companion object {
        private val instance = AppEventBus()

        @JvmStatic
        fun getInstance(): AppEventBus = instance
    }
}
