/*
 * Binds the change-password layout to a ChangePasswordFragment. The constructor looks up each
 * required view by id and stores typed references in the fragment's fields. It also attaches
 * listeners: edits in the three password fields call onTextChanged, clicks call changePassword,
 * back or forgotPassword, and the three toggle boxes call toggle. The binding keeps its own
 * reference to every view it put a listener on, so unbind can later detach exactly those
 * listeners. unbind clears the fragment's fields and listeners and may run only once per binding.
 */
package com.valdaza.academy.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdaza.academy.R;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views and callbacks; set to null by unbind, which is how a second
   * unbind is detected.
   */
  private ChangePasswordFragment target;

  private View oldPasswordView;

  /**
   * The watcher is kept because removeTextChangedListener needs the same instance that was added.
   */
  private TextWatcher oldPasswordTextWatcher;

  private View newPasswordView;

  private TextWatcher newPasswordTextWatcher;

  private View confirmPasswordView;

  private TextWatcher confirmPasswordTextWatcher;

  private View confirmBtnView;

  private View forgotPasswordView;

  private View backView;

  private View togglePwdView;

  private View toggleNewPwdView;

  private View toggleConfirmPwdView;

  /**
   * source is the root of the inflated layout; every id looked up here must exist in it. The
   * description strings name the field or method that needed the view and serve only as error
   * text.
   */
  public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mTitleView'", TextView.class);
    // This view is both a field and an event source, so it is found once and then cast, rather
    // than looked up twice.
    view = Utils.findRequiredView(source, R.id.et_old_password, "field 'mOldPasswordEt' and method 'onTextChanged'");
    target.mOldPasswordEt = Utils.castView(view, R.id.et_old_password, "field 'mOldPasswordEt'", EditText.class);
    oldPasswordView = view;
    // Only onTextChanged forwards; the fragment's handler takes no arguments, so it must re-read
    // the fields itself to see the new text.
    oldPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(oldPasswordTextWatcher);
    // Same wiring as the old-password field; all three fields call the same fragment method, so
    // any keystroke in any of them triggers it.
    view = Utils.findRequiredView(source, R.id.et_new_password, "field 'mNewPasswordEt' and method 'onTextChanged'");
    target.mNewPasswordEt = Utils.castView(view, R.id.et_new_password, "field 'mNewPasswordEt'", EditText.class);
    newPasswordView = view;
    newPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(newPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_confirm_password, "field 'mConfirmPasswordEt' and method 'onTextChanged'");
    target.mConfirmPasswordEt = Utils.castView(view, R.id.et_confirm_password, "field 'mConfirmPasswordEt'", EditText.class);
    confirmPasswordView = view;
    confirmPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(confirmPasswordTextWatcher);
    // The confirm button gets a field and a debounced click listener that calls changePassword, so
    // quick repeat taps are filtered before they reach the fragment.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mConfirmBtn' and method 'changePassword'");
    target.mConfirmBtn = Utils.castView(view, R.id.btn_confirm, "field 'mConfirmBtn'", Button.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePassword();
      }
    });
    // The toggle boxes have no field, only a listener. toggle receives the CompoundButton so the
    // fragment can tell which of the three was flipped.
    view = Utils.findRequiredView(source, R.id.toggle_pwd_btn, "method 'toggle'");
    togglePwdView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.toggle(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toggle_new_pwd_btn, "method 'toggle'");
    toggleNewPwdView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.toggle(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toggle_confirm_pwd_btn, "method 'toggle'");
    toggleConfirmPwdView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.toggle(buttonView, isChecked);
      }
    });
    // Back and forgot-password are plain click targets with no field in the fragment.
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
  }

  /**
   * Clears every fragment field first, then removes each listener and drops the view references,
   * so the binding no longer reaches the fragment or its views.
   */
  @Override
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.mTitleView = null;
    target.mOldPasswordEt = null;
    target.mNewPasswordEt = null;
    target.mConfirmPasswordEt = null;
    target.mConfirmBtn = null;

    ((TextView)oldPasswordView).removeTextChangedListener(oldPasswordTextWatcher);
    oldPasswordTextWatcher = null;
    oldPasswordView = null;
    ((TextView)newPasswordView).removeTextChangedListener(newPasswordTextWatcher);
    newPasswordTextWatcher = null;
    newPasswordView = null;
    ((TextView)confirmPasswordView).removeTextChangedListener(confirmPasswordTextWatcher);
    confirmPasswordTextWatcher = null;
    confirmPasswordView = null;
    // A null click listener detaches the debounced listener that was set on the confirm button.
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    ((CompoundButton)togglePwdView).setOnCheckedChangeListener(null);
    togglePwdView = null;
    ((CompoundButton)toggleNewPwdView).setOnCheckedChangeListener(null);
    toggleNewPwdView = null;
    ((CompoundButton)toggleConfirmPwdView).setOnCheckedChangeListener(null);
    toggleConfirmPwdView = null;
    backView.setOnClickListener(null);
    backView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
  }
}
