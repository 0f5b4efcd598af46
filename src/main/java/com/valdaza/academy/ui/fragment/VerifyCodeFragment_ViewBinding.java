/*
 * Links `VerifyCodeFragment`'s annotated fields and click methods to the views of its layout. The
 * constructor looks up each view by ID, assigns it to the fragment field, and attaches debouncing
 * click listeners that call `retry`, `refreshCode`, `back` and `regainVerificationCode`. Views
 * that carry listeners are also kept here, so `unbind` can detach the listeners and clear every
 * reference.
 */
package com.valdaza.academy.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdaza.academy.R;
import com.valdaza.academy.ui.view.VerificationCodeInput;

public class VerifyCodeFragment_ViewBinding implements Unbinder {
  private VerifyCodeFragment target;

  /**
   * Holds `btn_refresh_code`, the same view as `mCountDownView`; it is kept only to remove its
   * listener in `unbind`.
   */
  private View refreshCodeButton;

  private View verifyCodeImage;

  private View backButton;

  private View regainCodeButton;

  public VerifyCodeFragment_ViewBinding(final VerifyCodeFragment target, View source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` throws if the ID is missing from the layout or has a different
    // type. The quoted text names the field in that error.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mTitleView'", TextView.class);
    target.mGuideHintView = Utils.findRequiredViewAsType(source, R.id.guide_hint, "field 'mGuideHintView'", TextView.class);
    target.mHintView = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mHintView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_refresh_code, "field 'mCountDownView' and method 'retry'");
    target.mCountDownView = Utils.castView(view, R.id.btn_refresh_code, "field 'mCountDownView'", Button.class);
    refreshCodeButton = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap triggers `retry` only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
    target.mRegainCodePanel = Utils.findRequiredViewAsType(source, R.id.regain_code_panel, "field 'mRegainCodePanel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.verify_code, "field 'mVerifyCodeView' and method 'refreshCode'");
    target.mVerifyCodeView = Utils.castView(view, R.id.verify_code, "field 'mVerifyCodeView'", ImageView.class);
    verifyCodeImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshCode();
      }
    });
    target.mVerifyCodeEt = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mVerifyCodeEt'", EditText.class);
    target.mVerificationCodeInput = Utils.findRequiredViewAsType(source, R.id.verification_code_input, "field 'mVerificationCodeInput'", VerificationCodeInput.class);
    // The back button has no field in the fragment; it is looked up only to attach the `back`
    // handler.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_regain_code, "method 'regainVerificationCode'");
    regainCodeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regainVerificationCode();
      }
    });
  }

  @Override
  public void unbind() {
    VerifyCodeFragment target = this.target;
    // A second call fails fast instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from keeping released views alive after its view is
    // destroyed.
    target.mTitleView = null;
    target.mGuideHintView = null;
    target.mHintView = null;
    target.mCountDownView = null;
    target.mRegainCodePanel = null;
    target.mVerifyCodeView = null;
    target.mVerifyCodeEt = null;
    target.mVerificationCodeInput = null;

    // Listeners are removed so the views no longer hold the fragment through the click callbacks.
    refreshCodeButton.setOnClickListener(null);
    refreshCodeButton = null;
    verifyCodeImage.setOnClickListener(null);
    verifyCodeImage = null;
    backButton.setOnClickListener(null);
    backButton = null;
    regainCodeButton.setOnClickListener(null);
    regainCodeButton = null;
  }
}
