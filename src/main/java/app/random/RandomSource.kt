/*
 * Supplies ints through nextInt2, with one shared source, globalSource, taken once from the
 * platform provider when the companion is initialized. instance always returns that source.
 * DefaultRandomSource forwards to it, and on serialization it is replaced by a holder that
 * resolves to the shared defaultSource.
 */
package app.random

import java.io.Serializable

abstract class RandomSource {
    abstract fun nextInt2(): Int

    class DefaultRandomSource : RandomSource(), Serializable {
        // Serialized form that resolves back to the shared default instance
        object DefaultRandomHolder : Serializable {
            private const val serialVersionUID = 0L

            private fun readResolve(): Any {
                return defaultSource
            }
        }

        override fun nextInt2(): Int {
            return instance.nextInt2()
        }

        /**
         * Java serialization calls this and writes DefaultRandomHolder in place of the source
         * object.
         */
        private fun writeReplace(): Any {
            return DefaultRandomHolder
        }
    }

    companion object {
        val defaultSource: DefaultRandomSource = DefaultRandomSource()
        val globalSource: RandomSource = app.platform.RandomSourceProvider.IMPLEMENTATIONS.provideStyle()
        val instance: RandomSource
            get() = globalSource
    }
}
