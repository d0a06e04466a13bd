package runtime

// Declaration container backed by a Java class.
internal sealed interface JvmClassProvider : y9.cx_2 {
    /**
     * The backing Java class; ClassReference compares and hashes by it.
     */
    val jClass: Class<*>
}
