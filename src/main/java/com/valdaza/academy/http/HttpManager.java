/*
 * Runs file downloads through one shared OkHttpClient. Each request executes on an RxJava io
 * thread and its whole body is read into memory there. The result, or any error, reaches a
 * CallbackObserver wrapping the caller's callback on the Android main thread.
 */
package com.valdaza.academy.http;

import com.valdaza.academy.http.download.CallbackObserver;
import com.valdaza.academy.http.download.DownLoadCallback;
import com.valdaza.academy.http.interceptor.ProgressInterceptor;

import java.io.IOException;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * 文件下载: 进度由 ProgressInterceptor 发到 rx.EventBus, 下载完的内容交给回调的 onSuccess
 */
public class HttpManager {

    /**
     * Built once per instance, so every download passes through the ProgressInterceptor.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new ProgressInterceptor())
            .build();

    private HttpManager() {
    }

    public static HttpManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * INSTANCE is created when the holder class is first initialised, on the first getInstance
     * call, and only once even if first calls run concurrently.
     */
    private static final class Holder {
        private static final HttpManager INSTANCE = new HttpManager();
    }

    public void download(final String url, DownLoadCallback callback) {
        Observable.fromCallable(new Callable<ResponseBody>() {
            @Override
            public ResponseBody call() throws Exception {
                Response response = client.newCall(new Request.Builder().url(url).build()).execute();
                ResponseBody body = response.body();
                try {
                    // A non-2xx status becomes an IOException and reaches the callback as an
                    // error; the finally block still closes the body.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // Read here on the io thread (the progress events come from this read); the
                    // callback's saveFile writes the bytes on the main thread.
                    Buffer buffer = new Buffer();
                    body.source().readAll(buffer);
                    // The buffered copy outlives the closed network body, and its declared length
                    // is the number of bytes actually read.
                    return ResponseBody.create(body.contentType(), buffer.size(), buffer);
                } finally {
                    body.close();
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<ResponseBody>(callback));
    }
}
