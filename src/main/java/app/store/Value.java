/*
 * Declares a single wrapped JSON-compatible value with a type tag, validity and null checks, and
 * conversions to object, array or string.
 */
package app.store;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

@AnyThread
public interface Value
{
    @NonNull
    Object getRaw();

    boolean isValid();

    boolean isNull();

    @NonNull
    ValueType getType();

    @NonNull
    ObjectValue asObject();

    @NonNull
    ArrayValue asArray();

    @NonNull
    String asString();

    @Override
    @NonNull
    String toString();
}
