/*
 * Takes a new password entered twice and checks it locally. It then sends the password's MD5 hash
 * to the server, either to bind a password to the account or to reset one. initArguments reads the
 * header title and the action type. confirmPassword calls bindPassword only when the action equals
 * the bind constant, and calls resetPassword otherwise; resetPassword takes the phone number and
 * SMS code from the same arguments. On success, both paths start HomeActivity and finish the host
 * activity; on failure they show a toast. Two eye toggles switch each field between masked and
 * plain text.
 */
package com.valdaza.academy.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.easefun.polyvsdk.sub.auxilliary.cache.auxiliary.Md5Util;
import com.valdaza.academy.R;
import com.valdaza.academy.api.RetrofitClient;
import com.valdaza.academy.api.service.ApiService;
import com.valdaza.academy.base.BaseFragment;
import com.valdaza.academy.entity.protocol.BaseResponse;
import com.valdaza.academy.ui.activity.HomeActivity;
import com.valdaza.academy.utils.RxTransformers;
import com.valdaza.academy.utils.ToastUtils;

import io.reactivex.functions.Consumer;

public class BindPasswordFragment extends BaseFragment {

  @BindView(R.id.header_title) TextView mTitleView;
  @BindView(R.id.et_password) EditText mPasswordEt;
  @BindView(R.id.et_confirm_password) EditText mConfirmPasswordEt;
  /**
   * Null when no arguments were supplied, which sends confirmPassword down the reset path.
   */
  private String actionType;

  public static BindPasswordFragment newInstance() {
    return new BindPasswordFragment();
  }

  @Override public void initView(Bundle savedInstanceState, View mainView) {

  }

  @Override public Object getLayoutId() {
    return R.layout.fragment_bind_password;
  }

  /**
   * Checked shows plain text and unchecked masks it. Any id other than toggle_pwd_btn is treated
   * as the confirm field's toggle.
   */
  @OnCheckedChanged({ R.id.toggle_pwd_btn, R.id.toggle_confirm_pwd_btn })
  public void onChanged(CompoundButton button, boolean isChecked) {
    if (button.getId() == R.id.toggle_pwd_btn) {
      mPasswordEt.setTransformationMethod(
          !isChecked ? PasswordTransformationMethod.getInstance()
              : HideReturnsTransformationMethod.getInstance());
    } else {
      mConfirmPasswordEt.setTransformationMethod(!isChecked ? PasswordTransformationMethod.getInstance()
          : HideReturnsTransformationMethod.getInstance());
    }
  }

  @OnClick(R.id.back_btn) public void back() {
    activity.onBackPressed();
  }

  /**
   * The checks run in order, and the first failure picks the one toast shown at the end. The
   * length check is the exception: it toasts and returns on its own. Example: "abc123" typed twice
   * has 6 characters and matches the letter/digit pattern, so its hash is sent. "123456" fails the
   * pattern and shows the letters-and-digits message.
   */
  @OnClick(R.id.btn_confirm) public void confirmPassword() {
    String message;
    String password = mPasswordEt.getText().toString();
    if (TextUtils.isEmpty(password)) {
      message = "请输入密码";
    } else {
      String confirmPassword = mConfirmPasswordEt.getText().toString();
      if (TextUtils.isEmpty(confirmPassword)) {
        message = "请输入确认密码";
      } else if (!password.equals(confirmPassword)) {
        message = "输入密码不一致";
      } else {
        if (password.length() < 6) {
          ToastUtils.show("密码最小长度为6位");
          return;
        }
        // Matches when some digit comes before some letter, or some letter before some digit,
        // anywhere in the string. So the password must hold at least one ASCII letter and one
        // digit; other characters are allowed.
        if (password.matches(".*((\\d.*[a-zA-Z])|([a-zA-Z].*\\d)).*")) {
          // Only the hash is passed to the request; the plain text stays in the input fields.
          String md5Value = Md5Util.getMd5(password);
          if ("ACTION_BIND_PASSWORD".equals(actionType)) {
            bindPassword(md5Value);
          } else {
            resetPassword(md5Value);
          }
          return;
        } else {
          message = "密码必须包含数字和字母";
        }
      }
    }

    ToastUtils.show(message);
  }

  /**
   * The Disposable returned by subscribe is not kept, which is why the CheckResult warning is
   * suppressed.
   */
  @SuppressLint("CheckResult")
  private void bindPassword(String password) {
    RetrofitClient.getInstance()
        .createService(ApiService.class)
        .bindPassword(password)
        .compose(RxTransformers.withLifecycle(bindToLifecycle()))
        .subscribe(new Consumer<BaseResponse<Object>>() {
          @Override public void accept(BaseResponse<Object> response) throws Exception {
            // On success the flow ends: the home screen starts, then this activity finishes so
            // back does not return here.
            if (response.isSuccess()) {
              HomeActivity.start(activity);
              activity.finish();
            } else {
              // A server-reported failure and a thrown error both show this same toast.
              ToastUtils.show("绑定密码失败");
            }
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(Throwable throwable) throws Exception {
            ToastUtils.show("绑定密码失败");
          }
        });
  }

  @SuppressLint("CheckResult") private void resetPassword(String password) {
    Bundle bundle = getArguments();
    // Without arguments nothing is sent and no message appears. A bundle lacking PHONE_NUMBER or
    // SMS_CODE passes null for that value into the request.
    if (bundle != null) {
      String phoneNumber = bundle.getString("PHONE_NUMBER");
      String smsCode = bundle.getString("SMS_CODE");
      RetrofitClient.getInstance()
          .createService(ApiService.class)
          .resetPassword(phoneNumber, smsCode, password)
          .compose(RxTransformers.withLifecycle(bindToLifecycle()))
          .subscribe(new Consumer<BaseResponse<Object>>() {
            @Override public void accept(BaseResponse<Object> response) throws Exception {
              if (response.isSuccess()) {
                ToastUtils.showResource(R.string.reset_password_complete);
                HomeActivity.start(activity);
                activity.finish();
              } else {
                ToastUtils.show("重置密码失败");
              }
            }
          }, new Consumer<Throwable>() {
            @Override public void accept(Throwable throwable) throws Exception {
              ToastUtils.show("重置密码失败");
            }
          });
    }
  }

  /**
   * Sets the header from EXTRA_TITLE, so mTitleView must already be bound when this runs.
   */
  @Override public void initArguments() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      String title = bundle.getString("EXTRA_TITLE");
      actionType = bundle.getString("EXTRA_PASSWORD_ACTION");
      mTitleView.setText(title);
    }
  }
}
