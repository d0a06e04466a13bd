package app.util

object ObjectUtils {
    /**
     *
     * 判断对象是空的
     */
    fun isEmpty(obj: Any?): Boolean {
        if (obj == null) return true
        // Strings defer to StringHelper; other types not listed below count as non-empty.
        if (obj is String) {
            return StringHelper.isEmpty(obj)
        }
        return when (obj) {
            is Collection<*> -> {
                obj.isEmpty()
            }
            is Map<*, *> -> {
                obj.isEmpty()
            }
            is Array<*> -> {
                obj.isEmpty()
            }
            else -> {
                false
            }
        }
    }

    fun isNotEmpty(obj: Any?): Boolean {
        return !isEmpty(obj)
    }
    fun <T : Any> List<T>?.getOrNull(index: Int): T? {
        if (this == null) {
            return null
        }
        // Negative indexes are not checked and throw.
        return if (this.size > index) this[index] else null
    }
}
