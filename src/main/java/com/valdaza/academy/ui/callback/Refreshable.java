package com.valdaza.academy.ui.callback;

public interface Refreshable {
    void onLogoutSuccess();
}
