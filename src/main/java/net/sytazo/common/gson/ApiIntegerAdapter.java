/*
 * Gson adapter that writes Integers as JSON strings and reads them back, passing JSON null through
 * in both directions.
 */
package net.sytazo.common.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ApiIntegerAdapter extends TypeAdapter<Integer> {
    @Override
    public void write(JsonWriter out, Integer value) throws IOException {
        if (value != null) {
            out.value(String.valueOf(value));
        } else {
            out.nullValue();
        }
    }

    @Override
    public Integer read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // JsonReader.nextInt also accepts a quoted number such as "42", which is the form write
        // produces.
        return in.nextInt();
    }
}
