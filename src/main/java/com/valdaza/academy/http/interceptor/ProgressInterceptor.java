/*
 * Wraps every response body in a ProgressResponseBody, so reading it posts progress events; status
 * and headers pass through unchanged.
 */
package com.valdaza.academy.http.interceptor;

import java.io.IOException;

import com.valdaza.academy.http.download.ProgressResponseBody;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ProgressInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder()
                .body(new ProgressResponseBody(response.body()))
                .build();
    }
}
