package com.valdaza.academy.wechat.callback;

/**
 * Code 1 comes from the readiness check, 2 from the parameter checks, and 3 from result code -1.
 */
public interface PayCallback {

    /**
     * The payment succeeds
     */
    void onSuccess();


    /**
     * A payment error
     * @param code int
     *             1: WeChat not installed or not supporting payment
     *             2: illegal payment parameters
     *             3: other error
     */
    void onError(int code);


    /**
     * Canceling a payment
     */
    void onCancel();
}
