/*
 * Drives the SMS verification-code screen. It reads the phone number, SMS purpose and image-code
 * data from the fragment arguments, starts a 60-second resend countdown, and waits for the code
 * input to report a full code. The `smsType` argument decides which server check runs and where
 * the user goes on success: finishing login, resetting a password, changing the phone number, or
 * binding a phone. When the countdown ends, a resend needs a fresh image captcha, and a successful
 * resend restarts the countdown. `countDownTimer`, `countDownFinished`, `imageCodeId` and
 * `imageCode` are shared between the countdown, captcha and resend handlers.
 */
package com.valdaza.academy.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.valdaza.academy.api.service.ContentService;
import com.valdaza.academy.base.BaseFragment;
import com.valdaza.academy.config.ApiConfig;
import com.valdaza.academy.db.DatabaseManager;
import com.valdaza.academy.db.UserProfile;
import com.valdaza.academy.entity.protocol.BaseResponse;
import com.valdaza.academy.entity.protocol.UserProfileEntity;
import com.valdaza.academy.rx.EventBus;
import com.valdaza.academy.ui.activity.AccountSettingActivity;
import com.valdaza.academy.ui.activity.HomeActivity;
import com.valdaza.academy.ui.activity.LoginActivity;
import com.valdaza.academy.ui.view.VerificationCodeInput;
import com.valdaza.academy.utils.LoginUtils;
import com.valdaza.academy.utils.RxTransformers;
import com.valdaza.academy.utils.ToastUtils;

import io.reactivex.functions.Consumer;

public class VerifyCodeFragment extends BaseFragment implements VerificationCodeInput.OnCompleteListener {

    @BindView(R.id.header_title)
    TextView mTitleView;
    @BindView(R.id.guide_hint)
    TextView mGuideHintView;
    @BindView(R.id.tv_hint)
    TextView mHintView;
    @BindView(R.id.btn_refresh_code)
    Button mCountDownView;
    @BindView(R.id.regain_code_panel)
    LinearLayout mRegainCodePanel;
    @BindView(R.id.verify_code)
    ImageView mVerifyCodeView;
    @BindView(R.id.et_verify_code)
    EditText mVerifyCodeEt;
    @BindView(R.id.verification_code_input)
    VerificationCodeInput mVerificationCodeInput;

    /**
     * Holds at most one running timer; `startCountDown` cancels it before replacing it, and
     * `onDestroyView` cancels it.
     */
    private CountDownTimer countDownTimer;

    private String phoneNumber;
    private String countryCode;
    /**
     * Selects the branch taken in `onComplete`. It is also sent as the SMS type when a new code is
     * requested.
     */
    private String smsType;

    /**
     * Starts as the value passed in the arguments. `refreshCode` and `retry` replace it with a
     * timestamp string before each new captcha image is loaded.
     */
    private String imageCodeId;
    private String imageCode;

    /**
     * Gates `retry`: tapping the countdown button does nothing while this is false. It becomes
     * true only in the timer's `onFinish` and is reset on every restart.
     */
    private boolean countDownFinished;

    /**
     * Cached in `initView` so `navigateToResetPassword` can swap fragments from inside a network
     * callback.
     */
    private FragmentManager fragmentManager;

    public static VerifyCodeFragment newInstance() {
        return new VerifyCodeFragment();
    }

    /**
     * Cancelling first stops an older timer from still writing its own countdown into the same
     * button.
     */
    private void startCountDown() {
        if(countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownFinished = false;
        // A 59999 ms total with 1000 ms ticks makes the first label read 59 (59999 / 1000 = 59 in
        // integer division), and it counts down from there.
        countDownTimer = new CountDownTimer(59999, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String regainCode = getString(R.string.regain_count_down, "" + (millisUntilFinished / 1000));
                mCountDownView.setText(regainCode);
            }

            @Override
            public void onFinish() {
                mCountDownView.setText(R.string.regain_verify_code);
                countDownFinished = true;
            }
        };
        countDownTimer.start();
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        fragmentManager = getFragmentManager();
        Bundle arguments = getArguments();
        phoneNumber = arguments.getString("PHONE_NUMBER");
        smsType = arguments.getString("SMS_TYPE");
        countryCode = arguments.getString("COUNTRY_CODE");
        imageCodeId = arguments.getString("IMAGE_CODE_ID");
        imageCode = arguments.getString("IMAGE_CODE");

        String hint = getString(R.string.input_verify_code, phoneNumber);
        mHintView.setText(hint);
        mTitleView.setText("短信验证码");
        // The countdown starts as soon as the view is built, so a resend is locked for the first
        // minute.
        startCountDown();
        // Routes the filled-in code from the custom input back to `onComplete` below.
        mVerificationCodeInput.setOnCompleteListener(this);
    }

    @Override
    @SuppressLint("CheckResult")
    public void onComplete(String code) {
        // The input is emptied before the request, so after a failed check the user can type a new
        // code straight away.
        mVerificationCodeInput.clearCode();
        ApiService apiService = RetrofitClient.getInstance().createService(ApiService.class);
        switch (smsType) {
            // Login: on success, the stored user table is wiped and then refilled with the
            // returned profile, so it holds only this user. The host is cast to `LoginActivity`,
            // so this branch needs that activity.
            case "loginVerify":
                RetrofitClient.getInstance()
                        .createService(ContentService.class)
                        .loginWithMobileCode(code, phoneNumber)
                        .compose(RxTransformers.withLifecycle(getLifecycleProvider()))
                        .subscribe(new Consumer<UserProfileEntity>() {
                            @Override
                            public void accept(UserProfileEntity entity) throws Exception {
                                if(entity.isSuccess()) {
                                    UserProfile userProfile = entity.getData();
                                    DatabaseManager.getInstance().getUserDao().deleteAll();
                                    DatabaseManager.getInstance().getUserDao().insert(userProfile);
                                    // Accounts without a password are sent to set one; others go
                                    // to the home screen, and this activity is closed.
                                    if(!userProfile.getHasPassword()) {
                                        ((LoginActivity) activity).showBindPassword();
                                    } else {
                                        HomeActivity.start(activity);
                                        activity.finish();
                                    }
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                                ToastUtils.show("验证码错误");
                            }
                        });
                break;
            // For a password reset, the server checks the code and returns a string in `data`.
            // That string, not the typed code, is passed on to the reset screen.
            case "forgotPasswordVerify":
                apiService.preCheckSmsVerifyCode(phoneNumber, code, smsType)
                        .compose(RxTransformers.withLifecycle(getLifecycleProvider()))
                        .subscribe(new Consumer<BaseResponse<String>>() {
                            @Override
                            public void accept(BaseResponse<String> response) throws Exception {
                                if(response.isSuccess()) {
                                    String smsCode = response.getData();
                                    navigateToResetPassword(phoneNumber, smsCode);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                                ToastUtils.show(throwable.getMessage());
                            }
                        });
                break;
            // For a phone change, the current number is checked first. The returned string is
            // handed to `AccountSettingActivity`, the required host, so it can ask for a code for
            // the new number.
            case "modifyPhoneVerify":
                apiService.preCheckSmsVerifyCode(phoneNumber, code, smsType)
                        .compose(RxTransformers.withLifecycle(getLifecycleProvider()))
                        .subscribe(new Consumer<BaseResponse<String>>() {
                            @Override
                            public void accept(BaseResponse<String> response) throws Exception {
                                if(response.isSuccess()) {
                                    String smsCode = response.getData();
                                    ((AccountSettingActivity) activity).showRequestVerifyCodeFragment(phoneNumber, smsCode);
                                } else {
                                    ToastUtils.show("验证错误");
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                                ToastUtils.show("验证错误");
                            }
                        });
                break;
            case "bindPhoneVerify":
                Bundle arguments = getArguments();
                if(arguments == null) return;
                String oldPhoneNumber = arguments.getString("OLD_PHONE_NUMBER");
                String oldSmsCode = arguments.getString("OLD_SMS_CODE");
                // True makes a successful first-time bind go to the home screen; false just goes
                // back.
                final boolean checkPhoneSet = arguments.getBoolean("CHECK_PHONE_SET", false);
                // Without a verified old phone this is a first-time bind, otherwise the number is replaced
                if(TextUtils.isEmpty(oldPhoneNumber) || TextUtils.isEmpty(oldSmsCode)) {
                    // First-time bind: on success, the local profile gets the new number and
                    // country code, and an `UPDATE_PHONE` event is posted for other listeners.
                    apiService.bindPhone(countryCode, phoneNumber, code)
                            .compose(RxTransformers.withLifecycle(getLifecycleProvider()))
                            .subscribe(new Consumer<BaseResponse<Object>>() {
                                @Override
                                public void accept(BaseResponse<Object> response) throws Exception {
                                    if(response.isSuccess()) {
                                        UserProfile userProfile = LoginUtils.getCurrentUser();
                                        if(userProfile != null) {
                                            userProfile.setPhone(phoneNumber);
                                            userProfile.setPhoneCode(countryCode);
                                            DatabaseManager.getInstance().getUserDao().update(userProfile);
                                        }
                                        ToastUtils.show("绑定手机号成功");
                                        if(checkPhoneSet) {
                                            HomeActivity.start(activity);
                                            activity.finish();
                                        } else {
                                            activity.onBackPressed();
                                        }
                                        EventBus.getInstance().post("UPDATE_PHONE");
                                    } else {
                                        ToastUtils.show(response.getMessage());
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    ToastUtils.show("绑定手机号失败");
                                }
                            });
                } else {
                    // Replace: the old number and its verified code go with the new number and
                    // code in a single request. On success, the local profile is updated and the
                    // activity is closed.
                    apiService.modifyPhoneBySmsCode(oldPhoneNumber, oldSmsCode, countryCode, phoneNumber, code)
                            .compose(RxTransformers.withLifecycle(getLifecycleProvider()))
                            .subscribe(new Consumer<BaseResponse<Object>>() {
                                @Override
                                public void accept(BaseResponse<Object> response) throws Exception {
                                    if(response.isSuccess()) {
                                        ToastUtils.show("成功绑定新手机号");
                                        UserProfile userProfile = LoginUtils.getCurrentUser();
                                        if(userProfile != null) {
                                            userProfile.setPhone(phoneNumber);
                                            userProfile.setPhoneCode(countryCode);
                                            DatabaseManager.getInstance().getUserDao().update(userProfile);
                                        }
                                        activity.finish();
                                    } else {
                                        ToastUtils.show(response.getMessage());
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    ToastUtils.show(throwable.getMessage());
                                }
                            });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Pops the top back-stack entry first, then puts `BindPasswordFragment` into `R.id.content` in
     * reset mode, carrying the phone number and the code returned by the server. The replace is
     * not added to the back stack.
     */
    public void navigateToResetPassword(String phoneNumber, String smsCode) {
        fragmentManager.popBackStack();

        BindPasswordFragment fragment = BindPasswordFragment.newInstance();
        Bundle args = new Bundle();
        args.putString("EXTRA_TITLE", getString(R.string.reset_password));
        args.putString("EXTRA_PASSWORD_ACTION", "ACTION_RESET_PASSWORD");
        args.putString("PHONE_NUMBER", phoneNumber);
        args.putString("SMS_CODE", smsCode);
        fragment.setArguments(args);

        fragmentManager.beginTransaction().replace(R.id.content, fragment).commit();
    }

    @Override
    public Object getLayoutId() {
        return R.layout.fragment_verify_code;
    }

    @OnClick(R.id.back_btn)
    public void back() {
        activity.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initView always starts a timer, so this is non-null here. Cancelling it stops ticks
        // from writing to views that are being released.
        countDownTimer.cancel();
    }

    @OnClick(R.id.verify_code)
    public void refreshCode() {
        imageCodeId = String.valueOf(System.currentTimeMillis());
        String url = ApiConfig.CAPTCHA_URL + imageCodeId;
        Glide.with(this).load(url).into(mVerifyCodeView);
    }

    @OnClick(R.id.btn_regain_code)
    @SuppressLint("CheckResult")
    public void regainVerificationCode() {
        String code = mVerifyCodeEt.getText().toString();
        if(TextUtils.isEmpty(code)) {
            ToastUtils.show("验证码不能为空");
            return;
        }
        imageCode = code;

        ApiService apiService = RetrofitClient.getInstance().createService(ApiService.class);
        apiService.sendVerifyCodeSms(smsType, countryCode, phoneNumber, imageCodeId, imageCode)
                .compose(RxTransformers.withLifecycle(getLifecycleProvider()))
                .subscribe(new Consumer<BaseResponse<Object>>() {
                    @Override
                    public void accept(BaseResponse<Object> response) throws Exception {
                        if(response.isSuccess()) {
                            mGuideHintView.setText("请输入短信验证码");
                            mRegainCodePanel.setVisibility(View.GONE);
                            mCountDownView.setVisibility(View.VISIBLE);
                            startCountDown();
                        } else {
                            ToastUtils.show(response.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        ToastUtils.show(throwable.getMessage());
                    }
                });
    }

    @OnClick(R.id.btn_refresh_code)
    public void retry() {
        // A new image code has to be entered before another SMS can be requested
        if(countDownFinished) {
            mGuideHintView.setText("重新获取前请输入图形验证码");
            mRegainCodePanel.setVisibility(View.VISIBLE);
            mVerifyCodeEt.setText("");
            // The ID changes together with the image load, so the captcha on screen and the ID
            // sent in `regainVerificationCode` always match.
            imageCodeId = String.valueOf(System.currentTimeMillis());
            String url = ApiConfig.CAPTCHA_URL + imageCodeId;
            Glide.with(this).load(url).into(mVerifyCodeView);
            // Hiding the button stops further taps until a resend succeeds and shows it again.
            mCountDownView.setVisibility(View.GONE);
        }
    }
}
