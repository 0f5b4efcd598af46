/*
 * Rewrites cache headers so OkHttp's response cache can serve content.
 */
package com.valdaza.academy.http.interceptor;

import android.content.Context;

import com.valdaza.academy.http.NetworkUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheInterceptor implements Interceptor {
    private Context context;

    public CacheInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response;
        Request request = chain.request();
        // Online, the response gets max-age=60, so the cache may serve it without revalidation for
        // one minute.
        if (NetworkUtils.isNetworkConnected(context)) {
            response = chain.proceed(request);
            int forMinute = 60;//缓存一分钟
            response = response.newBuilder()
                    .removeHeader("Pragma")
                    .removeHeader("Cache-Control")
                    .header("Cache-Control", "public, max-age=" + forMinute)
                    .build();
        } else {
            // Offline, FORCE_CACHE makes OkHttp answer only from the cache and return a 504 when
            // nothing is stored.
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
            response = chain.proceed(request);
            // 60*60*24*3 is 259200 seconds, accepting cached entries up to three days stale.
            int forDay = 60 * 60 * 24 * 3;//缓存三天
            response = response.newBuilder()
                    .removeHeader("Pragma")
                    .removeHeader("Cache-Control")
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + forDay)
                    .build();
        }
        return response;
    }
}
