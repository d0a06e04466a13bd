/*
 * Implements ObjectValue over an org.json JSONObject, with most methods synchronized on the
 * wrapper. Reads go through getRawValue, which converts the stored JSON value with
 * ListUtils.fromJson before the typed ListUtils.as* conversion. Writes go through putRaw, which
 * converts with ListUtils.toJson and reports a failure as false instead of throwing. putAll,
 * difference and equals read the other map without holding its lock while this one is held, so at
 * most one wrapper lock is held at a time.
 */
package app.store;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;
import util.ListUtils;

@AnyThread
public final class JsonObjectValue implements ObjectValue
{
    @NonNull
    public final JSONObject jsonObject;


    public JsonObjectValue(@NonNull JSONObject jsonObject)
    {
        this.jsonObject = jsonObject;
    }

    @NonNull
    public static ObjectValue create()
    {
        return new JsonObjectValue(new JSONObject());
    }

    @NonNull
    public static ObjectValue wrap(@NonNull JSONObject jsonObject)
    {
        return new JsonObjectValue(jsonObject);
    }

    /**
     * Never returns null, because tryParse with safe true falls back to an empty object;
     * unparseable input therefore becomes {}.
     */
    @NonNull
    public static ObjectValue parse(@NonNull String input)
    {
        //noinspection ConstantConditions
        return tryParse(input, true);
    }

    /**
     * Any exception from the JSONObject constructor is caught, and safe chooses between an empty
     * object and null as the fallback.
     */
    @Nullable
    public static ObjectValue tryParse(@NonNull String input, boolean safe)
    {
        try
        {
            return new JsonObjectValue(new JSONObject(input));
        }
        catch (Exception ignore)
        {
            if (safe)
            {
                return new JsonObjectValue(new JSONObject());
            }
        }

        return null;
    }

    @NonNull
    @Override
    public synchronized JSONObject getJsonObject()
    {
        return jsonObject;
    }

    @NonNull
    @Override
    public synchronized String toJsonString()
    {
        try
        {
            return jsonObject.toString(2);
        }
        catch (Exception e)
        {
            return "{}";
        }
    }

    @NonNull
    @Override
    public synchronized String toString()
    {
        String result = jsonObject.toString();
        return result == null ? "{}" : result;
    }

    @Nullable
    @Override
    public synchronized Value getValue(@NonNull String key, boolean lenient)
    {
        Object val = getRawValue(key);
        // An absent key gives null when lenient is false. When lenient is true, the null is
        // wrapped instead, which WrappedValue.wrap turns into a null-typed Value, so the caller
        // always gets a Value to inspect.
        if (val == null && !lenient)
        {
            return null;
        }

        return WrappedValue.wrap(val);
    }

    @Override
    @Nullable
    public synchronized Long getLong(@NonNull String key, @Nullable Long defaultValue)
    {
        return ListUtils.asLong(getRawValue(key), defaultValue);
    }

    @Override
    @Nullable
    public synchronized Float getFloat(@NonNull String key, @Nullable Float defaultValue)
    {
        return ListUtils.asFloat(getRawValue(key), defaultValue);
    }

    @Override
    @Nullable
    public synchronized Double getDouble(@NonNull String key, @Nullable Double defaultValue)
    {
        return ListUtils.asDouble(getRawValue(key), defaultValue);
    }

    @Override
    @Nullable
    public synchronized String getString(@NonNull String key, @Nullable String defaultValue)
    {
        return ListUtils.asString(getRawValue(key), defaultValue);
    }

    @Override
    @Nullable
    public synchronized Integer getInteger(@NonNull String key, @Nullable Integer defaultValue)
    {
        return ListUtils.asInteger(getRawValue(key), defaultValue);
    }

    @Override
    @Nullable
    public synchronized Boolean getBoolean(@NonNull String key, @Nullable Boolean defaultValue)
    {
        return ListUtils.asBoolean(getRawValue(key), defaultValue);
    }

    @Override
    @Nullable
    public synchronized ArrayValue getArray(@NonNull String key, boolean lenient)
    {
        return ListUtils.asArray(getRawValue(key), lenient);
    }

    @Override
    @Nullable
    public synchronized ObjectValue getObject(@NonNull String key, boolean lenient)
    {
        return ListUtils.asObject(getRawValue(key), lenient);
    }

    @NonNull
    @Override
    public synchronized Value toValue()
    {
        // Wraps this instance itself rather than a copy, so later changes to this map show through
        // the returned Value.
        return WrappedValue.ofObject(this);
    }

    @Override
    @Nullable
    public synchronized ArrayValue getArrayOrDefault(@NonNull String key, @Nullable ArrayValue defaultValue)
    {
        return ListUtils.asArrayOrDefault(getRawValue(key), defaultValue);
    }

    @Override
    @NonNull
    public synchronized List<String> keys()
    {
        // Builds a fresh list, so changes to it do not affect the map.
        List<String> keys = new ArrayList<>();

        Iterator<?> iterator = jsonObject.keys();
        while (iterator.hasNext())
        {
            keys.add((String)iterator.next());
        }

        return keys;
    }

    /**
     * True when the key held a value, which is now removed.
     */
    @Override
    public synchronized boolean remove(@NonNull String key)
    {
        return jsonObject.remove(key) != null;
    }

    @Override
    public synchronized boolean containsKey(@NonNull String key)
    {
        return jsonObject.has(key);
    }

    @Override
    public synchronized int length()
    {
        return jsonObject.length();
    }

    @Override
    public synchronized void clear()
    {
        // Empties the map by removing each key through its own key iterator as the loop advances.
        Iterator<?> iterator = jsonObject.keys();
        while (iterator.hasNext())
        {
            iterator.next();
            iterator.remove();
        }
    }

    @Override
    public void putAll(@NonNull ObjectValue objectValue)
    {
        // Wrapping the other map's JSONObject lets its entries be read through getRawValue without
        // taking the other wrapper's lock while this one is held.
        JsonObjectValue that = new JsonObjectValue(objectValue.getJsonObject());

        synchronized (this)
        {
            Iterator<?> iterator = that.jsonObject.keys();
            while (iterator.hasNext())
            {
                String key = (String)iterator.next();
                Object value = that.getRawValue(key);
                // Keys whose value reads back as null are skipped. Every other entry overwrites
                // any existing value under the same key, so for a key present in both maps, the
                // argument's value wins.
                if (value == null)
                {
                    continue;
                }

                putRaw(key, value);
            }
        }
    }

    @NonNull
    @Override
    public synchronized ObjectValue copy()
    {
        // Deep copy by serializing to compact JSON and parsing it back, so nested objects and
        // arrays in the result are independent of the original.
        return parse(jsonObject.toString());
    }

    @NonNull
    @Override
    public ObjectValue difference(@NonNull ObjectValue objectValue)
    {
        JsonObjectValue result = new JsonObjectValue(new JSONObject());
        JsonObjectValue that = new JsonObjectValue(objectValue.getJsonObject());

        synchronized (this)
        {
            Iterator<?> iterator = that.jsonObject.keys();
            while (iterator.hasNext())
            {
                String key = (String)iterator.next();
                Object value = that.getRawValue(key);
                // An entry of the argument is kept only when this map holds an unequal value for
                // that key; for example, this {a:1,b:2} against {a:1,b:3} gives {b:3}. Keys
                // present only in this map never appear in the result.
                if (value == null || valueEquals(key, value))
                {
                    continue;
                }

                result.putRaw(key, value);
            }
        }

        return result;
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

        JsonObjectValue that = (JsonObjectValue)o;
        // The other map's length is read before this lock is taken, and its values are compared
        // only after this lock is released, so the two wrappers' locks are never held together.
        int thatLength = that.length();
        List<String> keys = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        synchronized (this)
        {
            if (length() != thatLength)
            {
                return false;
            }
            else if (length() == 0)
            {
                return true;
            }

            Iterator<?> iterator = jsonObject.keys();
            while (iterator.hasNext())
            {
                String key = (String)iterator.next();
                Object value = getRawValue(key);
                if (value == null)
                {
                    return false;
                }

                // Entries are snapshotted under this lock so that the comparison below can run
                // without it.
                keys.add(key);
                values.add(value);
            }
        }

        for (int i = 0; i < keys.size(); i++)
        {
            // Entry order does not matter, because each of this map's entries is looked up by key
            // in the other map.
            if (!that.valueEquals(keys.get(i), values.get(i)))
            {
                return false;
            }
        }

        return true;
    }

    @Override
    public synchronized int hashCode()
    {
        // Sums only the keys' hash codes, so the result depends neither on key order nor on the
        // values.
        int hash = 0;
        Iterator<?> iterator = jsonObject.keys();
        while (iterator.hasNext())
        {
            hash += iterator.next().hashCode();
        }

        return hash;
    }

    @Override
    public synchronized boolean putValue(@NonNull String key, @NonNull Value value)
    {
        // Stores the object held by the Value, so a wrapped ObjectValue or ArrayValue goes through
        // the same toJson conversion as a direct putObject or putArray.
        return putRaw(key, value.getRaw());
    }

    @Override
    public synchronized boolean putInt(@NonNull String key, int value)
    {
        return putRaw(key, value);
    }

    @Override
    public synchronized boolean putLong(@NonNull String key, long value)
    {
        return putRaw(key, value);
    }

    @Override
    public synchronized boolean putDouble(@NonNull String key, double value)
    {
        return putRaw(key, value);
    }

    @Override
    public synchronized boolean putFloat(@NonNull String key, float value)
    {
        return putRaw(key, value);
    }

    @Override
    public synchronized boolean putBoolean(@NonNull String key, boolean value)
    {
        return putRaw(key, value);
    }

    @Override
    public synchronized boolean putString(@NonNull String key, @NonNull String value)
    {
        return putRaw(key, value);
    }

    @Override
    public synchronized boolean putObject(@NonNull String key, @NonNull ObjectValue value)
    {
        return putRaw(key, value);
    }

    @Override
    public synchronized boolean putArray(@NonNull String key, @NonNull ArrayValue value)
    {
        return putRaw(key, value);
    }

    @Override
    public synchronized boolean valueEquals(@NonNull String key, @NonNull Object value)
    {
        // As in JsonArrayValue.contains, the stored value is wrapped only when the probe is a
        // Value, so a WrappedValue is compared with a wrapped stored value and a bare object with
        // the bare one; a missing key wraps to a null-typed Value.
        Object thisValue = getRawValue(key);
        if (value instanceof Value)
        {
            thisValue = WrappedValue.wrap(thisValue);
        }

        return ListUtils.valuesEqual(value, thisValue);
    }

    @Nullable
    public final Object getRawValue(@NonNull String key)
    {
        // opt returns null for a missing key, which is passed through as null; present values are
        // converted from their JSON form by ListUtils.fromJson.
        Object val = jsonObject.opt(key);
        return val == null ? null : ListUtils.fromJson(val);
    }

    public final boolean putRaw(@NonNull String key, @NonNull Object value)
    {
        try
        {
            // Any exception from the conversion or from JSONObject.put becomes a false return
            // instead of propagating, and the map is left without the new value.
            jsonObject.put(key, ListUtils.toJson(value));
            return true;
        }
        catch (Exception ignore)
        {
            return false;
        }
    }
}
