/*
 * Gson adapter for Number fields that writes values as JSON strings and reads any number or string
 * token into a lazily parsed number.
 */
package net.sytazo.common.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.LazilyParsedNumber;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ApiNumberAdapter<T extends Number> extends TypeAdapter<T> {
    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if (value != null) {
            out.value(String.valueOf(value));
        } else {
            out.nullValue();
        }
    }

    @Override
    public T read(JsonReader in) throws IOException {
        String value = in.nextString();
        String fallback = "0";

        // An empty string is read as zero, for example "" becomes LazilyParsedNumber("0").
        if (value == null || value.isEmpty()) {
            value = fallback;
        }
        return (T) new LazilyParsedNumber(value);
    }
}
