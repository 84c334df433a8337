package com.client.ytkorean.library_base.net;

/**
 * Base URLs of the net school's services, on the same backend as {@link BaseHttpUrl} (the
 * "backend.url" setting).
 */
public class NetSchoolHttpUrl {

    public static class BaseURL {
        public static final String DEFAULT = BaseHttpUrl.BACKEND;
        public static final String BASE_URL = BaseHttpUrl.BACKEND;
        public static final String API_URL = BaseHttpUrl.BACKEND;
        public static final String HOST = BaseHttpUrl.BACKEND;
        public static final String NET_SCHOOL = BaseHttpUrl.BACKEND;
        public static final String NET_SCHOOL_URL = BaseHttpUrl.BACKEND;
        public static final String url = BaseHttpUrl.BACKEND;
    }
}
