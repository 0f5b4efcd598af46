/*
 * Receives the user profile once a WeChat login finishes successfully.
 */
package com.valdaza.academy.wechat.callback;

import com.valdaza.academy.db.UserProfile;

public interface WechatLoginCallback {

    void onWechatLoginSuccess(UserProfile user);

}
