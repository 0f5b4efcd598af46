/*
 * Generic response envelope pairing a status code, message, count and success flag with a typed
 * data payload.
 */
package com.valdaza.academy.entity.protocol;

import lombok.Data;

@Data
public class BaseResponse<T> {

    private String code;
    private String message;
    private int count;
    private boolean success;
    protected T data;
}
