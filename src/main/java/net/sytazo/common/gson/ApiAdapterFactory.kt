/*
 * Gson factory that swaps in lenient adapters for some raw types. create chooses by raw class:
 * IEnum enums get EnumTypeAdapter, which maps enums to and from their integer value. Int, Double,
 * String and Boolean get default adapters that read JSON null as 0, 0.0, "" or false. Collections
 * get Gson's next adapter wrapped so that null becomes an empty list. Any other type returns null,
 * so Gson moves on to its other factories. NumberDefaultAdapter and BooleanSerializer are not
 * chosen by create and must be registered separately.
 */
package net.sytazo.common.gson

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.lang.reflect.Type
import java.util.Locale
import net.sytazo.model.enums.IEnum

class ApiAdapterFactory : TypeAdapterFactory {

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val typeClass = type.rawType
        return when {
            // Only enums that also implement IEnum qualify; a plain enum falls through to the
            // later branches or to null.
            typeClass.isEnum && (IEnum::class.java.isAssignableFrom(typeClass)) -> EnumTypeAdapter<T>(typeClass)
            // Int::class.java, Double::class.java and Boolean::class.java are the primitive
            // classes, and isAssignableFrom on a primitive class matches only that same primitive,
            // not its boxed type.
            Int::class.java.isAssignableFrom(typeClass) -> IntegerDefaultAdapter() as TypeAdapter<T>
            Double::class.java.isAssignableFrom(typeClass) -> DoubleDefaultAdapter() as TypeAdapter<T>
            String::class.java.isAssignableFrom(typeClass) -> StringDefaultAdapter() as TypeAdapter<T>
            Boolean::class.java.isAssignableFrom(typeClass) -> BooleanDefaultAdapter() as TypeAdapter<T>
            //如果type是集合类型，做容错处理
            MutableCollection::class.java.isAssignableFrom(typeClass) -> {
                val delegateAdapter = gson.getDelegateAdapter(this, type)
                // Returns straight from create. The delegate is whatever adapter Gson would use
                // without this factory, so only the null handling changes.
                return (MutableListTypeAdapter(delegateAdapter as TypeAdapter<List<T>>?) as? TypeAdapter<T>?)
            }
            else -> null
        } as TypeAdapter<T>?
    }

    class MutableListTypeAdapter<T>(private val delegate: TypeAdapter<List<T>>?) : TypeAdapter<List<T>>() {
        override fun write(out: JsonWriter?, value: List<T>?) {
            // With no delegate, write emits nothing for the list.
            if(delegate != null) {
                delegate.write(out,value)
            }
        }
        override fun read(reader: JsonReader?): List<T> {
            // A JSON null is consumed and read as an empty ArrayList, and a null delegate also
            // yields an empty list.
            if(reader?.peek() == JsonToken.NULL) {
                reader!!.nextNull()
                return ArrayList()
            }
            return delegate?.read(reader) ?: ArrayList()
        }
    }

    class EnumTypeAdapter<T>(private val typeClass:Class<*>) : TypeAdapter<T>()  {
        override fun write(out: JsonWriter, value: T) {
            if(value == null) {
                out.nullValue()
            } else {
                // Writes the enum's value as a JSON number, so value must be a Number or null,
                // otherwise the cast throws.
                out.value(((value as IEnum<*>).value) as Number?)
            }
        }

        override fun read(reader: JsonReader): T? {
            if(reader.hasNext()) {
                try {
                    // A non-integer token is skipped before the error is rethrown, so the reader
                    // moves past it and the outer catch returns null.
                    val value = try { reader.nextInt() } catch (e: Exception) { reader.skipValue(); throw e }
                    val parseValue = typeClass.declaredMethods.firstOrNull { x -> x.name == "parseValue" }
                        ?: return typeClass.enumConstants[0] as T
                    // Calls parseValue on the first constant with the integer read; for JSON 2
                    // this returns parseValue(2).
                    return parseValue.invoke(typeClass.enumConstants[0], value) as T
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return null
        }

    }

    /**
     * 默认Adapter定义--int
     * */
    class IntegerDefaultAdapter : TypeAdapter<Int>() {

        override fun write(jsonWriter: JsonWriter, integer: Int) {
            jsonWriter.value(integer as Number)
        }

        override fun read(jsonReader: JsonReader): Int {
            val token = jsonReader.peek()
            // JSON null reads as 0 instead of failing a non-null Int.
            if (token == JsonToken.NULL) {
                jsonReader.nextNull()
                return 0
            }
            // Any other token goes to nextInt, which throws when the token cannot be read as an
            // int.
            return jsonReader.nextInt()
        }
    }

    /**
     * 默认Adapter定义--string
     * */
    class StringDefaultAdapter : TypeAdapter<String>() {
        override fun write(jsonWriter: JsonWriter, value: String?) {
            jsonWriter.value(value)
        }

        override fun read(jsonReader: JsonReader): String {
            val token = jsonReader.peek()
            if (token == JsonToken.NULL) {
                jsonReader.nextNull()
                return ""
            }
            return jsonReader.nextString()
        }
    }

    /**
     * 默认Adapter定义--double
     * */
    class DoubleDefaultAdapter : TypeAdapter<Double>() {

        override fun write(jsonWriter: JsonWriter, value: Double?) {
            jsonWriter.value(value as Number?)
        }

        override fun read(jsonReader: JsonReader): Double {
            val token = jsonReader.peek()
            if (token == JsonToken.NULL) {
                jsonReader.nextNull()
                return 0.0
            }
            // Only a NUMBER token is parsed; a string, boolean, object or array is skipped whole
            // and read as 0.0.
            if (token == JsonToken.NUMBER) {
                return jsonReader.nextDouble()
            }
            jsonReader.skipValue()
            return 0.0
        }
    }

    /**
     * 默认Adapter定义--boolean
     * */
    class BooleanDefaultAdapter : TypeAdapter<Boolean>() {

        override fun write(jsonWriter: JsonWriter, value: Boolean) {
            // Booleans are written as 1 or 0, matching what read accepts.
            jsonWriter.value((if(value) 1 else 0) as Number)
        }

        override fun read(jsonReader: JsonReader): Boolean {
            try {
                val token = jsonReader.peek()
                if (token == JsonToken.NULL) {
                    jsonReader.nextNull()
                    return false
                }
                return if (token == JsonToken.NUMBER) { //判断解决是否为decimal类型
                    // The number's literal text is compared, so 1 reads as true while 1.0 and 2
                    // read as false.
                    return "1" == jsonReader.nextString()
                } else if (token == JsonToken.BOOLEAN) jsonReader.nextBoolean() else { jsonReader.skipValue(); false }
            } catch (ex : Exception) {
                ex.printStackTrace()
            }
            // Reached only after an exception, which is printed and read as false.
            return false
        }

    }

    class NumberDefaultAdapter : TypeAdapter<Number>() {
        override fun write(jsonWriter: JsonWriter, value: Number?) {
            jsonWriter.value(value)
        }

        override fun read(jsonReader: JsonReader): Number? {
            try {
                // Every value is read as a double; when the read fails, the error is printed and
                // null is returned.
                return jsonReader.nextDouble()
            } catch (ex : Exception) {
                ex.printStackTrace()
            }
            return null
        }
    }

    class BooleanSerializer : JsonSerializer<Boolean>, JsonDeserializer<Boolean> {
        override fun serialize(src: Boolean?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
            return JsonPrimitive(if(src == true) 1 else 0)
        }

        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Boolean {
            // Works on the element's string form, so both JSON 1 and "1" match; a null element
            // reads as false.
            val asString = json?.asString ?: return false
            return when {
                asString == "1" -> true
                // "true" matches in any letter case, and every other string, including "0", reads
                // as false.
                asString.lowercase(Locale.getDefault()) == "true" -> true
                else -> false
            }
        }

    }

    companion object {
        init
        {
            try {
                // Runs once when ApiAdapterFactory is first initialized and makes JsonReader's
                // private buffer field accessible by reflection; if the field does not exist, the
                // error is printed and ignored.
                JsonReader::class.java.getDeclaredField("buffer").isAccessible = true
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            }
        }
    }

}
