/*
 * Connects RequestVerifyCodeFragment to its layout. The constructor looks up each view by id,
 * stores it in the fragment's fields, and gives the clickable ones listeners that call the
 * matching fragment methods. unbind undoes this and may run only once for each binding.
 */
package com.valdaza.academy.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdaza.academy.R;

public class RequestVerifyCodeFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; a null value marks a binding that has already
     * been released.
     */
    private RequestVerifyCodeFragment target;

    /**
     * Clickable views are kept so that unbind can remove their listeners, including back_btn,
     * btn_wechat_login and show_verify_page, which have no field in the fragment.
     */
    private View countryCodeView;
    private View verifyCodeView;
    private View passwordLoginView;
    private View backView;
    private View wechatLoginView;
    private View showVerifyPageView;

    public RequestVerifyCodeFragment_ViewBinding(final RequestVerifyCodeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception that names the field if the id is missing
        // from the layout or the view has a different type.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mTitleView'", TextView.class);
        // One lookup serves both the field and the click handler; the description names both so a
        // missing view is easy to trace.
        view = Utils.findRequiredView(source, R.id.country_code, "field 'mCountryView' and method 'showCountrySelector'");
        target.mCountryView = Utils.castView(view, R.id.country_code, "field 'mCountryView'", TextView.class);
        countryCodeView = view;
        // Debouncing listeners drop repeated clicks that arrive in quick succession, so one tap
        // cannot send two requests or open two selectors.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showCountrySelector();
            }
        });
        view = Utils.findRequiredView(source, R.id.verify_code, "field 'mVerifyCodeView' and method 'refreshCode'");
        target.mVerifyCodeView = Utils.castView(view, R.id.verify_code, "field 'mVerifyCodeView'", ImageView.class);
        verifyCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refreshCode();
            }
        });
        target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEt'", EditText.class);
        target.mVerifyCodeEt = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mVerifyCodeEt'", EditText.class);
        target.mLoginHintView = Utils.findRequiredViewAsType(source, R.id.login_hint_tv, "field 'mLoginHintView'", TextView.class);
        target.mWechatLoginPanel = Utils.findRequiredViewAsType(source, R.id.wechat_login_panel, "field 'mWechatLoginPanel'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_password_login, "field 'mPasswordLoginBtn' and method 'passwordLogin'");
        target.mPasswordLoginBtn = Utils.castView(view, R.id.btn_password_login, "field 'mPasswordLoginBtn'", TextView.class);
        passwordLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.passwordLogin();
            }
        });
        // back_btn only has a click handler, so the view is kept here for unbind and no fragment
        // field is set.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_wechat_login, "method 'wechatLogin'");
        wechatLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.wechatLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.show_verify_page, "method 'showVerifyPage'");
        showVerifyPageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showVerifyPage();
            }
        });
    }

    /**
     * Views are released before listeners are removed, and the listeners are removed from the kept
     * view references rather than from the fragment fields.
     */
    @Override
    public void unbind() {
        RequestVerifyCodeFragment target = this.target;
        // A second call throws instead of silently doing nothing, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that any later unbind call fails the check above.
        this.target = null;

        target.mTitleView = null;
        target.mCountryView = null;
        target.mVerifyCodeView = null;
        target.mPhoneEt = null;
        target.mVerifyCodeEt = null;
        target.mLoginHintView = null;
        target.mWechatLoginPanel = null;
        target.mPasswordLoginBtn = null;

        // Removing each listener drops the anonymous class that holds the fragment, so the views
        // no longer keep it alive.
        countryCodeView.setOnClickListener(null);
        countryCodeView = null;
        verifyCodeView.setOnClickListener(null);
        verifyCodeView = null;
        passwordLoginView.setOnClickListener(null);
        passwordLoginView = null;
        backView.setOnClickListener(null);
        backView = null;
        wechatLoginView.setOnClickListener(null);
        wechatLoginView = null;
        showVerifyPageView.setOnClickListener(null);
        showVerifyPageView = null;
    }
}
