package runtime

/** Declaration container that wraps a Java class when Kotlin reflection is not available. */
internal class ClassReference(override val jClass: Class<*>, moduleName: String) : JvmClassProvider {
    override val members: Collection<kotlin.reflect.KCallable<*>>
        get() = throw KotlinReflectionNotSupportedError()

    /**
     * Equality and hash use only jClass; moduleName plays no part and is not stored.
     */
    override fun equals(other: Any?): Boolean =
        other is ClassReference && jClass == other.jClass
    override fun hashCode(): Int = jClass.hashCode()
    override fun toString(): String =
        jClass.toString() + " (Kotlin reflection is not available)"

}
