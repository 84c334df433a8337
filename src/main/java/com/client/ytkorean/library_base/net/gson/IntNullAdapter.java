/*
 * Reads JSON numbers loosely as Gson Number values. A string token becomes 0, a JSON null stays
 * null, and a number that cannot be read as an int also becomes 0. Writing hands the value
 * straight to the JsonWriter.
 */
package com.client.ytkorean.library_base.net.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class IntNullAdapter extends TypeAdapter<Number> {

    @Override
    public void write(JsonWriter out, Number value) throws IOException {
        out.value(value);
    }
    @Override
    public Number read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.STRING) {
            in.skipValue();
            return 0;
        }
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // nextInt throws NumberFormatException for values such as 3.5 or numbers beyond int range,
        // and it leaves that value unread. Calling nextString then consumes it so the reader moves
        // past it.
        try {
            return in.nextInt();
        } catch (NumberFormatException e) {
            in.nextString();
            return 0;
        }
    }
}
