/*
 * Declares an index-addressed list of JSON-compatible values that may be used from any thread.
 * Typed add methods append one value, but return false instead when allowDuplicates is false and
 * an equal element is already present. Typed getters read the element at an index and fall back to
 * the caller's default, while getArray and getObject take a lenient flag instead. JsonArrayValue
 * implements it over an org.json JSONArray.
 */
package app.store;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;

@AnyThread
public interface ArrayValue
{
    boolean addBoolean(boolean value, boolean allowDuplicates);

    boolean addString(@NonNull String value, boolean allowDuplicates);

    @Nullable
    Long getLong(int index, @Nullable Long defaultValue);

    boolean contains(@NonNull Object object);

    boolean addLong(long value, boolean allowDuplicates);

    @NonNull
    JSONArray getJsonArray();

    int length();

    @NonNull
    String toJsonString();

    boolean addFloat(float value, boolean allowDuplicates);

    boolean addArray(@NonNull ArrayValue value, boolean allowDuplicates);

    @Nullable
    String getString(int index, @Nullable String defaultValue);

    boolean remove(int index);

    @Nullable
    Boolean getBoolean(int index, @Nullable Boolean defaultValue);

    @Nullable
    Integer getInteger(int index, @Nullable Integer defaultValue);

    @Nullable
    Float getFloat(int index, @Nullable Float defaultValue);

    @Nullable
    Double getDouble(int index, @Nullable Double defaultValue);

    boolean addInt(int value, boolean allowDuplicates);

    @Nullable
    ArrayValue getArray(int index, boolean lenient);

    @Nullable
    ObjectValue getObject(int index, boolean lenient);

    boolean addObject(@NonNull ObjectValue value, boolean allowDuplicates);

    boolean addDouble(double value, boolean allowDuplicates);
}
