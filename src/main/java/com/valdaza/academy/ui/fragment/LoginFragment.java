/*
 * Shows the login choices and passes each button either to the host LoginActivity or to another
 * activity it opens. initView casts the host to LoginActivity into a field that hides
 * BaseFragment's activity. The fragment therefore works only inside that activity, and the click
 * handlers need initView to have run.
 */
package com.valdaza.academy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.valdaza.academy.R;
import com.valdaza.academy.base.BaseFragment;
import com.valdaza.academy.ui.activity.HomeActivity;
import com.valdaza.academy.ui.activity.LoginActivity;
import com.valdaza.academy.ui.activity.ProtocolActivity;

public class LoginFragment extends BaseFragment {

    private LoginActivity activity;

    public static LoginFragment newInstance(){
        return new LoginFragment();
    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        // A host that is not a LoginActivity throws ClassCastException here.
        activity = (LoginActivity) super.activity;
    }

    @Override
    public Object getLayoutId() {
        return R.layout.fragment_login;
    }

    @OnClick(R.id.home_btn)
    public void toHomePage(){
        Intent intent = new Intent(activity, HomeActivity.class);
        startActivity(intent);
        // Finishing the login activity after starting HomeActivity keeps it off the back stack.
        activity.finish();
    }

    @OnClick(R.id.btn_password_login)
    public void showPasswordLoginPage(){
        activity.showPasswordLogin();
    }

    @OnClick(R.id.btn_phone_login)
    public void showPhoneLoginPage(){
        activity.showRequestVerifyCode();
    }

    @OnClick(R.id.btn_wechat_login)
    public void wechatLogin(){
        activity.loginWithWechat();
    }

    @OnClick(R.id.btn_usage_protocol)
    public void showUsageProtocolPage(){
        // The two protocol buttons differ only in the number passed to ProtocolActivity.start: 1
        // here and 2 below.
        ProtocolActivity.start(activity, 1);
    }

    @OnClick(R.id.btn_user_privacy)
    public void showUserPrivacyPage(){
        ProtocolActivity.start(activity, 2);
    }
}
