/*
 * Internal singleton with no members; PublishedApi lets public inline functions reference it.
 */
package runtime

@PublishedApi
internal object ReflectionHelper
