/*
 * Keeps login state in the local user table, where any stored row counts as logged in. A 401
 * status or a "4004" result code becomes a login prompt shown on the application's current
 * activity. Confirming that prompt opens LoginActivity and closes the page that hosted it.
 */
package com.valdaza.academy.utils;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;

import com.valdaza.academy.IcsApplication;
import com.valdaza.academy.db.DatabaseManager;
import com.valdaza.academy.db.UserProfile;
import com.valdaza.academy.ui.activity.LoginActivity;
import com.valdaza.academy.ui.dialog.MessageDialog;

import java.util.List;

public class LoginUtils {
    public static UserProfile getCurrentUser() {
        List<UserProfile> list = DatabaseManager.getInstance().getUserDao().loadAll();
        if (list == null || list.isEmpty()) {
            return null;
        }
        // Only the first stored row is used, and any further rows are ignored.
        return list.get(0);
    }

    /**
     * 根据响应码判断是否需要登录
     *
     * @param statusCode 响应码
     */
    public static void handleStatusCode(int statusCode) {
        if (statusCode == 401) {
            showLoginPrompt();
        }
    }

    /**
     * 依据服务器返回的错误码判断是否需要登录
     *
     * @param resultCode 服务器返回的错误码
     */
    public static void handleResultCode(String resultCode) {
        if (resultCode.equals("4004")) {
            showLoginPrompt();
        }
    }

    /**
     * 显示对话框提示用户登录
     *
     * @param message  提示语
     * @param activity 宿主页面
     */
    public static void showLoginDialog(String message, final FragmentActivity activity) {
        new MessageDialog.Builder(activity)
                .setMessage(message)
                .setConfirmText("确定")
                .setCancelText("取消")
                .setListener(new MessageDialog.ButtonListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        LoginActivity.start(activity, "", false);
                        // The host page is finished after LoginActivity is started, so it is
                        // removed from the back stack.
                        activity.finish();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                    }
                })
                .show();
    }

    /**
     * 判断是否已登录
     *
     * @return true已登录,false未登录
     */
    public static boolean isLoggedIn() {
        return getCurrentUser() != null;
    }

    /**
     * 显示登录提示
     */
    private static void showLoginPrompt() {
        Activity activity = ((IcsApplication) AppContext.getContext()).getCurrentActivity();
        // The message depends on whether a user row exists: none gives the not-yet-logged-in text,
        // and one gives the login-expired text. The current activity is cast to FragmentActivity
        // for the dialog builder.
        LoginUtils.showLoginDialog(getCurrentUser() == null ? "还没登录，去登陆?" : "登录已过期,重新登录?", (FragmentActivity) activity);
    }
}
