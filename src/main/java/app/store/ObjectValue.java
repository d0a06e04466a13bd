/*
 * Declares a string-keyed map of JSON-compatible values that may be used from any thread,
 * mirroring ArrayValue but addressed by key. Typed getters return the caller's default, or follow
 * a lenient flag, when a key is absent or cannot be converted. Typed put methods return whether
 * the value was stored. putAll merges, copy clones and difference extracts changed entries, while
 * valueEquals compares one entry against any object; JsonObjectValue implements all of it over an
 * org.json JSONObject.
 */
package app.store;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import org.json.JSONObject;

@AnyThread
public interface ObjectValue
{
    @NonNull
    JSONObject getJsonObject();

    @NonNull
    String toJsonString();

    @Override
    @NonNull
    String toString();

    @Nullable
    Value getValue(@NonNull String key, boolean lenient);

    @Nullable
    Long getLong(@NonNull String key, @Nullable Long defaultValue);

    @Nullable
    Float getFloat(@NonNull String key, @Nullable Float defaultValue);

    @Nullable
    Double getDouble(@NonNull String key, @Nullable Double defaultValue);

    @Nullable
    String getString(@NonNull String key, @Nullable String defaultValue);

    @Nullable
    Integer getInteger(@NonNull String key, @Nullable Integer defaultValue);

    @Nullable
    Boolean getBoolean(@NonNull String key, @Nullable Boolean defaultValue);

    @Nullable
    ArrayValue getArray(@NonNull String key, boolean lenient);

    @Nullable
    ArrayValue getArrayOrDefault(@NonNull String key, @Nullable ArrayValue defaultValue);

    @Nullable
    ObjectValue getObject(@NonNull String key, boolean lenient);

    @NonNull
    Value toValue();

    List<String> keys();

    boolean remove(@NonNull String key);

    boolean containsKey(@NonNull String key);

    int length();

    void clear();

    void putAll(@NonNull ObjectValue objectValue);

    @NonNull
    ObjectValue copy();

    /**
     * In JsonObjectValue, the result holds the argument's entries whose value here is missing or
     * unequal, and this map is left unchanged.
     */
    @NonNull
    ObjectValue difference(@NonNull ObjectValue objectValue);

    boolean putValue(@NonNull String key, @NonNull Value value);

    boolean putInt(@NonNull String key, int value);

    boolean putLong(@NonNull String key, long value);

    boolean putDouble(@NonNull String key, double value);

    boolean putFloat(@NonNull String key, float value);

    boolean putBoolean(@NonNull String key, boolean value);

    boolean putString(@NonNull String key, @NonNull String value);

    boolean putObject(@NonNull String key, @NonNull ObjectValue value);

    boolean putArray(@NonNull String key, @NonNull ArrayValue value);

    boolean valueEquals(@NonNull String key, @NonNull Object value);
}
