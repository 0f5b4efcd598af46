package com.valdaza.academy.ui.callback;

public interface Reloadable {
    void reload();
}
