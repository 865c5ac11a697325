/*
 * Reads and writes any Number as JSON text, keeping the digits unparsed on read.
 */
package net.sytazo.yuyueling.common;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.LazilyParsedNumber;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ApiNumberAdapter<T extends Number> extends TypeAdapter<T> {
    public ApiNumberAdapter() {
    }

    @Override
    public void write(final JsonWriter out, final T value) throws IOException {
        if (value != null) {
            // Numbers go out as strings; null is written as a JSON null.
            out.value(String.valueOf(value));
        } else {
            out.nullValue();
        }
    }

    @Override
    public T read(final JsonReader in) throws IOException {
        // nextString accepts a number or a string token and returns its raw text, so 12.50 stays
        // "12.50"; a JSON null token makes it throw, and empty text gives null.
        String info = in.nextString();
        if(info != null && !info.isEmpty()){
            return (T) new LazilyParsedNumber(info);
        }
        return null;
    }
}
