/*
 * Maps Boolean values to and from a numeric text form: true and false serialize as the strings "1"
 * and "0", and on reading any element whose text is not "0" counts as true.
 */
package net.sytazo.yuyueling.common;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ApiBooleanAdapter implements JsonSerializer<Boolean>, JsonDeserializer<Boolean> {
    public ApiBooleanAdapter() {
    }

    @Override
    public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null) {
            return null;
        }
        try {
            // A JSON boolean is read as is; otherwise compares the primitive's string value, so 0
            // and "0" in quotes read false and 2 reads true.
            if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isBoolean()) {
                return json.getAsBoolean();
            }
            return !(json.isJsonPrimitive() ? json.getAsString() : json.toString()).equals("0");
        } catch (Exception e) {
            // Any failure while reading yields null instead of an exception.
            return null;
        }
    }

    @Override
    public JsonElement serialize(final Boolean src, final Type typeOfSrc, final JsonSerializationContext context) {
        // A null Boolean is written as an empty string rather than as JSON null.
        String value = "";
        if (src != null) {
            value = src ? "1" : "0";
        }
        return new JsonPrimitive(value);
    }
}
