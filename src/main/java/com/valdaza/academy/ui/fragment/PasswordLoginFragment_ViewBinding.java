/*
 * Binds PasswordLoginFragment to its layout. Five views are stored in the fragment's fields, and
 * six clickable views get listeners that call reset, back, phoneLogin, wechatLogin, forgotPwd and
 * login. The fields must be filled before the fragment's initView uses them to add its text
 * watcher and password toggle listener. unbind() reverses the binding exactly once: it nulls the
 * fields, then detaches the six listeners.
 */
package com.valdaza.academy.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdaza.academy.R;

public class PasswordLoginFragment_ViewBinding implements Unbinder {
    /**
     * Null once unbind() has run; this also blocks a second call.
     */
    private PasswordLoginFragment target;

    /**
     * The six View fields exist only so unbind() can remove the listeners this binding attached.
     */
    private View deleteUsernameView;

    private View backBtn;

    private View phoneLoginBtn;

    private View wechatLoginBtn;

    private View forgotPasswordBtn;

    private View loginBtn;

    public PasswordLoginFragment_ViewBinding(final PasswordLoginFragment target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType throws if the id is missing or the view has another type,
        // and names the field in the error message.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mTitleView'", TextView.class);
        target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPasswordEt'", EditText.class);
        target.mPwdToggleBtn = Utils.findRequiredViewAsType(source, R.id.toggle_pwd_btn, "field 'mPwdToggleBtn'", ToggleButton.class);
        target.mUsernameEt = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mUsernameEt'", EditText.class);
        // The clear-username image is both a field and a click target, so it is found once
        // untyped, kept for unbinding, and cast separately for the field.
        view = Utils.findRequiredView(source, R.id.delete_username, "field 'mDeleteUserName' and method 'reset'");
        target.mDeleteUserName = Utils.castView(view, R.id.delete_username, "field 'mDeleteUserName'", ImageView.class);
        this.deleteUsernameView = view;
        // The debouncing listener ignores a click that arrives before the previous handled click
        // has been released.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reset();
            }
        });
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");

        this.backBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_phone_login, "method 'phoneLogin'");

        this.phoneLoginBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.phoneLogin();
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
        view = Utils.findRequiredView(source, R.id.btn_forgot_password, "method 'forgotPwd'");

        this.forgotPasswordBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.forgotPwd();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'login'");

        this.loginBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Only the tap reaches login(); its network and field checks decide whether a
                // request is sent.
                target.login();
            }
        });
    }

    @Override
    public void unbind() {
        PasswordLoginFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Clearing target first makes a repeated unbind throw instead of setting listeners on
        // views already nulled.
        this.target = null;


        // After this, fragment code that reads these fields would throw NullPointerException, so
        // it must not run once the binding is released.
        target.mTitleView = null;

        target.mPasswordEt = null;

        target.mPwdToggleBtn = null;

        target.mUsernameEt = null;

        target.mDeleteUserName = null;


        // Removing each listener drops the anonymous class that holds the fragment.
        this.deleteUsernameView.setOnClickListener(null);
        this.deleteUsernameView = null;


        this.backBtn.setOnClickListener(null);
        this.backBtn = null;


        this.phoneLoginBtn.setOnClickListener(null);
        this.phoneLoginBtn = null;


        this.wechatLoginBtn.setOnClickListener(null);
        this.wechatLoginBtn = null;


        this.forgotPasswordBtn.setOnClickListener(null);
        this.forgotPasswordBtn = null;


        this.loginBtn.setOnClickListener(null);
        this.loginBtn = null;
    }
}
