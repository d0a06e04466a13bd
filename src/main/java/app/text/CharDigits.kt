package app.text

public open class CharDigits:CharHelpers() {
    companion object {
        /**
         * Returns the value of [char], considering that it represents a decimal digit.
         *
         * If [char] represents a decimal digit value in the range `0..9` then its decimal digit value is returned. Otherwise an IllegalArgumentException is thrown.
         */
        @JvmStatic
        public fun decimalValue(char: Char): Int {
            // Character.digit also accepts non-ASCII Unicode decimal digits, so these return 0..9
            // here too.
            val digit: Int = CharHelpers.digitOf(char, 10)
            if (digit < 0) {
                throw IllegalArgumentException("Char ${char} is not a decimal digit")
            }
            return digit
        }

        /**
         * Compares two characters for equality, optionally ignoring the case.
         *
         * When ignoring the case, both characters are converted to upper case and compared,
         * then those upper case characters are converted to lower case and compared.
         */
        @JvmStatic
        public fun Char.equals(other: Char, ignoreCase: Boolean): Boolean = when {
            // Identical chars match whether or not case is ignored.
            this == other -> true
            ignoreCase -> {
                val upper = Character.toUpperCase(this)
                val otherUpper = Character.toUpperCase(other)
                // The lower-case pass catches characters whose upper-case forms differ but share a
                // lower-case form.
                upper == otherUpper || Character.toLowerCase(upper) == Character.toLowerCase(otherUpper)
            }
            else -> false
        }

    }

}
