package runtime

internal interface ArityFunction<out R> : g9.by<R> {
    /**
     * Number of parameters the function takes.
     */
    val arity: Int
}
