package com.client.ytkorean.library_base.net;

/**
 * Base URLs of the app's services. Every one of them is the backend named by the system property
 * "backend.url" (default http://127.0.0.1:18080/, the local backend replacement); the services add
 * their own "api/..." paths to it.
 */
public class BaseHttpUrl {

    public static final String BACKEND = backendUrl();

    /**
     * Reads the setting once; a missing trailing slash is added, since Retrofit needs it.
     */
    public static String backendUrl() {
        String url = System.getProperty("backend.url", "http://127.0.0.1:18080/");
        return url.endsWith("/") ? url : url + "/";
    }

    public static class BaseURL {
        public static final String DEFAULT = BACKEND;
        public static final String DEFAULT_URL = BACKEND;
        public static final String BASE_URL = BACKEND;
        public static final String API_URL = BACKEND;
    }
}
