/*
 * Backs BaseRandom with the calling thread's ThreadLocalRandom, fetched on every call because that
 * instance is meant for use only by the thread that obtained it.
 */
package app.random2

import app.random.BaseRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : BaseRandom() {
    override fun getRandom(): Random = ThreadLocalRandom.current()
}
