package runtime

// Declaration container backed by a Java class.
internal sealed interface JvmClassProvider : kotlin.reflect.KDeclarationContainer {
    /**
     * The backing Java class; ClassReference compares and hashes by it.
     */
    val jClass: Class<*>
}
