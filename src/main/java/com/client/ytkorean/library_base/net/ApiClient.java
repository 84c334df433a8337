/*
 * Lazily builds and caches the HTTP stack. getClient creates one shared OkHttpClient on its first
 * call, and getRetrofit builds one Retrofit per base URL on top of that client, with a customized
 * Gson and RxJava2 call adapters. Both methods are synchronized on the class, so two threads
 * making a first call at the same time cannot build two instances.
 */
package com.client.ytkorean.library_base.net;

import android.text.TextUtils;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.net.gson.FloatNullAdapter;
import com.client.ytkorean.library_base.net.gson.IntNullAdapter;
import com.client.ytkorean.library_base.net.gson.MyGsonConverterFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * One Retrofit per base URL, all on one OkHttp client. Each request carries the login token
 * (BaseApplication.token, set by the login screens) in the "token" header, read when the request
 * is sent, so a login or logout takes effect on the next request.
 */
public class ApiClient {

    public static final String TOKEN_HEADER = "token";

    private static final Map<String, Retrofit> retrofits = new HashMap<>();
    private static OkHttpClient client;

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            // Connecting may take up to 15 s, and each read or write may wait up to 30 s.
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        String token = BaseApplication.token;
                        // A null or empty token sends the request unchanged, with no token header
                        // at all.
                        if (!TextUtils.isEmpty(token)) {
                            // header() replaces any token header the request already had instead
                            // of adding a second one.
                            request = request.newBuilder().header(TOKEN_HEADER, token).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
        }
        return client;
    }

    public static synchronized Retrofit getRetrofit(String baseUrl) {
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            // Adapters are registered for both the primitive and the boxed types, because Gson
            // looks them up by exact type and int.class alone would not cover Integer fields.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(int.class, new IntNullAdapter())
                    .registerTypeAdapter(Integer.class, new IntNullAdapter())
                    .registerTypeAdapter(float.class, new FloatNullAdapter())
                    .registerTypeAdapter(Float.class, new FloatNullAdapter())
                    .create();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getClient())
                    .addConverterFactory(new MyGsonConverterFactory(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            // Stored only after a successful build, so later calls with the same URL return this
            // same instance.
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit;
    }
}
