/*
 * Binds BindUserInfoFragment's title, input and hint views, and wires the submit and back views to
 * setUserInfo and back through debouncing click listeners. unbind reverses all of this and throws
 * if called a second time.
 */
package com.valdaza.academy.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdaza.academy.R;

public class BindUserInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs, which is how a repeated unbind is detected.
   */
  private BindUserInfoFragment target;

  private View setWechatView;

  private View backView;

  public BindUserInfoFragment_ViewBinding(final BindUserInfoFragment target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mTitleView'", TextView.class);
    target.mEditTextView = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'mEditTextView'", EditText.class);
    target.mHintView = Utils.findRequiredViewAsType(source, R.id.input_hint, "field 'mHintView'", TextView.class);
    // Although its id names WeChat, this view triggers setUserInfo for both the WeChat and the
    // email action.
    view = Utils.findRequiredView(source, R.id.btn_set_wechat, "method 'setUserInfo'");
    setWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setUserInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    BindUserInfoFragment target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mEditTextView = null;
    target.mHintView = null;

    // Listeners are removed before the references are dropped, so later clicks cannot reach a
    // fragment whose fields are now null.
    setWechatView.setOnClickListener(null);
    setWechatView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
