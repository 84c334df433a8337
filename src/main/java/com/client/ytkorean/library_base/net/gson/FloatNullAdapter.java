package com.client.ytkorean.library_base.net.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

public class FloatNullAdapter extends TypeAdapter<Float> {

    @Override
    public void write(JsonWriter out, Float value) throws IOException {
        out.value(value);
    }

    /**
     * A NULL token yields null. A STRING token yields 0 instead of a parse. Any other token is read
     * through BigDecimal, then narrowed to float.
     */
    @Override
    public Float read(JsonReader in) throws IOException {
        if(in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        if(in.peek() == JsonToken.STRING) {
            in.skipValue();
            return 0f;
        } else {
            // Narrowing can lose digits, for example "0.1234567891" becomes about 0.12345679f.
            BigDecimal b = new BigDecimal(in.nextString());
            return b.floatValue();
        }
    }
}
