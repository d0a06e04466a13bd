package app.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * One shared Gson for turning objects into JSON text and back.
 */
object GsonUtils {
    private val gson = Gson()

    @JvmStatic
    fun toJson(obj: Any?): String = gson.toJson(obj)

    @JvmStatic
    fun GsonToString(obj: Any?): String = gson.toJson(obj)

    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T = gson.fromJson(json, clazz)

    @JvmStatic
    fun <T> fromJsonList(json: String?, clazz: Class<T>): List<T> =
        gson.fromJson(json, TypeToken.getParameterized(List::class.java, clazz).type)

    @JvmStatic
    fun <T> fromMap(map: Map<*, *>?, clazz: Class<T>): T = gson.fromJson(gson.toJsonTree(map), clazz)

    @JvmStatic
    fun mapToJson(map: Map<*, *>?): String = gson.toJson(map)

    @JvmStatic
    fun toMap(json: String?): MutableMap<String, Any?> =
        gson.fromJson(json, object : TypeToken<MutableMap<String, Any?>>() {}.type)
}
