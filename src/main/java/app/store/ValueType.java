package app.store;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The JSON type of a stored value; anything that is not a JSON value is Invalid.
 */
@AnyThread
public enum ValueType
{
    String,
    Boolean,
    Long,
    Double,
    JsonObject,
    JsonArray,
    Null,
    Invalid;

    @NonNull
    public static ValueType typeOf(@Nullable Object value)
    {
        if (value == null || value == JSONObject.NULL)
        {
            return Null;
        }
        if (value instanceof java.lang.String)
        {
            return String;
        }
        if (value instanceof java.lang.Boolean)
        {
            return Boolean;
        }
        if (value instanceof Integer || value instanceof java.lang.Long || value instanceof Short || value instanceof Byte)
        {
            return Long;
        }
        if (value instanceof Float || value instanceof java.lang.Double)
        {
            return Double;
        }
        if (value instanceof ObjectValue || value instanceof JSONObject)
        {
            return JsonObject;
        }
        if (value instanceof ArrayValue || value instanceof JSONArray)
        {
            return JsonArray;
        }
        return Invalid;
    }
}
