/*
 * Gson adapter that writes booleans as the strings "1" and "0" and reads them back leniently. A
 * JSON boolean is taken as is, and any other value counts as true unless its text is exactly "0".
 */
package net.sytazo.common.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ApiBooleanAdapter implements JsonSerializer<Boolean>, JsonDeserializer<Boolean> {
    @Override
    public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Boolean result = false;
        if (null == json) {
            return false;
        }
        try {
            if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isBoolean()) {
                result = json.getAsBoolean();
            } else {
                // Non-boolean input is compared as text, so "0" or the number 0 gives false, while
                // "1", "false" or "" all give true; non-primitives are compared by their JSON
                // form.
                result = !(json.isJsonPrimitive() ? json.getAsString() : String.valueOf(json)).equals("0");
            }
        } catch (Exception ignored) {
            // Any failure while reading gives null, not false.
            result = null;
        }
        return result;
    }

    @Override
    public JsonElement serialize(Boolean value, Type typeOfSrc, JsonSerializationContext context) {
        // A null Boolean is written as an empty string rather than as JSON null.
        String valueString = "";

        if (value != null) {
            valueString = value ? "1" : "0";
        }

        String finalValueString = valueString;
        return new JsonPrimitive(finalValueString);
    }
}
