/*
 * Binds LoginedRequestCodeFragment to its layout. Three views are written into the fragment's
 * fields, and three clickable views get listeners that call refreshCode, back and showVerifyPage.
 * The captcha ImageView is both a field and a click target, so it is looked up once and then cast.
 * unbind() clears the fragment's fields and the listeners, and it may run only once.
 */
package com.valdaza.academy.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdaza.academy.R;

public class LoginedRequestCodeFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind(); this doubles as the already-unbound flag.
     */
    private LoginedRequestCodeFragment target;

    private View verifyCodeView;

    private View backBtn;

    private View showVerifyPageBtn;

    public LoginedRequestCodeFragment_ViewBinding(final LoginedRequestCodeFragment target,
            View source) {
        this.target = target;

        View view;
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mTitleView'", TextView.class);
        // Looked up untyped first because the same view also gets a listener; castView then checks
        // that it is an ImageView and throws if the layout uses another type.
        view = Utils.findRequiredView(source, R.id.verify_code, "field 'mVerifyCodeView' and method 'refreshCode'");
        target.mVerifyCodeView = Utils.castView(view, R.id.verify_code, "field 'mVerifyCodeView'", ImageView.class);
        this.verifyCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refreshCode();
            }
        });
        // The EditText is only stored, with no listener, because the fragment reads its text when
        // showVerifyPage runs.
        target.mVerifyCodeEt = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mVerifyCodeEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");

        this.backBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.show_verify_page, "method 'showVerifyPage'");

        this.showVerifyPageBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showVerifyPage();
            }
        });
    }

    @Override
    public void unbind() {
        LoginedRequestCodeFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Cleared first so that a repeated unbind throws instead of clearing fields a second time.
        this.target = null;


        // Once these are null, fragment code that touches mVerifyCodeView or mVerifyCodeEt would
        // throw NullPointerException, so such code must not run after unbind.
        target.mTitleView = null;

        target.mVerifyCodeView = null;

        target.mVerifyCodeEt = null;


        // Removing the listener drops the anonymous class that holds the fragment.
        this.verifyCodeView.setOnClickListener(null);
        this.verifyCodeView = null;


        this.backBtn.setOnClickListener(null);
        this.backBtn = null;


        this.showVerifyPageBtn.setOnClickListener(null);
        this.showVerifyPageBtn = null;
    }
}
