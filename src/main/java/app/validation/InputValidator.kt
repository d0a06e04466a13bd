/*
 * Decides whether a view holds sensitive input by running several checks on a TextView: input type
 * constants, a password transformation, an email pattern on its text, and a Luhn check for
 * card-like digit strings. Each check first asks CrashGuard whether a failure has already been
 * reported for this key, and returns false if so. Any throwable is reported to CrashGuard and also
 * becomes false. isSensitiveInput combines the checks and stops at the first one that matches.
 */
package app.validation

import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.text.method.TransformationMethod
import android.util.Patterns
import android.view.View
import android.widget.TextView
import app.crash.CrashGuard

object InputValidator {
    fun isVariantPasswordInput(view: TextView): Boolean {
        if (CrashGuard.isReported(this)) return false
        try {
            val input = view.inputType
            // Compares the whole inputType value for equality, so a value that also carries a
            // class or flag bits does not match.
            return input == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } catch (throwable: Throwable) {
            CrashGuard.report(throwable, this)
            return false
        }
    }

    fun isNumberPasswordInput(view: TextView): Boolean {
        if (CrashGuard.isReported(this)) return false
        try {
            val input = view.inputType
            return input == InputType.TYPE_TEXT_VARIATION_PERSON_NAME
        } catch (throwable: Throwable) {
            CrashGuard.report(throwable, this)
            return false
        }
    }

    fun isPhoneInput(view: TextView): Boolean {
        if (CrashGuard.isReported(this)) return false
        try {
            val input = view.inputType
            return input == InputType.TYPE_CLASS_PHONE
        } catch (throwable: Throwable) {
            CrashGuard.report(throwable, this)
            return false
        }
    }

    fun isPasswordInput(view: TextView): Boolean {
        if (CrashGuard.isReported(this)) return false
        try {
            if (view.inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                return true
            }
            // Falls back to the transformation method, which covers fields that mask their text
            // without having the password input type.
            val method: TransformationMethod? = view.getTransformationMethod()
            return method is PasswordTransformationMethod
        } catch (throwable: Throwable) {
            CrashGuard.report(throwable, this)
            return false
        }
    }

    fun isEmailInput(view: TextView): Boolean {
        if (CrashGuard.isReported(this)) return false
        try {
            if (view.inputType == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) {
                return true
            }
            // Null or empty text is not an email; otherwise the whole text must match the platform
            // email pattern.
            val text: CharSequence = TextViewUtils.getText(view) ?: return false
            if (text.isEmpty()) {
                return false
            }
            return Patterns.EMAIL_ADDRESS.matcher(text).matches()
        } catch (throwable: Throwable) {
            CrashGuard.report(throwable, this)
            return false
        }
    }

    fun isBankCardNumber(view: TextView): Boolean {
        if (CrashGuard.isReported(this)) return false
        try {
            val text: CharSequence = TextViewUtils.getText(view)
            // Strips all whitespace so spaced groups like "4111 1111 1111 1111" count as 16
            // digits; only lengths 12 to 19 go on to the checksum.
            val digits: String = Regex("""\s""").replace(text, "")
            val length: Int = digits.length
            if (length < 12 || length > 19) {
                return false
            }
            // Luhn checksum over the digits, starting from the rightmost one
            var sum = 0
            var alternate = false
            for (i in length - 1 downTo 0) {
                val char = digits[i]
                if (!char.isDigit()) {
                    return false
                }
                var n: Int = char.digitToInt()
                // Every second digit from the right is doubled, and a doubled value above 9
                // becomes n % 10 + 1; e.g. 7 becomes 14, then 5.
                if (alternate) {
                    n *= 2
                    if (n > 9) {
                        n = n % 10 + 1
                    }
                }
                sum += n
                alternate = !alternate
            }
            // Valid when the total is a multiple of 10; a non-digit character has already returned
            // false in the loop.
            return sum % 10 == 0
        } catch (throwable: Throwable) {
            CrashGuard.report(throwable, this)
            return false
        }
    }

    @JvmStatic
    fun isSensitiveInput(view: View): Boolean {
        // Uses the class object as the CrashGuard key, while the individual checks pass the object
        // instance.
        if (CrashGuard.isReported(InputValidator::class.java)) return false
        try {
            if (view !is TextView) {
                return false
            }

            // The first true result ends the chain, so a field caught as a password never runs the
            // Luhn or email checks.
            return isPasswordInput(view)
                    || isBankCardNumber(view)
                    || isNumberPasswordInput(view)
                    || isVariantPasswordInput(view)
                    || isPhoneInput(view)
                    || isEmailInput(view)
        } catch (throwable: Throwable) {
            CrashGuard.report(throwable, InputValidator::class.java)
            return false
        }
    }
}
