package com.client.ytkorean.library_base.net.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public class IntNullAdapter extends TypeAdapter<Number> {

    @Override
    public void write(JsonWriter out, Number value) {
        out.value(value);
    }
    @Override
    public Number read(JsonReader in) {
        if (in.peek() == JsonToken.STRING) {
            in.I();
            return 0;
        }
        // The STRING check comes first, so only a literal JSON null maps to null.
        if (in.peek() == JsonToken.NULL) {
            in.D();
            return null;
        }
        try {
            Number number = in.A();
            return number;
        } catch (NumberFormatException e) {
            in.E();
            return 0;
        }
    }
}
