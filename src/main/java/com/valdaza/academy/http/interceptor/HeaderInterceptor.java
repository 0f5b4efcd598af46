/*
 * Adds a fixed map of headers to every outgoing request.
 */
package com.valdaza.academy.http.interceptor;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 拦截器
 */
public class HeaderInterceptor implements Interceptor {
    private Map<String, String> headers;

    public HeaderInterceptor(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // A null or empty map sends the request on without added headers.
        if (headers != null && headers.size() > 0) {
            for (String headerKey : headers.keySet()) {
                // addHeader appends rather than replaces, so a header the request already carries
                // keeps its old value beside the new one.
                builder.addHeader(headerKey, headers.get(headerKey)).build();
            }
        }
        return chain.proceed(builder.build());
    }
}
