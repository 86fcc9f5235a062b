/*
 * Turns Room column values of types SQLite can't hold (dates, string lists, nested nullable int
 * lists and string-to-boolean maps) into JSON text and back. One Moshi instance built at first use
 * supplies an adapter for each type. Each type has a matching pair of functions, and every
 * function passes null straight through. A stored date is a quoted JSON string, so a default value
 * for a date column must itself be quoted JSON text.
 */
package co.cytetor.databasemodels

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.util.Date

/**
 * Room column converters: each value is stored as its JSON text (a date as an RFC 3339 JSON
 * string), and a null value as NULL.
 */
object Converters {
    /**
     * The date adapter is registered null-safe, so Moshi can also write or read a JSON null where
     * a date is expected.
     */
    private val moshi = Moshi.Builder()
        .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
        .build()
    /**
     * Looked up from the builder's registration above, so dates use the RFC 3339 adapter.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java)
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java))
    /**
     * javaObjectType gives boxed Integer elements, so null entries in an inner list are kept. For
     * example, [[0,1],[2,null]] round-trips unchanged.
     */
    private val listOfListOfNullableIntAdapter: JsonAdapter<List<List<Int?>>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType)
        )
    )
    /**
     * Boolean map values are boxed the same way. For example, {"a":true,"b":false} is stored as
     * that exact text.
     */
    private val mapOfStringToBooleanAdapter: JsonAdapter<Map<String, Boolean>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, Boolean::class.javaObjectType)
    )

    @TypeConverter
    fun dateToRfc3339Json(date: Date?): String? = date?.let { dateAdapter.toJson(it) }

    @TypeConverter
    fun rfc3339JsonToDate(json: String?): Date? = json?.let { dateAdapter.fromJson(it) }

    @TypeConverter
    fun listOfStringToJson(list: List<String>?): String? = list?.let { listOfStringAdapter.toJson(it) }

    @TypeConverter
    fun jsonToListOfString(json: String?): List<String>? = json?.let { listOfStringAdapter.fromJson(it) }

    @TypeConverter
    fun listOfListOfNullableIntToJson(list: List<List<Int?>>?): String? =
        list?.let { listOfListOfNullableIntAdapter.toJson(it) }

    @TypeConverter
    fun jsonToListOfListOfNullableInt(json: String?): List<List<Int?>>? =
        json?.let { listOfListOfNullableIntAdapter.fromJson(it) }

    @TypeConverter
    fun mapOfStringToBooleanToJson(map: Map<String, Boolean>?): String? =
        map?.let { mapOfStringToBooleanAdapter.toJson(it) }

    @TypeConverter
    fun jsonToMapOfStringToBoolean(json: String?): Map<String, Boolean>? =
        json?.let { mapOfStringToBooleanAdapter.fromJson(it) }
}
