/*
 * A Retrofit converter factory built on a caller-supplied Gson. Request bodies are encoded by
 * MyGsonRequestBodyConverter with the Gson adapter for the declared parameter type. Response
 * bodies are decoded by MyGsonResponseBodyConverter, which gets the Gson and the raw target type,
 * so adapters registered on that Gson apply in both directions.
 */
package com.client.ytkorean.library_base.net.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class MyGsonConverterFactory extends Converter.Factory {
    public final Gson gson;
    public MyGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
        return new MyGsonRequestBodyConverter(gson, adapter);
    }
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
        return new MyGsonResponseBodyConverter(gson, type);
    }
}
