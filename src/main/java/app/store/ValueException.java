/*
 * Checked exception for value-store errors, built from a message, a cause, or both, each passed
 * straight to Exception.
 */
package app.store;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

@AnyThread
public final class ValueException extends Exception
{
    public ValueException(@NonNull String message) {
        super(message);
    }

    public ValueException(@NonNull String message, @NonNull Throwable cause) {
        super(message, cause);
    }

    public ValueException(@NonNull Throwable cause) {
        super(cause);
    }
}
