/*
 * Holds one JSON-compatible object as a Value, with its ValueType recomputed from that object on
 * each call. Factory methods wrap primitives, strings, arrays and objects directly. wrap
 * classifies an arbitrary object and substitutes shared sentinels for null and for unsupported
 * types. parse tries object JSON, then array JSON, and finally falls back to the raw string.
 * Equality and hashing compare the type first, then the content through ListUtils.
 */
package app.store;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;
import util.ListUtils;

@AnyThread
public final class WrappedValue implements Value
{
    /**
     * The org.json null marker, so a null-typed Value holds the same sentinel that JSONObject uses
     * for explicit nulls.
     */
    @NonNull
    public static final Object NULL_VALUE = JSONObject.NULL;
    // Placeholder stored for values of an unsupported type
    @NonNull
    public static final Object INVALID_VALUE = new Object();

    @NonNull
    public final Object value;

    public WrappedValue(@NonNull Object value)
    {
        // Rejects null even though the parameter is annotated, because the null case must be
        // represented by NULL_VALUE instead.
        if (value == null)
        {
            throw new IllegalArgumentException("Argument cannot be null");
        }

        this.value = value;
    }

    @NonNull
    public static Value wrap(@Nullable Object object)
    {
        // Classifies the object before branching: null or a Null-typed object becomes ofNull, an
        // Invalid-typed object is replaced by INVALID_VALUE, and anything else is stored as-is.
        ValueType type = ValueType.typeOf(object);
        if (object == null || type == ValueType.Null)
        {
            return ofNull();
        }
        else if (type == ValueType.Invalid)
        {
            return new WrappedValue(INVALID_VALUE);
        }

        return new WrappedValue(object);
    }

    @NonNull
    public static Value ofNull()
    {
        return new WrappedValue(NULL_VALUE);
    }

    @NonNull
    public static Value ofBoolean(boolean value)
    {
        return new WrappedValue(value);
    }

    @NonNull
    public static Value ofDouble(double value)
    {
        return new WrappedValue(value);
    }

    @NonNull
    public static Value ofLong(long value)
    {
        return new WrappedValue(value);
    }

    @NonNull
    public static Value ofArray(@NonNull ArrayValue value)
    {
        return new WrappedValue(value);
    }

    @NonNull
    public static Value ofObject(@NonNull ObjectValue value)
    {
        return new WrappedValue(value);
    }

    @NonNull
    public static Value ofInt(int value)
    {
        return new WrappedValue(value);
    }

    @NonNull
    public static Value ofString(@NonNull String value)
    {
        return new WrappedValue(value);
    }

    @NonNull
    public static Value parse(@NonNull String jsonString)
    {
        // Order matters: object text is tried first, then array text, and only input that parses
        // as neither stays a string; for example, "{}" becomes an object, "[1]" an array, and
        // "abc" a string Value.
        ObjectValue objectValue = JsonObjectValue.tryParse(jsonString, false);
        if (objectValue != null)
        {
            return ofObject(objectValue);
        }

        ArrayValue arrayValue = JsonArrayValue.parse(jsonString, false);
        if (arrayValue != null)
        {
            return ofArray(arrayValue);
        }

        return ofString(jsonString);
    }

    @Override
    @NonNull
    public Object getRaw()
    {
        return value;
    }

    @Override
    public boolean isValid()
    {
        return getType() != ValueType.Invalid;
    }

    @Override
    public boolean isNull()
    {
        return getType() == ValueType.Null;
    }

    @Override
    @NonNull
    public ValueType getType()
    {
        // The type is recomputed from the stored object on every call rather than cached.
        return ValueType.typeOf(value);
    }

    @NonNull
    @Override
    public ObjectValue asObject()
    {
        //noinspection ConstantConditions
        return ListUtils.asObject(value, true);
    }

    @NonNull
    @Override
    public ArrayValue asArray()
    {
        //noinspection ConstantConditions
        return ListUtils.asArray(value, true);
    }

    @NonNull
    @Override
    public String asString()
    {
        //noinspection ConstantConditions
        return ListUtils.asString(value, "");
    }

    @Override
    public boolean equals(@Nullable Object o)
    {
        // Check for Reference Equality
        if (this == o)
        {
            return true;
        }

        // Check for Class and Null
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        WrappedValue that = (WrappedValue)o;

        // Check for Type Equality
        ValueType type = getType();
        if (type != that.getType())
        {
            return false;
        }

        // Null/Invalid should be equal
        if (type == ValueType.Invalid || type == ValueType.Null)
        {
            return true;
        }

        //noinspection ConstantConditions
        return ListUtils.valuesEqual(value, that.value);
    }

    @Override
    public int hashCode()
    {
        ValueType type = getType();
        // Invalid values hash as the text invalid plus the type name, so all invalid values share
        // one hash, matching equals, which treats them as equal.
        String value = type == ValueType.Invalid ? "invalid" : toString();

        return (value + type.toString()).hashCode();
    }

    @Override
    @NonNull
    public String toString()
    {
        // Prints invalid instead of the placeholder object's default text.
        return getType() == ValueType.Invalid ? "invalid" : value.toString();
    }
}
