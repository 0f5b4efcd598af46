/*
 * Detail levels for logging; LoggingInterceptor does no logging at NONE.
 */
package com.valdaza.academy.http.interceptor.logging;

/**
 * 拦截器的等级
 */
public enum Level {
    NONE,
    BASIC,
    HEADERS,
    BODY
}
