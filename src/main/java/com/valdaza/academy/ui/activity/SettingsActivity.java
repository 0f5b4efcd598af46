/*
 * Shows the settings menu: version, profile, account settings, about and a login or logout button.
 * Profile and account settings open only for a logged-in user and otherwise show a login prompt.
 * The logout button opens a LogoutDialog that reports back through the LogoutListener callback;
 * that callback relabels the button and posts an event on the shared EventBus. The button label is
 * set once in initView and afterwards changed only by onLogoutSuccess.
 */
package com.valdaza.academy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdaza.academy.R;
import com.valdaza.academy.base.BaseActivity;
import com.valdaza.academy.rx.EventBus;
import com.valdaza.academy.ui.callback.LogoutListener;
import com.valdaza.academy.ui.dialog.LogoutDialog;
import com.valdaza.academy.ui.view.SettingItem;
import com.valdaza.academy.utils.AppUtils;
import com.valdaza.academy.utils.LoginUtils;
import com.valdaza.academy.utils.ToastUtils;

/**
 * 设置Activity
 */
public class SettingsActivity extends BaseActivity implements LogoutListener {

    @BindView(R.id.header_title)
    TextView mTitleView;
    @BindView(R.id.version)
    SettingItem mVersionItem;
    @BindView(R.id.logout)
    Button mLogoutBtn;

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitleView.setText(R.string.settings);

        // The label is chosen by whether getCurrentUser() is non-null, while the click handlers
        // check isLoggedIn() instead.
        mLogoutBtn.setText(LoginUtils.getCurrentUser() != null ? "退出登录" : "登录");

        mVersionItem.setSelectedText(AppUtils.getVersionName());
    }


    @OnClick(R.id.back_btn)
    public void back() {
        finish();
    }

    @OnClick(R.id.profile)
    public void profile() {
        // Both the profile and account entries use the same gate: a logged-in user gets the
        // screen, anyone else gets the login dialog with this activity as its context.
        if (LoginUtils.isLoggedIn()) {
            UserCenterActivity.start(this);
        } else {
            LoginUtils.showLoginDialog("还没登录，去登录", this);
        }
    }

    @OnClick(R.id.account_setting)
    public void accountSetting() {
        if (LoginUtils.isLoggedIn()) {
            AccountSettingActivity.start(this);
        } else {
            LoginUtils.showLoginDialog("还没登录，去登录", this);
        }
    }

    @OnClick(R.id.about) public void about() {
        AboutActivity.start(this);
    }

    @OnClick(R.id.logout)
    public void showLogoutDlg() {
        // A logged-in user gets the confirmation dialog with this activity as its callback;
        // otherwise the same button acts as login and opens LoginActivity with an empty string and
        // false.
        if (LoginUtils.isLoggedIn()) {
            LogoutDialog dialog = new LogoutDialog();
            dialog.setCallback(this);
            dialog.show(getSupportFragmentManager(), "logout_dialog");
        } else {
            LoginActivity.start(this, "", false);
        }
    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void onLogoutSuccess() {
        // Runs after the dialog reports a successful logout; besides the toast and label change,
        // it broadcasts the "UPDATE_PLAN_DATA" string on the EventBus for any listeners.
        ToastUtils.show("退出成功");
        mLogoutBtn.setText("登录");
        EventBus.getInstance().post("UPDATE_PLAN_DATA");
    }

}
