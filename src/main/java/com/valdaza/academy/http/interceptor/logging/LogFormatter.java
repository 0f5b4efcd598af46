/*
 * Builds the text for LoggingInterceptor's request and response logs. It sends that text to the
 * builder's HttpLogger or, when none is set, to LogPrinter, with the builder's priority and its
 * request or response tag. Each entry starts with a request or response line, followed by headers
 * and body as the builder's Level allows.
 */
package com.valdaza.academy.http.interceptor.logging;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;
import okio.Buffer;

/**
 * 请求/响应日志的格式化与输出. BASIC: 请求行和内容; HEADERS: 请求行和头; BODY: 全部
 */
class LogFormatter {

    /**
     * Reads and pretty-prints the request body into the log; logRequest below is the variant that
     * only notes that a body exists.
     */
    static void logRequestBody(LoggingInterceptor.Builder builder, Request request) {
        StringBuilder text = requestLines(builder, request);
        if (showBody(builder)) {
            text.append("\nBody: ").append(formatBody(bodyToString(request)));
        }
        print(builder, true, text.toString());
    }

    static void logRequest(LoggingInterceptor.Builder builder, Request request) {
        StringBuilder text = requestLines(builder, request);
        if (showBody(builder) && request.body() != null) {
            text.append("\nBody: (omitted)");
        }
        print(builder, true, text.toString());
    }

    /**
     * JSON 排版后返回 (供日志使用, 同时作为新的响应内容); 其他内容或无法解析时原样返回
     */
    static String formatBody(String body) {
        // Only text that starts with { or [ after trimming is parsed; anything else is returned
        // exactly as given.
        String trimmed = body.trim();
        if (!trimmed.startsWith("{") && !trimmed.startsWith("[")) {
            return body;
        }
        try {
            // serializeNulls keeps null members in the output, and disableHtmlEscaping leaves
            // characters such as < and & as they are.
            return new GsonBuilder().setPrettyPrinting().serializeNulls().disableHtmlEscaping().create()
                    .toJson(new JsonParser().parse(trimmed));
        } catch (RuntimeException e) {
            // Malformed JSON makes Gson throw a RuntimeException, so the original text is kept.
            return body;
        }
    }

    static void logResponseWithBody(LoggingInterceptor.Builder builder, long tookMs, boolean isSuccessful,
                                    int code, String headers, String body, List<String> segments) {
        StringBuilder text = responseLines(builder, tookMs, isSuccessful, code, headers, segments);
        if (showBody(builder)) {
            text.append("\nBody: ").append(body);
        }
        print(builder, false, text.toString());
    }

    static void logResponse(LoggingInterceptor.Builder builder, long tookMs, boolean isSuccessful,
                            int code, String headers, List<String> segments) {
        print(builder, false, responseLines(builder, tookMs, isSuccessful, code, headers, segments).toString());
    }

    private static StringBuilder requestLines(LoggingInterceptor.Builder builder, Request request) {
        StringBuilder text = new StringBuilder("Request: ").append(request.method()).append(' ').append(request.url());
        if (builder.getLevel() == Level.HEADERS || builder.getLevel() == Level.BODY) {
            text.append("\nHeaders: ").append(request.headers());
        }
        return text;
    }

    private static StringBuilder responseLines(LoggingInterceptor.Builder builder, long tookMs, boolean isSuccessful,
                                               int code, String headers, List<String> segments) {
        // Example: segments ["api", "user"], code 200, successful and 35 ms give "Response:
        // /api/user - 200 OK in 35ms".
        StringBuilder text = new StringBuilder("Response: /").append(TextUtils.join("/", segments))
                .append(" - ").append(code).append(isSuccessful ? " OK" : " FAILED")
                .append(" in ").append(tookMs).append("ms");
        if (builder.getLevel() == Level.HEADERS || builder.getLevel() == Level.BODY) {
            text.append("\nHeaders: ").append(headers);
        }
        return text;
    }

    private static boolean showBody(LoggingInterceptor.Builder builder) {
        // Body text is added for BASIC and BODY, but not for HEADERS.
        return builder.getLevel() == Level.BASIC || builder.getLevel() == Level.BODY;
    }

    private static String bodyToString(Request request) {
        try {
            Buffer buffer = new Buffer();
            // Writes the body into an in-memory buffer and decodes it as UTF-8; an IOException
            // yields an empty string so the entry is still printed.
            request.newBuilder().build().body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            return "";
        }
    }

    private static void print(LoggingInterceptor.Builder builder, boolean isRequest, String text) {
        HttpLogger logger = builder.getLogger();
        if (logger != null) {
            logger.log(builder.getPriority(), builder.getTag(isRequest), text);
        } else {
            LogPrinter.log(builder.getPriority(), builder.getTag(isRequest), text);
        }
    }
}
