package app.platform

import app.random.RandomSource
import app.random.ThreadRandom
import app.sdk.SdkGatedProvider

/**
 * Picks the platform's default random source (the role of kotlin.internal.PlatformImplementations);
 * subclasses choose a better one where the platform allows it.
 */
open class RandomSourceProvider {
    /**
     * The default. A subclass may return a better source.
     */
    open fun provideStyle(): RandomSource = ThreadRandom()

    companion object {
        /** The provider in use: the SDK-level aware one. */
        @JvmField
        val IMPLEMENTATIONS: RandomSourceProvider = SdkGatedProvider()
    }
}
