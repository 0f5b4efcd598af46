/*
 * Picks the message from the failure's type, and the returned Exception keeps the original failure
 * as its cause.
 */
package com.valdaza.academy.http;

import com.google.gson.JsonParseException;
import com.valdaza.academy.utils.LoginUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/**
 * 把请求中的异常转换为可直接提示给用户的异常 (getMessage() 为提示语)
 */
public class ExceptionHandler {

    public static Throwable handleException(Throwable error) {
        String message;
        if (error instanceof HttpException) {
            int code = ((HttpException) error).code();
            // Every HTTP status code also goes to LoginUtils before the message is built.
            LoginUtils.handleStatusCode(code);
            message = "网络错误(" + code + ")";
        } else if (error instanceof JsonParseException) {
            message = "数据解析错误";
        } else if (error instanceof SocketTimeoutException) {
            // SocketTimeoutException is an IOException, so it must be tested before the generic
            // IOException branch.
            message = "网络连接超时";
        } else if (error instanceof IOException) {
            message = "网络连接失败";
        } else {
            message = "未知错误";
        }
        return new Exception(message, error);
    }
}
