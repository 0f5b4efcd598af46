/*
 * Binds BindPasswordFragment's title view and two password fields. It routes both eye toggles to
 * onChanged and the back and confirm views to their click handlers, and it undoes all of this in
 * unbind. The checked-change listeners are plain, so every toggle change is delivered; only the
 * clicks are debounced. The stored view references let unbind remove each listener, and unbind may
 * run only once.
 */
package com.valdaza.academy.ui.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdaza.academy.R;

public class BindPasswordFragment_ViewBinding implements Unbinder {
  private BindPasswordFragment target;

  private View togglePasswordView;

  private View toggleConfirmPasswordView;

  private View backView;

  private View confirmView;

  public BindPasswordFragment_ViewBinding(final BindPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mTitleView'", TextView.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPasswordEt'", EditText.class);
    target.mConfirmPasswordEt = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'mConfirmPasswordEt'", EditText.class);
    // The toggle is looked up as a plain View and cast to CompoundButton when its listener is
    // installed. A layout using another view type at this id fails with ClassCastException.
    view = Utils.findRequiredView(source, R.id.toggle_pwd_btn, "method 'onChanged'");
    togglePasswordView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onChanged(button, isChecked);
      }
    });
    // Both toggles call the same onChanged, which tells them apart by the button's id.
    view = Utils.findRequiredView(source, R.id.toggle_confirm_pwd_btn, "method 'onChanged'");
    toggleConfirmPasswordView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onChanged(button, isChecked);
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
    // Debouncing helps keep a rapid double tap from calling confirmPassword twice and sending two
    // requests.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirmPassword'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.confirmPassword();
      }
    });
  }

  @Override
  public void unbind() {
    BindPasswordFragment target = this.target;
    // Calling unbind twice is an error. The target is cleared before anything else so that a
    // second call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first. Then each stored view loses its listener, so no callback can reach
    // a fragment whose views are gone.
    target.mTitleView = null;
    target.mPasswordEt = null;
    target.mConfirmPasswordEt = null;

    ((CompoundButton) togglePasswordView).setOnCheckedChangeListener(null);
    togglePasswordView = null;
    ((CompoundButton) toggleConfirmPasswordView).setOnCheckedChangeListener(null);
    toggleConfirmPasswordView = null;
    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
