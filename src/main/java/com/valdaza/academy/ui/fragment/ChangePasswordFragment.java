/*
 * Changes the signed-in user's password. Each text change copies the three fields into member
 * strings and enables confirm only when every field has at least 6 characters. changePassword then
 * checks that the new entries match, their length and the digit-and-letter rule, hashes the old
 * and new passwords with MD5, and sends both. On success it toasts and goes back; on failure it
 * shows the server's or the error's message. The forgot-password button asks the host
 * AccountSettingActivity for its verify-code screen, and three eye toggles unmask the fields.
 */
package com.valdaza.academy.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.easefun.polyvsdk.sub.auxilliary.cache.auxiliary.Md5Util;
import com.valdaza.academy.R;
import com.valdaza.academy.api.RetrofitClient;
import com.valdaza.academy.api.service.ApiService;
import com.valdaza.academy.base.BaseFragment;
import com.valdaza.academy.entity.protocol.BaseResponse;
import com.valdaza.academy.ui.activity.AccountSettingActivity;
import com.valdaza.academy.utils.RxTransformers;
import com.valdaza.academy.utils.ToastUtils;

import io.reactivex.functions.Consumer;

public class ChangePasswordFragment extends BaseFragment {

  @BindView(R.id.header_title) TextView mTitleView;

  @BindView(R.id.et_old_password) EditText mOldPasswordEt;
  @BindView(R.id.et_new_password) EditText mNewPasswordEt;
  @BindView(R.id.et_confirm_password) EditText mConfirmPasswordEt;
  @BindView(R.id.btn_confirm) Button mConfirmBtn;

  /**
   * Cached copies filled only by onTextChanged. changePassword reads these instead of the fields,
   * so they must be set before confirm can be pressed.
   */
  private String oldPassword;
  private String newPassword;
  private String confirmPassword;

  public static ChangePasswordFragment newInstance() {
    return new ChangePasswordFragment();
  }

  @Override public void initView(Bundle savedInstanceState, View mainView) {
    mTitleView.setText(R.string.modify_password);
    // Starts disabled so that changePassword cannot run while the cached strings are still null.
    mConfirmBtn.setEnabled(false);
  }

  @Override public Object getLayoutId() {
    return R.layout.fragment_change_password;
  }

  @OnClick(R.id.back_btn) public void back() {
    activity.onBackPressed();
  }

  @SuppressLint("CheckResult")
  @OnClick(R.id.btn_confirm) public void changePassword() {
    // Compares the cached values, which match the fields as of the last text change.
    if (!newPassword.equals(confirmPassword)) {
      ToastUtils.show("两次输入的新密码不一样");
      return;
    }

    // Repeats the rule that already gates the button, so it only fires if confirm is enabled by
    // some other path.
    if (newPassword.length() < 6) {
      ToastUtils.show("密码最小长度为6位");
      return;
    }

    // Requires at least one ASCII digit and one letter, in either order. For example, "abcdef1"
    // passes and "abcdefg" fails.
    if (!newPassword.matches(".*((\\d.*[a-zA-Z])|([a-zA-Z].*\\d)).*")) {
      ToastUtils.show("密码必须包含数字和字母");
      return;
    }

    String oldPasswordMd5 = Md5Util.getMd5(oldPassword);
    String newPasswordMd5 = Md5Util.getMd5(newPassword);
    RetrofitClient.getInstance()
        .createService(ApiService.class)
        .modifyPassword(oldPasswordMd5, newPasswordMd5)
        .compose(RxTransformers.withLifecycle(bindToLifecycle()))
        .subscribe(new Consumer<BaseResponse<Object>>() {
          @Override public void accept(BaseResponse<Object> response) throws Exception {
            // back() goes through the activity's back handling, which returns to the screen below.
            if (response.isSuccess()) {
              ToastUtils.show("更改密码成功");
              back();
            } else {
              // On failure the server's own message is shown as-is.
              ToastUtils.show(response.getMessage());
            }
          }
        }, new Consumer<Throwable>() {
          // A network or parsing failure is logged, and the throwable's message is shown.
          @Override public void accept(Throwable throwable) throws Exception {
            throwable.printStackTrace();
            ToastUtils.show(throwable.getMessage());
          }
        });
  }

  /**
   * The cast only works when the host is AccountSettingActivity; any other host throws
   * ClassCastException.
   */
  @OnClick(R.id.btn_forgot_password) public void forgotPassword() {
    ((AccountSettingActivity) activity).showObtainVerifyCodeFragment("forgotPasswordVerify");
  }

  @OnTextChanged(value = { R.id.et_old_password, R.id.et_new_password, R.id.et_confirm_password },
      callback = OnTextChanged.Callback.TEXT_CHANGED) public void onTextChanged() {
    oldPassword = mOldPasswordEt.getText().toString();
    newPassword = mNewPasswordEt.getText().toString();
    confirmPassword = mConfirmPasswordEt.getText().toString();

    // Example: old "abc123" with new and confirm both "abc12" leaves the new password at 5
    // characters, so the button stays disabled.
    if (oldPassword.length() >= 6 && newPassword.length() >= 6 && confirmPassword.length() >= 6) {
      mConfirmBtn.setEnabled(true);
    } else {
      mConfirmBtn.setEnabled(false);
    }
  }

  @OnCheckedChanged({ R.id.toggle_pwd_btn, R.id.toggle_confirm_pwd_btn, R.id.toggle_new_pwd_btn })
  public void toggle(CompoundButton compoundButton, boolean isChecked) {
    // Unknown ids return early, so editText is never used while it is still null.
    EditText editText = null;
    int id = compoundButton.getId();
    if (id == R.id.toggle_pwd_btn) {
      editText = mOldPasswordEt;
    } else if (id == R.id.toggle_confirm_pwd_btn) {
      editText = mConfirmPasswordEt;
    }else if (id==R.id.toggle_new_pwd_btn){
      editText = mNewPasswordEt;
    }else {
      return;
    }

    editText.setTransformationMethod(
        !isChecked ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
  }
}
