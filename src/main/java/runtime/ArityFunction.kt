/*
 * Extends Function with a read-only integer arity; R is covariant.
 */
package runtime

internal interface ArityFunction<out R> : Function<R> {
    val arity: Int
}
