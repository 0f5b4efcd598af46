/*
 * Shows a captcha image to a logged-in user and, once a code is typed, asks the server to send an
 * SMS code of the type given at creation. newInstance stores the type in the arguments,
 * initArguments reads it back, and initView loads the first captcha. refreshCode makes the
 * timestamp token shared by the captcha URL and the later SMS request, so the typed code must
 * match the image for the latest token. On success, the owning AccountSettingActivity is told to
 * show the next step with the phone data, token and code.
 */
package com.valdaza.academy.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valdaza.academy.R;
import com.valdaza.academy.api.RetrofitClient;
import com.valdaza.academy.api.service.ApiService;
import com.valdaza.academy.base.BaseFragment;
import com.valdaza.academy.config.ApiConfig;
import com.valdaza.academy.db.UserProfile;
import com.valdaza.academy.entity.protocol.BaseResponse;
import com.valdaza.academy.ui.activity.AccountSettingActivity;
import com.valdaza.academy.utils.LoginUtils;
import com.valdaza.academy.utils.RxTransformers;
import com.valdaza.academy.utils.ToastUtils;

import io.reactivex.functions.Consumer;

public class LoginedRequestCodeFragment extends BaseFragment {

    @BindView(R.id.header_title)
    TextView mTitleView;

    @BindView(R.id.verify_code)
    ImageView mVerifyCodeView;

    @BindView(R.id.et_verify_code)
    EditText mVerifyCodeEt;

    /**
     * Token of the captcha currently shown. Each refreshCode call replaces it, and it is sent with
     * the SMS request so the server can pair the typed code with that image.
     */
    private String requestToken;
    /**
     * SMS type read from the arguments; stays null if the fragment was created without them.
     */
    private String smsType;

    private AccountSettingActivity accountActivity;

    /**
     * Use this factory rather than the constructor, because smsType is read only from the
     * arguments Bundle.
     */
    public static LoginedRequestCodeFragment newInstance(String smsType) {
        LoginedRequestCodeFragment fragment = new LoginedRequestCodeFragment();

        Bundle args = new Bundle();
        args.putString("SMS_TYPE", smsType);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        // The cast throws ClassCastException under any other host activity, and showVerifyPage
        // depends on the result.
        accountActivity = (AccountSettingActivity) activity;

        mTitleView.setText("图形验证码");

        // Runs after the views are bound, which matters because refreshCode loads into
        // mVerifyCodeView.
        refreshCode();
    }

    @Override
    public Object getLayoutId() {
        return R.layout.fragment_logined_request_code;
    }

    @OnClick(R.id.back_btn)
    public void back() {
        activity.onBackPressed();
    }

    @Override
    public void initArguments() {
        Bundle args = getArguments();
        if (args != null) {
            smsType = args.getString("SMS_TYPE");
        }
    }

    @OnClick(R.id.verify_code)
    public void refreshCode() {
        // A new timestamp token loads a fresh captcha image
        requestToken = String.valueOf(System.currentTimeMillis());
        // The token is the current time in milliseconds as a decimal string, appended directly to
        // CAPTCHA_URL, so each refresh asks for a different URL.
        Glide.with(this)
                .load(ApiConfig.CAPTCHA_URL + requestToken)
                .into(mVerifyCodeView);
    }

    @OnClick(R.id.show_verify_page)
    @SuppressLint("CheckResult")
    public void showVerifyPage() {
        final String verifyCode = mVerifyCodeEt.getText().toString();
        // Only an empty field stops here with a toast; whitespace-only input is not empty and goes
        // on to the server.
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.show("验证码不能为空");
            return;
        }

        final UserProfile profile = LoginUtils.getCurrentUser();
        // With no current user there is no phone number to send to, so the click is ignored
        // without a message.
        if (profile == null) {
            return;
        }

        RetrofitClient.getInstance()
                .createService(ApiService.class)
                .sendVerifyCodeSms(smsType, profile.getPhoneCode(), profile.getPhone(), requestToken, verifyCode)
                .compose(RxTransformers.withLifecycle(bindToLifecycle()))
                .subscribe(new Consumer<BaseResponse<Object>>() {
                    @Override
                    public void accept(BaseResponse<Object> response) throws Exception {
                        // A response that arrives but reports failure shows the server's message,
                        // and the user stays on this page to retry or refresh the image.
                        if (response.isSuccess()) {
                            accountActivity.showVerifyCodeFragment(smsType, profile.getPhoneCode(), profile.getPhone(), requestToken, verifyCode);
                        } else {
                            ToastUtils.show(response.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parsing errors end up here; the toast shows the throwable's
                        // own message.
                        throwable.printStackTrace();
                        ToastUtils.show(throwable.getMessage());
                    }
                });
    }
}
