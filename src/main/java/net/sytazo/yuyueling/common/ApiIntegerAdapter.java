package net.sytazo.yuyueling.common;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ApiIntegerAdapter extends TypeAdapter<Integer> {
    public ApiIntegerAdapter() {
    }

    @Override
    public void write(final JsonWriter out, final Integer value) throws IOException {
        if (value != null) {
            // Written as a JSON string, e.g. 5 becomes "5"; null is written as a JSON null.
            out.value(String.valueOf(value.intValue()));
        } else {
            out.nullValue();
        }
    }

    @Override
    public Integer read(final JsonReader in) throws IOException {
        // nextInt accepts numbers and numeric strings; a JSON null gives null.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        int value = in.nextInt();
        return Integer.valueOf(value);
    }
}
