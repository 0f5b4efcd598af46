/*
 * Connects EnvSettingActivity to its inflated layout. The constructor finds the radio group, the
 * URL field, the three radio buttons and the title by id and writes them into the activity's
 * fields, failing if any is missing or of the wrong type. It then puts debouncing click listeners
 * on the back and confirm buttons that call back() and setCustomHost(). unbind nulls every field
 * it set and removes both listeners. mTarget doubles as the bound flag, so a second unbind throws.
 */
package com.valdaza.academy.ui.dev;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdaza.academy.R;

public class EnvSettingActivity_ViewBinding implements Unbinder {
  private EnvSettingActivity mTarget;

  private View mBackButton;

  /**
   * Kept only so unbind can remove its listener; the confirm button has no field in the activity.
   */
  private View mConfirmButton;

  public EnvSettingActivity_ViewBinding(final EnvSettingActivity target, View source) {
    mTarget = target;

    View view;
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rd_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mHostEt = Utils.findRequiredViewAsType(source, R.id.et_custom_host, "field 'mHostEt'", EditText.class);
    target.mProdBtn = Utils.findRequiredViewAsType(source, R.id.prod, "field 'mProdBtn'", RadioButton.class);
    target.mDevBtn = Utils.findRequiredViewAsType(source, R.id.dev, "field 'mDevBtn'", RadioButton.class);
    target.mCustomBtn = Utils.findRequiredViewAsType(source, R.id.custom, "field 'mCustomBtn'", RadioButton.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mTitleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
    mBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The quoted method name is used only in the error message if the confirm button is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'setCustomHost'");
    mConfirmButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCustomHost();
      }
    });
  }

  @Override
  public void unbind() {
    EnvSettingActivity target = mTarget;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the state reads as unbound from here on.
    mTarget = null;

    target.mRadioGroup = null;
    target.mHostEt = null;
    target.mProdBtn = null;
    target.mDevBtn = null;
    target.mCustomBtn = null;
    target.mTitleView = null;

    // Detaching the listeners stops a late click from reaching an activity whose fields are
    // already null.
    mBackButton.setOnClickListener(null);
    mBackButton = null;
    mConfirmButton.setOnClickListener(null);
    mConfirmButton = null;
  }
}
