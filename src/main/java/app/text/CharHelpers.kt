/*
 * Shared char helpers: radix validation, digit parsing that returns -1 on failure, and a
 * whitespace test.
 */
package app.text

public open class CharHelpers {
    companion object {
        @JvmStatic
        internal fun checkRadix(radix: Int): Int {
            // The valid range is 2..36, so radix 1 throws.
            if (radix !in Character.MIN_RADIX..Character.MAX_RADIX) {
                throw IllegalArgumentException("radix " + radix + " was not in valid range " + (Character.MIN_RADIX..Character.MAX_RADIX))
            }
            return radix
        }

        @JvmStatic
        internal fun digitOf(char: Char, radix: Int): Int {
            //digit() 的作用是将一个字符转换为在指定进制下的数字形式
            //如果字符不属于指定进制的数字范围（0~9，a~z 或 A~Z） 或者 radix 不在有效范围内，将返回 -1。
            return Character.digit(char.code, radix)
        }

        @JvmStatic
        internal fun Char.isWhitespaceChar(): Boolean {
            // A no-break space passes through isSpaceChar even though isWhitespace rejects it.
            return Character.isWhitespace(this) || Character.isSpaceChar(this)
        }
    }
}
