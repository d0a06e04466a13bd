/*
 * Declares an internal singleton object that has no members.
 */
package runtime

internal object ReflectionFactory
