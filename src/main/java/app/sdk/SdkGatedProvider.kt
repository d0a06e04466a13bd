/*
 * Picks a random source by Android API level. It uses ThreadLocalRandomProvider on API 24 and
 * above, and also when the level cannot be read. Otherwise it falls back to the parent's
 * provideStyle. SDK_INT is read once by reflection.
 */
package app.sdk

import app.platform.RandomSourceProvider
import app.random.RandomSource
import app.random2.ThreadLocalRandomProvider

open class SdkGatedProvider : RandomSourceProvider() {
	
	// Android SDK_INT read via reflection; null when unavailable or not positive
	object SdkVersion {
		@JvmField
		val sdkInt: Int? = try {
			val buildVersion = Class.forName("android.os.Build\$VERSION")
			val sdkIntField = buildVersion.getField("SDK_INT")
			val value = sdkIntField.get(null)
			(value as? Int)
		} catch (_: Throwable) {
			null
		}?.takeIf { it > 0 }
	}
	
	private fun isSdkAtLeast(level: Int): Boolean {
		val current = SdkVersion.sdkInt
		// An unknown level counts as new enough: null gives true, 23 against 24 gives false, and
		// 24 gives true.
		return current == null || current >= level
	}
	
	override fun provideStyle(): RandomSource =
		if (isSdkAtLeast(24)) {
			ThreadLocalRandomProvider()
		} else {
			super.provideStyle()
		}
}
