/*
 * A Gson TypeAdapter that stores an enum as a JSON string through two caller-supplied functions,
 * one for each direction. JSON null maps to Java null in both directions without calling either
 * function.
 */
package com.netflix.mediaclient.util;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.function.Function;

public class EnumTypeAdapter<T extends Enum<T>>
extends TypeAdapter<T> {
    private final Function<T, String> toStringFunction;
    private final Function<String, T> fromStringFunction;

    public EnumTypeAdapter(Function<T, String> toStringFunction, Function<String, T> fromStringFunction) {
        this.toStringFunction = toStringFunction;
        this.fromStringFunction = fromStringFunction;
    }

    @Override
    public T read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        // nextString also accepts a number token and throws for any other kind of token, such as
        // an object or an array.
        return this.fromStringFunction.apply(jsonReader.nextString());
    }

    @Override
    public void write(JsonWriter jsonWriter, T value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
        } else {
            jsonWriter.value(this.toStringFunction.apply(value));
        }
    }
}
