/*
 * Each thread draws from its own java.util.Random, which ThreadLocal.initialValue creates on first
 * use; each ThreadRandom object keeps its own set.
 */
package app.random

import java.util.Random

class ThreadRandom : BaseRandom() {
    // One Random instance per thread
    val holder = ThreadRandomHolder()

    override fun getRandom(): Random {
        return holder.get()
    }

    class ThreadRandomHolder : ThreadLocal<Random>() {
        protected override fun initialValue(): Random {
            return Random()
        }
    }
}
