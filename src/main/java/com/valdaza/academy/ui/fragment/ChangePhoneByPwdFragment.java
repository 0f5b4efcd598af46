/*
 * Changes the account's phone number after checking the current password. initView selects the
 * first loaded country as the default dialing code and loads a captcha image. obtainVerifyCode
 * checks the input, sends the typed captcha text with captchaKey to request an SMS code, and
 * starts a one-minute cooldown. submit hashes the password with MD5 and sends it with the phone
 * and SMS code, then updates the stored user profile. The fields captchaKey, phone and countryCode
 * carry state between these steps; phone is captured when a code is requested and reused by
 * submit.
 */
package com.valdaza.academy.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.easefun.polyvsdk.sub.auxilliary.cache.auxiliary.Md5Util;
import com.valdaza.academy.R;
import com.valdaza.academy.api.RetrofitClient;
import com.valdaza.academy.api.service.ApiService;
import com.valdaza.academy.config.ApiConfig;
import com.valdaza.academy.base.BaseFragment;
import com.valdaza.academy.db.DatabaseManager;
import com.valdaza.academy.db.UserProfile;
import com.valdaza.academy.entity.protocol.BaseResponse;
import com.valdaza.academy.ui.activity.AccountSettingActivity;
import com.valdaza.academy.ui.view.error.Country;
import com.valdaza.academy.utils.LoginUtils;
import com.valdaza.academy.utils.RxTransformers;
import com.valdaza.academy.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

public class ChangePhoneByPwdFragment extends BaseFragment implements CountrySelectFragment.CountrySelectListener {
  @BindView(R.id.header_title) TextView mTitleView;
  @BindView(R.id.et_password) EditText mPasswordEt;
  @BindView(R.id.country_code) TextView mCountryView;
  @BindView(R.id.verify_code) ImageView mVerifyCodeView;
  @BindView(R.id.et_phone) EditText mPhoneEt;
  @BindView(R.id.et_verify_code) EditText mVerifyCodeEt;
  @BindView(R.id.et_sms_code) EditText mSmsCodeEt;
  @BindView(R.id.btn_obtain_code) TextView mObtainCodeBtn;

  private FragmentManager fragmentManager;
  /**
   * captchaKey names the image currently shown and goes into the SMS request. phone holds the
   * number from the last validated request.
   */
  private String captchaKey, phone;
  /**
   * Numeric dialing code; the default comes from initView and later changes come from
   * onCountrySelected.
   */
  private int countryCode;
  private CountDownTimer countDownTimer;
  /**
   * False while the countdown runs, which makes obtainVerifyCode return at once.
   */
  private boolean canObtainCode = true;

  public static ChangePhoneByPwdFragment newInstance() {
    Bundle args = new Bundle();
    ChangePhoneByPwdFragment fragment = new ChangePhoneByPwdFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public Object getLayoutId() {
    return R.layout.fragment_change_phone_by_pwd;
  }

  @Override
  public void initView(Bundle savedInstanceState, View v) {
    // Used by showCountrySelector to push the country list over this screen.
    fragmentManager = getFragmentManager();

    mTitleView.setText(R.string.verify_password);

    // Passing null gives no error handler; the first entry in the list becomes the default code,
    // shown as "+" followed by the number.
    List<Country> countries = Country.loadCountries(activity, null);
    Country country = countries.get(0);
    countryCode = country.code;
    mCountryView.setText("+" + country.code);

    // Loads the first captcha here, so captchaKey is set before any SMS request can read it.
    refreshCode();
  }

  /**
   * Called when a country is picked in the selector. Going back closes the selector that
   * showCountrySelector pushed onto the back stack.
   */
  @Override
  public void onCountrySelected(Country country) {
    countryCode = country.code;
    mCountryView.setText("+" + country.code);
    activity.onBackPressed();
  }

  @OnClick(R.id.back_btn) public void back() {
    activity.onBackPressed();
  }

  @OnClick(R.id.btn_forgot_password) public void forgotPassword() {
    ((AccountSettingActivity) activity).showObtainVerifyCodeFragment("forgotPasswordVerify");
  }

  /**
   * Checks run in this order and stop at the first failure: cooldown active, phone not matching
   * Patterns.PHONE, phone equal to the stored one, captcha text empty. Only after all of them pass
   * does it call the SMS endpoint with purpose "modifyPhoneVerify".
   */
  @SuppressLint("CheckResult")
  @OnClick(R.id.btn_obtain_code) public void obtainVerifyCode() {
    if (!canObtainCode)
      return;
    phone = mPhoneEt.getText().toString();
    if (!Patterns.PHONE.matcher(phone).matches()) {
      ToastUtils.show("请输入有效的手机号");
      return;
    }
    UserProfile currentUser = LoginUtils.getCurrentUser();
    // Only the number is compared; the country code takes no part in the check.
    if (currentUser!=null && currentUser.getPhone().equals(phone)){
      ToastUtils.show("新手机号与旧手机号相同");
      return;
    }
    String verifyCode = mVerifyCodeEt.getText().toString();
    if (TextUtils.isEmpty(verifyCode)) {
      ToastUtils.show("图形验证码不能为空");
      return;
    }

    RetrofitClient.getInstance().createService(ApiService.class)
        .sendVerifyCodeSms("modifyPhoneVerify", String.valueOf(countryCode), phone, captchaKey, verifyCode)
        .compose(RxTransformers.withLifecycle(getLifecycleProvider()))
        .subscribe(new Consumer<BaseResponse<Object>>() {
          @Override public void accept(BaseResponse<Object> response) throws Exception {
            String message;
            // The cooldown starts only when the server accepts the request. On refusal the
            // server's message is shown instead.
            if (response.isSuccess()) {
              startCountDown();
              message = "验证码已发送";
            } else {
              message = response.getMessage();
            }
            ToastUtils.show(message);
          }
        }, new Consumer<Throwable>() {
          // Transport errors show the exception message and do not start the cooldown, so the user
          // can retry at once.
          @Override public void accept(Throwable throwable) throws Exception {
            throwable.printStackTrace();
            ToastUtils.show(throwable.getMessage());
          }
        });
  }

  /**
   * Cancels any earlier timer so only one updates the button. Example: the first tick reports
   * about 59999 ms, and 59999 / 1000 = 59 in integer division, so the label starts at 59 and
   * counts down to 0. onFinish then restores the label and allows a new request.
   */
  private void startCountDown() {
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    canObtainCode = false;
    countDownTimer = new CountDownTimer(59999, 1000) {
      @Override public void onTick(long millisUntilFinished) {
        mObtainCodeBtn.setText(getString(R.string.regain_count_down, "" + millisUntilFinished / 1000));
      }

      @Override public void onFinish() {
        mObtainCodeBtn.setText(R.string.regain_verify_code);
        canObtainCode = true;
      }
    }.start();
  }

  /**
   * The timer's callbacks write to mObtainCodeBtn, so it is stopped together with the view.
   */
  @Override public void onDestroyView() {
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    super.onDestroyView();
  }

  /**
   * The key comes from the current time and is appended to CAPTCHA_URL to load the image. The same
   * key is then sent with the typed text in obtainVerifyCode. Tapping the image loads a new
   * captcha.
   */
  @OnClick(R.id.verify_code) public void refreshCode() {
    captchaKey = String.valueOf(System.currentTimeMillis());
    Glide.with(this)
        .load(ApiConfig.CAPTCHA_URL + captchaKey)
        .into(mVerifyCodeView);
  }

  /**
   * The selector is added on top of R.id.content rather than replacing it. setListener runs before
   * commit; if the host activity implements CountrySelectListener, the selector's onAttach later
   * replaces this listener with the activity.
   */
  @OnClick(R.id.country_code) public void showCountrySelector() {
    CountrySelectFragment fragment = CountrySelectFragment.newInstance();
    fragment.setListener(this);
    fragmentManager.beginTransaction()
        .add(R.id.content, fragment)
        .addToBackStack("country")
        .commit();
  }

  /**
   * Requires a non-empty password and SMS code. The phone sent is the one captured by the last
   * obtainVerifyCode call, not what the phone field holds now.
   */
  @SuppressLint("CheckResult")
  @OnClick(R.id.show_verify_page) public void submit() {
    String pwd = mPasswordEt.getText().toString();
    if (TextUtils.isEmpty(pwd)){
      ToastUtils.show("请输入密码");
      return;
    }
    String smsCode = mSmsCodeEt.getText().toString();
    if (TextUtils.isEmpty(smsCode)){
      ToastUtils.show("请输入短信验证码");
      return;
    }
    // Only the MD5 digest of the password is sent.
    pwd = Md5Util.getMd5(pwd);
    RetrofitClient.getInstance().createService(ApiService.class)
        .modifyPhoneByPassword(pwd, phone, smsCode)
        .compose(RxTransformers.withLifecycle(getLifecycleProvider()))
        .subscribe(new Consumer<BaseResponse<Object>>() {
          @Override public void accept(BaseResponse<Object> response) throws Exception {

            // On success the cached profile gets the new phone and dialing code, is saved through
            // the user DAO, and the screen is closed.
            if (response.isSuccess()) {
              UserProfile currentUser = LoginUtils.getCurrentUser();
              if (currentUser!=null) {
                currentUser.setPhone(phone);
                currentUser.setPhoneCode(String.valueOf(countryCode));
                DatabaseManager.getInstance().getUserDao().update(currentUser);
              }
              ToastUtils.show("绑定新手机成功");
              activity.onBackPressed();
            } else {
              ToastUtils.show("绑定新手机失败");
            }
          }
        }, new Consumer<Throwable>() {
          // Network errors show the same generic failure text as a server refusal.
          @Override public void accept(Throwable throwable) throws Exception {
            ToastUtils.show("绑定新手机失败");
          }
        });
  }

  /**
   * Checked shows the password as plain text (HideReturns only hides line breaks); unchecked masks
   * it again.
   */
  @OnCheckedChanged(R.id.toggle_pwd_btn) public void togglePwd(CompoundButton toggleBox, boolean isChecked) {
    TransformationMethod method;
    if (isChecked) {
      method = HideReturnsTransformationMethod.getInstance();
    } else {
      method = PasswordTransformationMethod.getInstance();
    }
    mPasswordEt.setTransformationMethod(method);
  }
}
