/*
 * Callback that LogoutDialog calls after it removes the stored user and closes itself.
 */
package com.valdaza.academy.ui.callback;

public interface LogoutListener {
    void onLogoutSuccess();
}
