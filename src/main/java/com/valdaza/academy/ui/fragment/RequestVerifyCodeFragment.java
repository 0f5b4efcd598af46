/*
 * Lets the user enter a phone number and an image captcha, asks the server to send an SMS code,
 * and on success opens VerifyCodeFragment with everything needed to check that code. The SMS_TYPE
 * argument selects the mode: forgot-password and bind-phone hide the login shortcuts, and
 * bind-phone also carries the old number and old SMS code forward. The captcha id in imageCodeId
 * and the dialing code in countryCode live in fields. initView sets them, refreshCode and
 * onCountrySelected change them, and showVerifyPage reads them when it sends the request. Button
 * taps reach the fragment through its ButterKnife bindings.
 */
package com.valdaza.academy.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valdaza.academy.R;
import com.valdaza.academy.api.RetrofitClient;
import com.valdaza.academy.api.service.ApiService;
import com.valdaza.academy.base.BaseFragment;
import com.valdaza.academy.config.ApiConfig;
import com.valdaza.academy.entity.protocol.BaseResponse;
import com.valdaza.academy.ui.activity.HomeActivity;
import com.valdaza.academy.ui.activity.LoginActivity;
import com.valdaza.academy.ui.view.error.Country;
import com.valdaza.academy.utils.RxTransformers;
import com.valdaza.academy.utils.ToastUtils;

import io.reactivex.functions.Consumer;

public class RequestVerifyCodeFragment extends BaseFragment implements CountrySelectFragment.CountrySelectListener {

    @BindView(R.id.header_title) TextView mTitleView;
    @BindView(R.id.country_code) TextView mCountryView;
    @BindView(R.id.verify_code) ImageView mVerifyCodeView;
    @BindView(R.id.et_phone) EditText mPhoneEt;
    @BindView(R.id.et_verify_code) EditText mVerifyCodeEt;
    @BindView(R.id.login_hint_tv) TextView mLoginHintView;
    @BindView(R.id.btn_password_login) TextView mPasswordLoginBtn;
    @BindView(R.id.wechat_login_panel)LinearLayout mWechatLoginPanel;

    /**
     * Mode string from the SMS_TYPE argument; it is sent to the server as is and forwarded to
     * VerifyCodeFragment, and "forgotPasswordVerify" and "bindPhoneVerify" also change the layout.
     */
    private String smsType;
    /**
     * Only set in bind-phone mode; when set, it blocks sending a code to the same number and is
     * forwarded with oldSmsCode.
     */
    private String oldPhoneNumber;
    private String oldSmsCode;
    /**
     * Numeric dialing code of the selected country, shown with a leading "+" and sent as a string,
     * so 86 is shown as "+86" and sent as "86".
     */
    private int countryCode;
    /**
     * Id of the captcha image on screen; the server needs the same id together with the typed
     * captcha to check it.
     */
    private String imageCodeId;
    /**
     * When true, the back button leaves for HomeActivity instead of popping back, and bind-phone
     * mode passes the flag on to VerifyCodeFragment.
     */
    private boolean checkPhoneSet;
    private FragmentManager fragmentManager;

    public static RequestVerifyCodeFragment newInstance() {
        return new RequestVerifyCodeFragment();
    }

    @Override public Object getLayoutId() {
        return R.layout.fragment_request_verify_code;
    }

    /**
     * Without arguments every field keeps its default and the layout shows the normal login mode
     * with all shortcuts visible.
     */
    @Override public void initArguments() {
        Bundle args = getArguments();
        if (args != null) {
            checkPhoneSet = args.getBoolean("CHECK_PHONE_SET", false);
            String title = args.getString("EXTRA_TITLE");
            smsType = args.getString("SMS_TYPE");
            mTitleView.setText(title);
            // Any other SMS_TYPE, including null, leaves the login hint, WeChat panel and password
            // button visible.
            if ("forgotPasswordVerify".equals(smsType)) {
                mLoginHintView.setVisibility(View.GONE);
                mWechatLoginPanel.setVisibility(View.GONE);
                mPasswordLoginBtn.setVisibility(View.GONE);
            } else if ("bindPhoneVerify".equals(smsType)) {
                mLoginHintView.setVisibility(View.GONE);
                mWechatLoginPanel.setVisibility(View.GONE);
                mPasswordLoginBtn.setVisibility(View.GONE);
                // The old number and code are only read in bind-phone mode, so in other modes the
                // duplicate-number check in showVerifyPage never fires.
                oldPhoneNumber = args.getString("OLD_PHONE_NUMBER");
                oldSmsCode = args.getString("OLD_SMS_CODE");
            }
        }
    }

    @Override public void initView(Bundle savedInstanceState, View fragmentRootView) {
        fragmentManager = getFragmentManager();
        // The first entry of the loaded country list is the default until the user picks another
        // one.
        Country country = Country.loadCountries(activity, null).get(0);
        mCountryView.setText("+" + country.code);
        countryCode = country.code;
        // Loads the first captcha so that imageCodeId is set before any request can be sent.
        refreshCode();
    }

    /**
     * Callback from the CountrySelectFragment added in showCountrySelector; the back press closes
     * that selector once the choice is stored.
     */
    @Override public void onCountrySelected(Country country) {
        mCountryView.setText("+" + country.code);
        countryCode = country.code;
        activity.onBackPressed();
    }

    /**
     * The back stack is popped whatever the host is, but the password screen is only requested
     * when the host is a LoginActivity.
     */
    @OnClick(R.id.btn_password_login) public void passwordLogin() {
        getFragmentManager().popBackStack();
        if (activity instanceof LoginActivity) {
            ((LoginActivity) activity).showPasswordLogin();
        }
    }

    @OnClick(R.id.btn_wechat_login) public void wechatLogin() {
        if (activity instanceof LoginActivity) {
            ((LoginActivity) activity).loginWithWechat();
        }
    }

    /**
     * With checkPhoneSet the user goes on to the home screen instead of returning to the previous
     * page.
     */
    @OnClick(R.id.back_btn) public void back() {
        if (checkPhoneSet) {
            HomeActivity.start(activity);
            activity.finish();
        } else {
            activity.onBackPressed();
        }
    }

    @OnClick(R.id.verify_code) public void refreshCode() {
        // A fresh time-based id gives a new URL on every tap, so Glide fetches a new captcha
        // instead of showing the cached image for the old URL.
        imageCodeId = String.valueOf(System.currentTimeMillis());
        Glide.with(this).load(ApiConfig.CAPTCHA_URL + imageCodeId).into(mVerifyCodeView);
    }

    /**
     * The selector is added on top of this fragment under the back-stack name "country" and
     * reports back through onCountrySelected.
     */
    @OnClick(R.id.country_code) public void showCountrySelector() {
        CountrySelectFragment fragment = CountrySelectFragment.newInstance();
        fragment.setListener(this);
        fragmentManager
                .beginTransaction()
                .add(R.id.content, fragment)
                .addToBackStack("country")
                .commit();
    }

    /**
     * Checks run in order (phone format, non-empty captcha, new number differs from old), and the
     * first failure shows a toast and stops before any network call.
     */
    @OnClick(R.id.show_verify_page) @SuppressLint("CheckResult") public void showVerifyPage() {
        String phoneNumber = mPhoneEt.getText().toString();
        // matches() needs the whole input to fit Android's phone pattern, so stray letters fail
        // the check.
        if (!Patterns.PHONE.matcher(phoneNumber).matches()) {
            ToastUtils.show("请输入有效的手机号");
            return;
        }
        String verifyCode = mVerifyCodeEt.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.show("验证码不能为空");
            return;
        }
        // Only in bind-phone mode, where oldPhoneNumber is set; an exact string match counts as
        // the same number.
        if (!TextUtils.isEmpty(oldPhoneNumber) && oldPhoneNumber.equals(phoneNumber)) {
            ToastUtils.show("新手机号与旧手机号相同");
            return;
        }
        // 请求验证码
        RetrofitClient.getInstance()
                .createService(ApiService.class)
                .sendVerifyCodeSms(
                        smsType,
                        String.valueOf(countryCode),
                        phoneNumber,
                        imageCodeId,
                        verifyCode
                )
                .compose(RxTransformers.withLifecycle(getLifecycleProvider()))
                .subscribe(
                        new Consumer<BaseResponse<Object>>() {
                            @Override
                            public void accept(BaseResponse<Object> response) throws Exception {
                                // A successful reply means the server accepted the captcha and
                                // sent the SMS, so the values sent here are passed on for the next
                                // step.
                                if (response.isSuccess()) {
                                    // 显示填写验证码的界面
                                    showVerifyFragment(smsType,
                                            String.valueOf(countryCode),
                                            phoneNumber,
                                            imageCodeId,
                                            verifyCode);
                                } else {
                                    ToastUtils.show(response.getMessage());
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(final Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                                ToastUtils.show(throwable.getMessage());
                            }
                        });
    }

    /**
     * Pops the top back-stack entry, then adds VerifyCodeFragment under the name "verify" with the
     * request values as arguments; the key names must match what VerifyCodeFragment reads.
     */
    private void showVerifyFragment(String smsType, String countryCode, String phoneNumber,
            String imageCodeId, String verifyCode) {
        fragmentManager.popBackStack();
        VerifyCodeFragment fragment = VerifyCodeFragment.newInstance();
        Bundle args = new Bundle();
        args.putString("PHONE_NUMBER", phoneNumber);
        args.putString("SMS_TYPE", smsType);
        args.putString("IMAGE_CODE_ID", imageCodeId);
        args.putString("IMAGE_CODE", verifyCode);
        args.putString("COUNTRY_CODE", countryCode);
        // Bind-phone mode also forwards checkPhoneSet and the old number and code that the final
        // binding step needs.
        if ("bindPhoneVerify".equals(this.smsType)) {
            args.putBoolean("CHECK_PHONE_SET", checkPhoneSet);
            args.putString("OLD_PHONE_NUMBER", oldPhoneNumber);
            args.putString("OLD_SMS_CODE", oldSmsCode);
        }
        fragment.setArguments(args);
        fragmentManager
                .beginTransaction()
                .add(R.id.content, fragment)
                .addToBackStack("verify")
                .commit();
    }
}
