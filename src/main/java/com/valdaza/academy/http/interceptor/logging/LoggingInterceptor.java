/*
 * OkHttp interceptor that can add configured headers to each request and logs requests and
 * responses through LogFormatter. The Builder collects priority, level, tags, headers and a body
 * flag; build() hands the Builder itself to the interceptor, which reads level, tags and headers
 * from it on every call. Text-like bodies (json, xml, plain, html) are logged in full, with the
 * response body read into memory and replaced; other bodies are logged without their content.
 */
package com.valdaza.academy.http.interceptor.logging;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LoggingInterceptor implements Interceptor {

    public static class Builder {
        /**
         * Used whenever the request or response tag is null or empty.
         */
        private static String DEFAULT_TAG = "LoggingI";
        private int priority = Log.INFO;
        private boolean logBody;
        private Level level = Level.BASIC;
        private String requestTag;
        private String responseTag;
        /**
         * Accumulates the extra headers; buildHeaders makes a fresh Headers snapshot on each call.
         */
        private Headers.Builder headers = new Headers.Builder();
        private HttpLogger logger;

        int getPriority() {
            return this.priority;
        }

        public Builder setPriority(final int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        public Builder setRequestTag(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Builder addHeader(String name, String value) {
            // set replaces any earlier value for the same name, so the last addHeader call for a
            // name wins.
            this.headers.set(name, value);
            return this;
        }

        String getTag(boolean isRequest) {
            if (isRequest) {
                return TextUtils.isEmpty(requestTag) ? DEFAULT_TAG : requestTag;
            }
            return TextUtils.isEmpty(responseTag) ? DEFAULT_TAG : responseTag;
        }

        Level getLevel() {
            return level;
        }

        public Builder setResponseTag(String tag) {
            this.responseTag = tag;
            return this;
        }

        public Builder setLogBody(boolean logBody) {
            this.logBody = logBody;
            return this;
        }

        Headers buildHeaders() {
            return this.headers.build();
        }

        HttpLogger getLogger() {
            return logger;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }

    private Builder builder;

    private boolean logBody;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
        // logBody is copied at build time, so calling setLogBody on the builder afterwards has no
        // effect, while level, tags and headers are still read live from the builder.
        logBody = builder.logBody;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // The request is rebuilt only when extra headers were configured. Its headers are replaced
        // by the configured set, then each original name is added back through requestBuilder.
        if (builder.buildHeaders().size() > 0) {
            Headers headers = request.headers();

            Set<String> names = headers.names();
            Iterator<String> iterator = names.iterator();

            // The configured headers and the request's own headers are both sent, so a name
            // present in both is sent twice.
            Request.Builder requestBuilder = request.newBuilder();
            requestBuilder.headers(builder.buildHeaders());


            String name;

            while (iterator.hasNext()) {
                name = iterator.next();
                // headers.get returns the last value for a name, so a header with several values
                // is added back only once.
                requestBuilder.addHeader(name, headers.get(name));
            }

            request = requestBuilder.build();
        }

        // Without logBody, or at Level.NONE, the request goes out with no logging and no timing.
        if (logBody && builder.getLevel() != Level.NONE) {

            MediaType contentType = null;
            if (request.body() != null) {
                contentType = request.body().contentType();
            }
            String subtype = null;
            if (contentType != null) {
                subtype = contentType.subtype();
            }

            // Matches on the media subtype, so "application/json" gives "json" and "text/html"
            // gives "html"; a request without a body or content type takes the plain request path.
            if ((subtype != null) && (subtype.contains("json") || subtype.contains("xml") || subtype.contains("plain") || subtype.contains("html"))) {
                LogFormatter.logRequestBody(builder, request);
            } else {
                LogFormatter.logRequest(builder, request);
            }


            // The elapsed time covers only chain.proceed, which includes the network exchange and
            // any later interceptors.
            long startNs = System.nanoTime();
            Response response = chain.proceed(request);
            List<String> segmentList = request.url().encodedPathSegments();
            long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

            String responseHeaders = response.headers().toString();
            int code = response.code();
            boolean isSuccessful = response.isSuccessful();

            // 读取服务器返回的结果
            ResponseBody responseBody = response.body();
            MediaType mediaType = responseBody.contentType();

            String responseSubtype = null;
            if (mediaType != null) {
                responseSubtype = mediaType.subtype();
            }

            if ((responseSubtype != null) && (responseSubtype.contains("json") || responseSubtype.contains("xml") || responseSubtype.contains("plain") || responseSubtype.contains("html"))) {
                // string() reads the whole body and closes it, which is why a new body is built
                // below before returning.
                String resp = responseBody.string();

                // 处理json文本
                resp = LogFormatter.formatBody(resp);
                // The formatted text is what is logged, and it is also what is put back into the
                // response.
                LogFormatter.logResponseWithBody(builder, tookMs, isSuccessful, code, responseHeaders, resp, segmentList);

                // Rebuilding the body from the already-read text lets callers read the response
                // again after it was consumed for logging.
                responseBody = ResponseBody.create(mediaType, resp);
                response = response.newBuilder().body(responseBody).build();

                return response;
            }

            // Non-text responses are logged without content and their body is left unread, so
            // large downloads keep streaming.
            LogFormatter.logResponse(builder, tookMs, isSuccessful, code, responseHeaders, segmentList);

            return response;
        }

        return chain.proceed(request);
    }

}
