/*
 * Adapts a subclass-supplied java.util.Random to RandomSource by answering nextInt2 with its
 * nextInt().
 */
package app.random

import java.util.Random

abstract class BaseRandom : RandomSource() {
    override fun nextInt2(): Int {
        return getRandom().nextInt()
    }

    abstract fun getRandom(): Random
}
