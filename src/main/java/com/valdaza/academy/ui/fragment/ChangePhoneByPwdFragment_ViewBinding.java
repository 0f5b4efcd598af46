/*
 * Binds the change-phone-by-password layout to a ChangePhoneByPwdFragment. Views that serve only
 * as fields are looked up by type. Views that are also click or toggle sources are found once,
 * cast, kept in this binding, and given a listener that calls the matching fragment method. unbind
 * nulls the fragment fields, detaches every listener it added, and can run only once.
 */
package com.valdaza.academy.ui.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdaza.academy.R;

public class ChangePhoneByPwdFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private ChangePhoneByPwdFragment target;

  /**
   * These references exist only so unbind can remove the listeners set in the constructor.
   */
  private View countryCodeView;

  private View obtainCodeView;

  private View verifyCodeView;

  private View togglePwdView;

  private View backView;

  private View forgotPasswordView;

  private View submitView;

  /**
   * Each required id must be present under source. The order of lookups does not matter, because
   * each step writes a separate field.
   */
  public ChangePhoneByPwdFragment_ViewBinding(final ChangePhoneByPwdFragment target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mTitleView'", TextView.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPasswordEt'", EditText.class);
    // The country label is both a field and the tap target that opens the country selector.
    view = Utils.findRequiredView(source, R.id.country_code, "field 'mCountryView' and method 'showCountrySelector'");
    target.mCountryView = Utils.castView(view, R.id.country_code, "field 'mCountryView'", TextView.class);
    countryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCountrySelector();
      }
    });
    // Tapping the captcha image calls refreshCode, which loads a new image under a new key.
    view = Utils.findRequiredView(source, R.id.verify_code, "field 'mVerifyCodeView' and method 'refreshCode'");
    target.mVerifyCodeView = Utils.castView(view, R.id.verify_code, "field 'mVerifyCodeView'", ImageView.class);
    verifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refreshCode();
      }
    });
    // These three inputs are only read by the fragment, so no listener is attached to them.
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEt'", EditText.class);
    target.mVerifyCodeEt = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mVerifyCodeEt'", EditText.class);
    target.mSmsCodeEt = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'mSmsCodeEt'", EditText.class);
    // The obtain-code label gets a field, so the countdown can rewrite its text, and a debounced
    // click handler.
    view = Utils.findRequiredView(source, R.id.btn_obtain_code, "field 'mObtainCodeBtn' and method 'obtainVerifyCode'");
    target.mObtainCodeBtn = Utils.castView(view, R.id.btn_obtain_code, "field 'mObtainCodeBtn'", TextView.class);
    obtainCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.obtainVerifyCode();
      }
    });
    // The password toggle has no field; the listener passes the box and its new state to
    // togglePwd.
    view = Utils.findRequiredView(source, R.id.toggle_pwd_btn, "method 'togglePwd'");
    togglePwdView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.togglePwd(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forgot_password, "method 'forgotPassword'");
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgotPassword();
      }
    });
    // The view with id show_verify_page is the submit trigger.
    view = Utils.findRequiredView(source, R.id.show_verify_page, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  /**
   * Undoes the constructor: fragment fields are cleared first, then each stored view loses its
   * listener and is dropped.
   */
  @Override
  public void unbind() {
    ChangePhoneByPwdFragment target = this.target;
    // A repeated call throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.mTitleView = null;
    target.mPasswordEt = null;
    target.mCountryView = null;
    target.mVerifyCodeView = null;
    target.mPhoneEt = null;
    target.mVerifyCodeEt = null;
    target.mSmsCodeEt = null;
    target.mObtainCodeBtn = null;

    countryCodeView.setOnClickListener(null);
    countryCodeView = null;
    verifyCodeView.setOnClickListener(null);
    verifyCodeView = null;
    obtainCodeView.setOnClickListener(null);
    obtainCodeView = null;
    ((CompoundButton)togglePwdView).setOnCheckedChangeListener(null);
    togglePwdView = null;
    backView.setOnClickListener(null);
    backView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
