/*
 * Connects a LoginFragment to its inflated layout. The constructor looks up six buttons by id in
 * the given root view and gives each a click listener that calls one fragment method. Every lookup
 * happens in the constructor, so each id must exist in the layout, or the lookup throws and
 * binding fails. unbind() reverses the work: it detaches every listener and drops every reference.
 * It may run only once per binding.
 */
package com.valdaza.academy.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdaza.academy.R;

public class LoginFragment_ViewBinding implements Unbinder {
    /**
     * Kept so unbind() can tell whether it already ran; null means the bindings are already
     * cleared.
     */
    private LoginFragment target;

    /**
     * Each View field exists only so unbind() can later remove that button's listener; the
     * fragment itself gets no reference to these buttons.
     */
    private View homeBtn;

    private View phoneLoginBtn;

    private View passwordLoginBtn;

    private View usageProtocolBtn;

    private View userPrivacyBtn;

    private View wechatLoginBtn;

    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;

        View view;
        // If the id is missing from source, the description string goes into the thrown error,
        // naming the method that needed this view.
        view = Utils.findRequiredView(source, R.id.home_btn, "method 'toHomePage'");

        this.homeBtn = view;
        // DebouncingOnClickListener ignores a click that arrives before the previously handled
        // click has been released, so a rapid double tap usually runs toHomePage only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toHomePage();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_phone_login, "method 'showPhoneLoginPage'");

        this.phoneLoginBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPhoneLoginPage();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_password_login, "method 'showPasswordLoginPage'");

        this.passwordLoginBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPasswordLoginPage();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_usage_protocol, "method 'showUsageProtocolPage'");

        this.usageProtocolBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showUsageProtocolPage();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_user_privacy, "method 'showUserPrivacyPage'");

        this.userPrivacyBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showUserPrivacyPage();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_wechat_login, "method 'wechatLogin'");

        this.wechatLoginBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.wechatLogin();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field first makes a second call fail fast with
        // the exception, instead of calling setOnClickListener on views already set to null.
        LoginFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;


        // Removing the listener drops the anonymous class that holds the fragment, so this view no
        // longer references the fragment.
        this.homeBtn.setOnClickListener(null);
        this.homeBtn = null;


        this.phoneLoginBtn.setOnClickListener(null);
        this.phoneLoginBtn = null;


        this.passwordLoginBtn.setOnClickListener(null);
        this.passwordLoginBtn = null;


        this.usageProtocolBtn.setOnClickListener(null);
        this.usageProtocolBtn = null;


        this.userPrivacyBtn.setOnClickListener(null);
        this.userPrivacyBtn = null;


        this.wechatLoginBtn.setOnClickListener(null);
        this.wechatLoginBtn = null;
    }
}
