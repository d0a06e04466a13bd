/*
 * Checks InputValidator's card-number, e-mail, password and sensitive-input rules on real EditText
 * views, built under Robolectric with a chosen input type and text. Each assertion builds a fresh
 * field, so no state carries between checks.
 */
package app.validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InputValidatorTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a field with the input type set before the text, so a check can look at the type, the
     * text, or both.
     */
    private EditText field(int inputType, String text) {
        EditText view = new EditText(context);
        view.setInputType(inputType);
        view.setText(text);
        return view;
    }

    @Test
    public void sensitiveInputRules() {
        int plain = InputType.TYPE_CLASS_TEXT;
        // Card numbers: Luhn checksum over 12..19 digits, spaces ignored.
        assertTrue(InputValidator.INSTANCE.isBankCardNumber(field(plain, "4111 1111 1111 1111")));
        // Only the last digit changes, and it is not doubled: the valid number's Luhn sum of 30
        // becomes 31, which is not a multiple of 10.
        assertFalse(InputValidator.INSTANCE.isBankCardNumber(field(plain, "4111 1111 1111 1112")));
        // Ten digits, below the twelve-digit minimum.
        assertFalse(InputValidator.INSTANCE.isBankCardNumber(field(plain, "4111 1111 11")));
        // Only spaces are ignored, so a hyphen-separated number is rejected even though its digits
        // pass.
        assertFalse(InputValidator.INSTANCE.isBankCardNumber(field(plain, "4111-1111-1111-1111")));
        // E-mail by input type or by the text itself.
        assertTrue(InputValidator.INSTANCE.isEmailInput(field(plain, "ana@example.org")));
        // The input type alone is enough: the text is empty.
        assertTrue(InputValidator.INSTANCE.isEmailInput(field(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, "")));
        assertFalse(InputValidator.INSTANCE.isEmailInput(field(plain, "ana at example")));
        // A password field (class text + password variation) is caught by its transformation.
        assertTrue(InputValidator.INSTANCE.isPasswordInput(
                field(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, "secret")));
        // isSensitiveInput is static and needs no INSTANCE; a phone-class field counts as
        // sensitive with no other hint.
        assertTrue(InputValidator.isSensitiveInput(field(InputType.TYPE_CLASS_PHONE, "5550100")));
        // Plain text and views that are not text views are not sensitive.
        assertFalse(InputValidator.isSensitiveInput(field(plain, "hello there")));
        assertFalse(InputValidator.isSensitiveInput(new View(context)));
    }
}
