package vb

/**
 * Small string helpers: emptiness test and joining the parts that a request signature covers.
 */
object az_2 {
    @JvmStatic
    fun az(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun cx(vararg parts: String?): String = parts.joinToString("") { it ?: "" }
}

fun CharSequence?.isNotEmptyText(): Boolean = !this.isNullOrEmpty()
