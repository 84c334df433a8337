/*
 * Sends a Bean through a Retrofit interface built with MyGsonConverterFactory to a JDK HttpServer
 * on a loopback port. The server records the request's body and Content-Type and answers with the
 * JSON the test has put in answer. setUp makes a new server, Gson and Api before each test, and
 * tearDown stops the server. Each test sets answer, makes one synchronous call, then checks the
 * JSON sent and the Bean read back.
 */
package com.client.ytkorean.library_base.net.gson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * A Retrofit call through OkHttp to a local server: the body goes out as JSON and the answer's
 * empty and null numbers come back through IntNullAdapter and FloatNullAdapter.
 */
@RunWith(RobolectricTestRunner.class)
public class MyGsonConverterFactoryTest {
    private HttpServer server;
    private String answer;
    private String received;
    private String receivedType;
    private Api api;

    /**
     * Each number comes as a primitive and a boxed field, so both registrations of each adapter
     * are exercised.
     */
    public static class Bean {
        public int count;
        public Integer total;
        public float score;
        public Float rate;
        public String msg;
    }

    interface Api {
        @POST("api/echo")
        Call<Bean> send(@Body Bean bean);
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port; the base URL below reads it back from the
        // bound address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/echo", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                received = bytes.toString("UTF-8");
            }
            receivedType = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, not the string length; the two differ for any
            // non-ASCII answer.
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // Gson picks an adapter by exact type, so int and Integer, and float and Float, each need
        // their own registration.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(int.class, new IntNullAdapter())
                .registerTypeAdapter(Integer.class, new IntNullAdapter())
                .registerTypeAdapter(float.class, new FloatNullAdapter())
                .registerTypeAdapter(Float.class, new FloatNullAdapter())
                .create();
        // Retrofit needs the base URL to end in a slash; the relative path api/echo then resolves
        // to the server's context.
        api = new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/")
                .client(new OkHttpClient())
                .addConverterFactory(new MyGsonConverterFactory(gson))
                .build()
                .create(Api.class);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void roundTripReadsEmptyAndNullNumbers() throws Exception {
        answer = "{\"count\":\"\",\"total\":null,\"score\":\"\",\"rate\":null,\"msg\":\"success\"}";
        Bean bean = new Bean();
        bean.count = 3;
        bean.msg = "好";

        Response<Bean> response = api.send(bean).execute();

        // total and rate are null on the Bean and absent from the JSON sent, while the unset float
        // score goes out as 0.0.
        assertEquals("{\"count\":3,\"score\":0.0,\"msg\":\"好\"}", received);
        assertEquals("application/json; charset=UTF-8", receivedType);
        Bean result = response.body();
        assertEquals(0, result.count);
        assertNull(result.total);
        assertEquals(0f, result.score, 0f);
        assertNull(result.rate);
        assertEquals("success", result.msg);
    }

    @Test
    public void roundTripReadsPlainNumbers() throws Exception {
        answer = "{\"count\":7,\"total\":12,\"score\":0.1234567891,\"msg\":\"success\"}";

        Bean result = api.send(new Bean()).execute().body();

        assertEquals(7, result.count);
        assertEquals(Integer.valueOf(12), result.total);
        // 0.1234567891 has no exact float; it rounds to 0.12345679f, and the zero delta demands
        // exactly that value.
        assertEquals(0.12345679f, result.score, 0f);
    }
}
