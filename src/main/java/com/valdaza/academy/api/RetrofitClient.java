/*
 * Holds one OkHttpClient with header, logging, login-token and cache interceptors. It hands out
 * Retrofit service proxies built on that client, with Gson conversion and RxJava2 call adapters.
 * baseUrl is a public static that can change at runtime, and retrofit() rebuilds the Retrofit
 * instance when it differs from the url last built with. Services created afterwards use the new
 * root, while proxies made earlier keep the old one.
 */
package com.valdaza.academy.api;

import com.valdaza.academy.config.ApiConfig;
import com.valdaza.academy.http.interceptor.CacheInterceptor;
import com.valdaza.academy.http.interceptor.HeaderInterceptor;
import com.valdaza.academy.http.interceptor.LoginTokenInterceptor;
import com.valdaza.academy.http.interceptor.logging.Level;
import com.valdaza.academy.http.interceptor.logging.LoggingInterceptor;
import com.valdaza.academy.utils.AppContext;
import com.valdaza.academy.utils.PreferenceUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求客户端: 所有接口共用一个 OkHttpClient, Retrofit 按当前 baseUrl 创建
 */
public class RetrofitClient {

    /**
     * 接口根地址 (以 "/" 结尾): 启动时取设置 BASE_URL, 开发设置页修改后下一次 createService 即生效
     */
    public static String baseUrl = PreferenceUtils.getString("BASE_URL", "http://api.school.example/app/");

    /**
     * Built once and shared by every Retrofit instance this class creates, so the interceptors and
     * connection pool stay the same across baseUrl changes.
     */
    private final OkHttpClient okHttpClient;

    private Retrofit retrofit;

    private String retrofitBaseUrl;

    private RetrofitClient() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // CacheInterceptor runs without an OkHttp Cache: responses are never reused (lists must
        // show changes at once) and offline requests fail at once.
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor(headers))
                .addInterceptor(new LoggingInterceptor.Builder().setLogBody(true).setLevel(Level.BASIC).build())
                .addInterceptor(new LoginTokenInterceptor())
                .addInterceptor(new CacheInterceptor(AppContext.getContext()))
                .build();
    }

    /**
     * Calls ApiConfig.update on every call, so the captcha prefix follows baseUrl even though the
     * instance is created only once.
     */
    public static RetrofitClient getInstance() {
        ApiConfig.update(baseUrl);
        return Holder.INSTANCE;
    }

    /**
     * Holder idiom: class initialization builds INSTANCE lazily on first use and only once, even
     * when first calls come from several threads at once.
     */
    private static final class Holder {
        private static final RetrofitClient INSTANCE = new RetrofitClient();
    }

    public <T> T createService(Class<T> service) {
        return retrofit().create(service);
    }

    /**
     * synchronized so that concurrent callers don't both rebuild and overwrite the cached
     * Retrofit. baseUrl is read once into url, so the check and the build use the same value.
     * Retrofit rejects a base url that does not end in "/".
     */
    private synchronized Retrofit retrofit() {
        String url = baseUrl;
        // If baseUrl changes from A to B, the next call sees B differ from retrofitBaseUrl and
        // rebuilds; later calls reuse that instance.
        if (retrofit == null || !url.equals(retrofitBaseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofitBaseUrl = url;
        }
        return retrofit;
    }
}
