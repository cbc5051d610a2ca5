package com.pritania.http;

/**
 * Request paths relative to HttpConfig.BASE_URL.
 */
public class HttpAPI {
    public static final String URL_UPDATE_PHONE = "app/updatePhone";
}
