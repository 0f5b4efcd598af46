/*
 * Binds the change-phone layout to a ChangePhoneFragment. It fills the title and current-phone
 * fields and makes the back, verify-by-code and verify-by-password views call back, verifyByCode
 * and verifyByPassword. unbind nulls those fields, detaches the three listeners, and may run only
 * once.
 */
package com.valdaza.academy.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdaza.academy.R;

public class ChangePhoneFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings were already released.
   */
  private ChangePhoneFragment target;

  /**
   * These three views have click listeners but no fragment field; they are kept here only for
   * unbind.
   */
  private View backView;

  private View verifyByCodeView;

  private View verifyByPasswordView;

  /**
   * The two text views are bound as fields only and get no listeners.
   */
  public ChangePhoneFragment_ViewBinding(final ChangePhoneFragment target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mTitleView'", TextView.class);
    target.mCurrentPhoneView = Utils.findRequiredViewAsType(source, R.id.current_phone, "field 'mCurrentPhoneView'", TextView.class);
    // Each tap target gets a debounced listener, which filters rapid repeat taps before the
    // fragment method runs.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.verify_by_code, "method 'verifyByCode'");
    verifyByCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.verifyByCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.verify_by_password, "method 'verifyByPassword'");
    verifyByPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.verifyByPassword();
      }
    });
  }

  /**
   * Clears the fragment's fields, then removes each click listener and forgets the view.
   */
  @Override
  public void unbind() {
    ChangePhoneFragment target = this.target;
    // Guards against a second call; the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.mTitleView = null;
    target.mCurrentPhoneView = null;

    backView.setOnClickListener(null);
    backView = null;
    verifyByCodeView.setOnClickListener(null);
    verifyByCodeView = null;
    verifyByPasswordView.setOnClickListener(null);
    verifyByPasswordView = null;
  }
}
