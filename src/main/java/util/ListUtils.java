/*
 * Converts between org.json values and the app.store wrappers, and reads loosely typed values with
 * a fallback. fromJson wraps JSON objects and arrays on the way in. toJson unwraps wrappers on the
 * way out and turns null into JSONObject.NULL. The as* readers accept a value of their own type or
 * its text form and return the caller's default for anything else, including null. asInteger and
 * asFloat build on asLong and asDouble, and asLong falls back to asDouble for decimal text.
 */
package util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONObject;

import app.store.ArrayValue;
import app.store.JsonArrayValue;
import app.store.JsonObjectValue;
import app.store.ObjectValue;
import app.store.Value;
import app.store.WrappedValue;

/**
 * Conversions between raw JSON values (org.json) and the app.store value wrappers, and lenient
 * reads of a raw value as one type with a default.
 */
public final class ListUtils
{
    private ListUtils() {}

    /** Wraps JSON objects/arrays read from the backing JSON; other values pass through. */
    @NonNull
    public static Object fromJson(@NonNull Object value)
    {
        if (value instanceof JSONObject)
        {
            return JsonObjectValue.wrap((JSONObject) value);
        }
        if (value instanceof JSONArray)
        {
            return JsonArrayValue.wrap((JSONArray) value);
        }
        return value;
    }

    /** Unwraps a value wrapper to what the backing JSON stores. */
    @NonNull
    public static Object toJson(@Nullable Object value)
    {
        if (value == null)
        {
            // Null becomes JSONObject.NULL because org.json treats putting a plain null as
            // removing the key.
            return JSONObject.NULL;
        }
        if (value instanceof ObjectValue)
        {
            return ((ObjectValue) value).getJsonObject();
        }
        if (value instanceof ArrayValue)
        {
            return ((ArrayValue) value).getJsonArray();
        }
        if (value instanceof Value)
        {
            // Any other wrapper is unwrapped to its raw value, which then goes through the same
            // rules again.
            return toJson(((Value) value).getRaw());
        }
        return value;
    }

    @Nullable
    public static String asString(@Nullable Object value, @Nullable String defaultValue)
    {
        if (value instanceof String)
        {
            return (String) value;
        }
        // Numbers and booleans become their text, so 12 gives "12" and true gives "true"; object
        // and array wrappers give their toString text.
        if (value instanceof Number || value instanceof Boolean || value instanceof ObjectValue || value instanceof ArrayValue)
        {
            return value.toString();
        }
        return defaultValue;
    }

    @Nullable
    public static Long asLong(@Nullable Object value, @Nullable Long defaultValue)
    {
        if (value instanceof Number)
        {
            return ((Number) value).longValue();
        }
        if (value instanceof String)
        {
            try
            {
                // The text is trimmed first, so " 42 " reads as 42.
                return Long.parseLong(((String) value).trim());
            }
            catch (NumberFormatException ignore)
            {
                // Text that is not a whole number is read as a double and truncated toward zero:
                // "3.9" gives 3, "1e3" gives 1000 and "-2.5" gives -2. Text that is not a number
                // at all gives the default.
                Double parsed = asDouble(value, null);
                return parsed == null ? defaultValue : Long.valueOf(parsed.longValue());
            }
        }
        return defaultValue;
    }

    @Nullable
    public static Integer asInteger(@Nullable Object value, @Nullable Integer defaultValue)
    {
        Long result = asLong(value, null);
        // intValue narrows the long, so a value out of int range wraps: 4294967297 gives 1.
        return result == null ? defaultValue : Integer.valueOf(result.intValue());
    }

    @Nullable
    public static Double asDouble(@Nullable Object value, @Nullable Double defaultValue)
    {
        if (value instanceof Number)
        {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String)
        {
            try
            {
                // Accepts whatever Double.parseDouble accepts after trimming, including "NaN" and
                // "Infinity".
                return Double.parseDouble(((String) value).trim());
            }
            catch (NumberFormatException ignore)
            {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    @Nullable
    public static Float asFloat(@Nullable Object value, @Nullable Float defaultValue)
    {
        Double result = asDouble(value, null);
        return result == null ? defaultValue : Float.valueOf(result.floatValue());
    }

    @Nullable
    public static Boolean asBoolean(@Nullable Object value, @Nullable Boolean defaultValue)
    {
        if (value instanceof Boolean)
        {
            return (Boolean) value;
        }
        if (value instanceof String)
        {
            String text = ((String) value).trim();
            // Only the words true and false are read, trimmed and in any case; "1", "yes" or a
            // number give the default.
            if ("true".equalsIgnoreCase(text))
            {
                return true;
            }
            if ("false".equalsIgnoreCase(text))
            {
                return false;
            }
        }
        return defaultValue;
    }

    /** An object value, or one parsed from JSON text; lenient gives an empty object instead of null. */
    @Nullable
    public static ObjectValue asObject(@Nullable Object value, boolean lenient)
    {
        if (value instanceof ObjectValue)
        {
            return (ObjectValue) value;
        }
        if (value instanceof JSONObject)
        {
            return JsonObjectValue.wrap((JSONObject) value);
        }
        if (value instanceof String)
        {
            try
            {
                // Text that is not a JSON object, such as "[1]" or "abc", is caught below and
                // falls through to the lenient choice.
                return JsonObjectValue.wrap(new JSONObject((String) value));
            }
            catch (Exception ignore)
            {
                // not JSON object text
            }
        }
        // Lenient callers get a new empty object, so they can read or add fields without checking
        // for null.
        return lenient ? JsonObjectValue.create() : null;
    }

    /** An array value, or one parsed from JSON text; lenient gives an empty array instead of null. */
    @Nullable
    public static ArrayValue asArray(@Nullable Object value, boolean lenient)
    {
        if (value instanceof ArrayValue)
        {
            return (ArrayValue) value;
        }
        if (value instanceof JSONArray)
        {
            return JsonArrayValue.wrap((JSONArray) value);
        }
        if (value instanceof String)
        {
            ArrayValue parsed = JsonArrayValue.parse((String) value, false);
            if (parsed != null)
            {
                return parsed;
            }
        }
        return lenient ? JsonArrayValue.create() : null;
    }

    @Nullable
    public static ArrayValue asArrayOrDefault(@Nullable Object value, @Nullable ArrayValue defaultValue)
    {
        // Reads without leniency, so anything that is not an array gives null here and the
        // caller's default is returned.
        ArrayValue result = asArray(value, false);
        return result == null ? defaultValue : result;
    }

    /** JSON equality: numbers by value whatever their Java type, objects and arrays by content. */
    public static boolean valuesEqual(@Nullable Object a, @Nullable Object b)
    {
        if (a == b)
        {
            return true;
        }
        if (a == null || b == null)
        {
            return false;
        }
        if (a instanceof Number && b instanceof Number)
        {
            // Numbers compare as doubles, so Integer 1, Long 1 and Double 1.0 are all equal, which
            // Object.equals would not report.
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        if ((a instanceof ObjectValue && b instanceof ObjectValue) || (a instanceof ArrayValue && b instanceof ArrayValue))
        {
            return a.toString().equals(b.toString());
        }
        // A number and its text, such as 1 and "1", do not count as equal.
        return a.equals(b);
    }

    /** A copy of the list, taken while holding the list's lock (for synchronized lists). */
    @NonNull
    public static <T> java.util.List<T> copyOf(@NonNull java.util.List<T> list)
    {
        // Collections.synchronizedList locks on the list itself, so holding this lock keeps its
        // other synchronized calls out while the copy iterates.
        synchronized (list)
        {
            return new java.util.ArrayList<>(list);
        }
    }
}
