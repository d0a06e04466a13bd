package app.util

/**
 * Null-safe emptiness checks for text.
 */
object StringHelper {
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.length == 0

    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !isEmpty(text)

    /** Joins the parts in order, a null part as nothing (the request signature's input). */
    @JvmStatic
    fun concat(vararg parts: String?): String = parts.joinToString("") { it ?: "" }
}

fun CharSequence?.isNotEmptyText(): Boolean = StringHelper.isNotEmpty(this)
