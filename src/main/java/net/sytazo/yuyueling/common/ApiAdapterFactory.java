/*
 * Lets Gson read and write enums that implement IEnum. The factory hands out an EnumTypeAdapter
 * only for enum types that also implement IEnum, and returns null for every other type so Gson
 * falls through to its other adapters. The adapter writes a value as its toString text and reads
 * an integer code back by calling the enum's own public valueOf(Integer) through reflection.
 */
package net.sytazo.yuyueling.common;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.sytazo.yuyueling.base.enums.IEnum;

public class ApiAdapterFactory implements TypeAdapterFactory {

    private static Field JsonReaderBufferFiled = null;
    static {
        try {
            JsonReaderBufferFiled = JsonReader.class.getDeclaredField("buffer");
            JsonReaderBufferFiled.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    public ApiAdapterFactory() {
    }

    @Override
    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
        final Class<? super T> rawType = type.getRawType();
        // Both checks are needed: a plain enum without IEnum, or an IEnum class that is not an
        // enum, gets no adapter here.
        if (rawType.isEnum() && IEnum.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) new EnumTypeAdapter(rawType);
        }
        return null;
    }


    public static class EnumTypeAdapter<T> extends TypeAdapter<T> {
        private final Class<?> typeClass;

        public EnumTypeAdapter(Class<?> cls) {
            this.typeClass = cls;
        }

        @Override
        public void write(JsonWriter out, T value) throws IOException {
            // String.valueOf gives the toString text; an empty text is written as JSON null, the
            // same as a null value.
            String info = String.valueOf(value);
            if (value != null && !TextUtils.isEmpty(info)) {
                out.value(info);
            }else {
                out.nullValue();
            }
        }

        @SuppressWarnings("all")
        @Override
        public T read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            if (in.hasNext()) {
                try {
                    int value = in.nextInt();
                    // getMethod finds only a public valueOf whose parameter is Integer, not the
                    // built-in valueOf(String), so the enum must declare one.
                    Method method = this.typeClass.getMethod("valueOf", Integer.class);
                    // The call is made on the first constant, so the enum needs at least one; the
                    // int is boxed to match the Integer parameter.
                    return (T) method.invoke(this.typeClass.getEnumConstants()[0], value);
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                    // Only reflection failures are caught and give null; a non-numeric token makes
                    // nextInt throw past this block.
                    e.printStackTrace();
                }
            }
            return null;
        }
    }

}
