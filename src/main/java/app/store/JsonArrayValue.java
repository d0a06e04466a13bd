/*
 * Implements ArrayValue over a mutable org.json JSONArray, and each public read and write is
 * synchronized on the wrapper. Reads go through getRaw, which converts the stored JSON element
 * with ListUtils.fromJson before the typed ListUtils.as* conversion. Writes go through addValue,
 * which converts with ListUtils.toJson and, when duplicates are not allowed, first scans the array
 * with contains. contains, matchesAt and equals compare elements with ListUtils.valuesEqual, and
 * they wrap the stored element in a Value only when the other side is one, so each kind is
 * compared with its own kind.
 */
package app.store;

import android.os.Build;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import util.ListUtils;

@AnyThread
public final class JsonArrayValue implements ArrayValue
{
    /**
     * Not final: on API levels below 19, remove replaces it with a rebuilt array, so getJsonArray
     * may hand out a different instance after a removal.
     */
    @NonNull
    public JSONArray jsonArray;

    public JsonArrayValue(@NonNull JSONArray jsonArray)
    {
        this.jsonArray = jsonArray;
    }

    @NonNull
    public static ArrayValue create()
    {
        return new JsonArrayValue(new JSONArray());
    }

    @NonNull
    public static ArrayValue wrap(@NonNull JSONArray jsonArray)
    {
        return new JsonArrayValue(jsonArray);
    }

    /**
     * On any parse failure, returns an empty array when safe is true and null otherwise; for
     * example, parse("x", true) gives [] and parse("x", false) gives null.
     */
    @Nullable
    public static ArrayValue parse(@NonNull String input, boolean safe)
    {
        try
        {
            return new JsonArrayValue(new JSONArray(input));
        }
        catch (Exception ignore)
        {
            if (safe)
            {
                return new JsonArrayValue(new JSONArray());
            }
        }

        return null;
    }

    @NonNull
    @Override
    public synchronized JSONArray getJsonArray()
    {
        return jsonArray;
    }

    @NonNull
    @Override
    public synchronized String toJsonString()
    {
        try
        {
            // Pretty-prints with two-space indentation; any exception yields the literal
            // empty-array text rather than propagating.
            return jsonArray.toString(2);
        }
        catch (Exception e)
        {
            return "[]";
        }
    }

    @NonNull
    @Override
    public synchronized String toString()
    {
        String result = jsonArray.toString();
        return result == null ? "[]" : result;
    }

    @Override
    @Nullable
    public synchronized Long getLong(int index, @Nullable Long defaultValue)
    {
        return ListUtils.asLong(getRaw(index), defaultValue);
    }

    @Override
    @Nullable
    public synchronized Float getFloat(int index, @Nullable Float defaultValue)
    {
        return ListUtils.asFloat(getRaw(index), defaultValue);
    }

    @Override
    @Nullable
    public synchronized Double getDouble(int index, @Nullable Double defaultValue)
    {
        return ListUtils.asDouble(getRaw(index), defaultValue);
    }

    @Override
    @Nullable
    public synchronized String getString(int index, @Nullable String defaultValue)
    {
        return ListUtils.asString(getRaw(index), defaultValue);
    }

    @Override
    @Nullable
    public synchronized Integer getInteger(int index, @Nullable Integer defaultValue)
    {
        return ListUtils.asInteger(getRaw(index), defaultValue);
    }

    @Override
    @Nullable
    public synchronized Boolean getBoolean(int index, @Nullable Boolean defaultValue)
    {
        return ListUtils.asBoolean(getRaw(index), defaultValue);
    }

    @Override
    @Nullable
    public synchronized ArrayValue getArray(int index, boolean lenient)
    {
        return ListUtils.asArray(getRaw(index), lenient);
    }

    @Override
    @Nullable
    public synchronized ObjectValue getObject(int index, boolean lenient)
    {
        return ListUtils.asObject(getRaw(index), lenient);
    }

    @Override
    public synchronized boolean contains(@NonNull Object object)
    {
        for (int i = 0; i < length(); i++)
        {
            Object raw = getRaw(i);
            // The stored element is wrapped only when the probe is a Value, so a WrappedValue
            // argument is matched against a wrapped element and a bare argument against the bare
            // element.
            if (object instanceof Value)
            {
                raw = WrappedValue.wrap(raw);
            }

            if (ListUtils.valuesEqual(object, raw))
            {
                return true;
            }
        }

        return false;
    }

    @Override
    public synchronized int length()
    {
        return jsonArray.length();
    }

    @Override
    public synchronized boolean addLong(long val, boolean allowDuplicates)
    {
        return addValue(val, allowDuplicates);
    }

    @Override
    public synchronized boolean addDouble(double val, boolean allowDuplicates)
    {
        return addValue(val, allowDuplicates);
    }

    @Override
    public synchronized boolean addFloat(float val, boolean allowDuplicates)
    {
        return addValue(val, allowDuplicates);
    }

    @Override
    public synchronized boolean addString(@NonNull String val, boolean allowDuplicates)
    {
        return addValue(val, allowDuplicates);
    }

    @Override
    public synchronized boolean addInt(int val, boolean allowDuplicates)
    {
        return addValue(val, allowDuplicates);
    }

    @Override
    public synchronized boolean addBoolean(boolean val, boolean allowDuplicates)
    {
        return addValue(val, allowDuplicates);
    }

    @Override
    public synchronized boolean addArray(@NonNull ArrayValue val, boolean allowDuplicates)
    {
        return addValue(val, allowDuplicates);
    }

    @Override
    public synchronized boolean addObject(@NonNull ObjectValue val, boolean allowDuplicates)
    {
        return addValue(val, allowDuplicates);
    }

    @Override
    public synchronized boolean remove(int index)
    {
        // Returns false without changing anything when index is at or past the current length, for
        // example index 3 on a three-element array.
        if (jsonArray.length() <= index)
        {
            return false;
        }

        // JSONArray.remove(int) is only available from API level 19.
        if (Build.VERSION.SDK_INT >= 19)
        {
            jsonArray.remove(index);
        }
        else
        {
            // Below API level 19 the array is rebuilt without the removed element
            JSONArray newArray = new JSONArray();
            for (int i = 0; i < jsonArray.length(); i++)
            {
                if (i != index)
                {
                    newArray.put(jsonArray.opt(i));
                }
            }

            // Swapping the field means that earlier callers of getJsonArray keep the old,
            // unchanged array.
            jsonArray = newArray;
        }

        return true;
    }

    @Override
    public synchronized boolean equals(@Nullable Object o)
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

        // The other array's backing array is read through a wrapper of its own, without its lock,
        // so no second lock is taken while this one is held.
        JsonArrayValue that = new JsonArrayValue(((JsonArrayValue)o).jsonArray);
        // Lengths must match first, and two empty arrays are equal without walking any elements.
        if (length() != that.length())
        {
            return false;
        }
        else if (length() == 0)
        {
            return true;
        }

        for (int i = 0; i < length(); i++)
        {
            Object value = getRaw(i);
            // A missing element at i on this side fails the comparison; otherwise the other array
            // checks its element at the same index, so order matters and [1,2] does not equal
            // [2,1].
            if (value == null || !that.matchesAt(value, i))
            {
                return false;
            }
        }

        return true;
    }

    @Override
    public synchronized int hashCode()
    {
        // Derived from the compact JSON text, so arrays whose elements serialize identically hash
        // alike.
        return this.toString().hashCode();
    }

    public synchronized boolean matchesAt(@NonNull Object other, int index)
    {
        Object value = getRaw(index);
        if (other instanceof Value)
        {
            value = WrappedValue.wrap(value);
        }

        return ListUtils.valuesEqual(other, value);
    }

    /**
     * Not synchronized itself; each caller in this class holds the lock. The duplicate scan is
     * skipped when duplicates are allowed, so an append costs a full scan only when
     * allowDuplicates is false.
     */
    public final boolean addValue(@NonNull Object value, boolean allowDuplicates)
    {
        if (!allowDuplicates && contains(value))
        {
            return false;
        }

        jsonArray.put(ListUtils.toJson(value));
        return true;
    }

    @Nullable
    public final Object getRaw(int index)
    {
        // opt returns null past the end, so an out-of-range index reads as null rather than
        // throwing; present elements are converted back from their JSON form.
        Object val = jsonArray.opt(index);
        return val == null ? null : ListUtils.fromJson(val);
    }
}
