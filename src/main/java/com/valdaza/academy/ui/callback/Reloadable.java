package com.valdaza.academy.ui.callback;

public interface Reloadable {
    void pay();
    void onPaySuccess();
}
