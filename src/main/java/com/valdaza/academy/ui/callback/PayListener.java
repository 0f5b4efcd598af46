/*
 * Two no-argument callbacks, pay and onPaySuccess, for an implementer to receive.
 */
package com.valdaza.academy.ui.callback;

public interface PayListener {
    void pay();
    void onPaySuccess();
}
