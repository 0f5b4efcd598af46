/*
 * Hosts the sign-in flow in one activity whose screens are fragments swapped inside R.id.content:
 * splash or guide, the login choice, SMS code requests, password login, and password or phone
 * binding. The fragments move between steps by calling the public show methods. Each method either
 * replaces the content outright or adds on top with a back-stack entry, so Back returns to the
 * screen below. WeChat sign-in runs in two halves: loginWithWechat stores a callback on the WeChat
 * manager and sends the auth request, then a later start call carrying the code reaches this
 * instance in onNewIntent, where the code is exchanged for a profile and handed to that callback.
 * initFragments must run before any show method, since it sets the fragment manager they all use.
 */
package com.valdaza.academy.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.valdaza.academy.R;
import com.valdaza.academy.api.RetrofitClient;
import com.valdaza.academy.api.service.ContentService;
import com.valdaza.academy.base.BaseActivity;
import com.valdaza.academy.db.DatabaseManager;
import com.valdaza.academy.db.UserProfile;
import com.valdaza.academy.entity.protocol.UserProfileEntity;
import com.valdaza.academy.ui.fragment.BindPasswordFragment;
import com.valdaza.academy.ui.fragment.LoginFragment;
import com.valdaza.academy.ui.fragment.PasswordLoginFragment;
import com.valdaza.academy.ui.fragment.RequestVerifyCodeFragment;
import com.valdaza.academy.ui.fragment.SplashFragment;
import com.valdaza.academy.utils.LogUtils;
import com.valdaza.academy.utils.RxTransformers;
import com.valdaza.academy.utils.ToastUtils;
import com.valdaza.academy.wechat.WeChatManager;
import com.valdaza.academy.wechat.callback.WechatLoginCallback;

import io.reactivex.functions.Consumer;

public class LoginActivity extends BaseActivity {

    /**
     * Set in initFragments and null before it runs.
     */
    private FragmentManager fragmentManager;
    /**
     * Last code-request screen opened by showRequestVerifyCode or showForgotPasswordVerify; the
     * bind-phone screen uses a local instance and leaves this unchanged.
     */
    private RequestVerifyCodeFragment verifyCodeFragment;
    /**
     * Set only by showLoginFragment; showBindPhoneVerifyCode checks it to decide whether the bind
     * screen stacks above the login screen or replaces the content.
     */
    private LoginFragment loginFragment;

    /**
     * Skips the splash so the login screen shows at once; if a running instance receives this, a
     * null or empty code makes onNewIntent do nothing.
     */
    public static void start(Context context, String wechatCode) {
        start(context, wechatCode, false);
    }

    public static void start(Context context, String wechatCode, boolean showSplash) {
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TOP with SINGLE_TOP makes an existing LoginActivity in the task drop the
        // activities above it and receive this intent in onNewIntent instead of a new instance
        // being created, so the code reaches the instance that started the WeChat request.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("WECHAT_LOGIN_CODE", wechatCode);
        intent.putExtra("SHOW_SPLASH", showSplash);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registers with the WeChat manager singleton, the same object loginWithWechat stores its
        // callback on and onNewIntent reads it back from.
        WeChatManager.getInstance().register(this);
    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initFragments() {
        // Defaults to true, so a launch that did not go through start shows the splash first.
        boolean showSplash = getIntent().getBooleanExtra("SHOW_SPLASH", true);
        fragmentManager = getSupportFragmentManager();
        if (showSplash) {
            showSplashFragment();
        } else {
            showLoginFragment();
        }
    }

    @Override
    @SuppressLint("CheckResult")
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.log("LoginActivity", "onNewIntent");
        // Only a non-empty code triggers the exchange; an intent without one is logged and
        // otherwise ignored.
        String code = intent.getStringExtra("WECHAT_LOGIN_CODE");
        if (!TextUtils.isEmpty(code)) {
            // Exchanges the code for a user profile: the call is bound to this activity's
            // lifecycle, runs on an IO thread with results delivered on the main thread, and
            // passes through handleResponse before reaching the consumers.
            RetrofitClient.getInstance()
                    .createService(ContentService.class)
                    .loginWithWechat(code, "0")
                    .compose(withLifecycle())
                    .compose(RxTransformers.ioToMain())
                    .compose(RxTransformers.handleResponse())
                    .subscribe(new Consumer<UserProfileEntity>() {
                        @Override
                        public void accept(UserProfileEntity userProfileEntity) throws Exception {
                            // Only a successful response reaches the callback set by
                            // loginWithWechat, which stores the profile and picks the next screen;
                            // an unsuccessful one is dropped without a message.
                            if (userProfileEntity.isSuccess()) {
                                UserProfile userProfile = userProfileEntity.getData();
                                WeChatManager.getInstance().getLoginCallback()
                                        .onWechatLoginSuccess(userProfile);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Failures are only printed, and the user stays on the current screen
                            // with no feedback.
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    //显示发送验证码界面
    public void showRequestVerifyCode() {
        // Added above the current screen with a back-stack entry so Back returns to it; the
        // SMS_TYPE argument is what sets this apart from the forgot-password and bind-phone
        // variants.
        this.verifyCodeFragment = RequestVerifyCodeFragment.newInstance();
        Bundle args = new Bundle();
        args.putString("EXTRA_TITLE", getString(R.string.phone_login));
        args.putString("SMS_TYPE", "loginVerify");
        verifyCodeFragment.setArguments(args);

        fragmentManager.beginTransaction()
                .add(R.id.content, verifyCodeFragment)
                .addToBackStack("request_verify_code")
                .commit();
    }

    //显示登录窗口
    public void showLoginFragment() {
        // Replaces whatever is in the content area without a back-stack entry, and records
        // loginFragment, which later changes how showBindPhoneVerifyCode stacks.
        this.loginFragment = LoginFragment.newInstance();
        fragmentManager.beginTransaction()
                .replace(R.id.content, loginFragment)
                .commit();
    }

    //绑定手机号
    public void showBindPhoneVerifyCode() {
        // A local instance, so the verifyCodeFragment field keeps pointing at any earlier code
        // screen; CHECK_PHONE_SET and the bindPhoneVerify type distinguish it from the login code
        // screen.
        RequestVerifyCodeFragment verifyCodeFragment = RequestVerifyCodeFragment.newInstance();

        Bundle args = new Bundle();
        args.putString("EXTRA_TITLE", "绑定手机号");
        args.putBoolean("CHECK_PHONE_SET", true);
        args.putString("SMS_TYPE", "bindPhoneVerify");
        verifyCodeFragment.setArguments(args);

        // Stack on top of the login screen when it exists, otherwise replace the current content
        (loginFragment != null
                ? fragmentManager.beginTransaction()
                        .add(R.id.content, verifyCodeFragment)
                        .addToBackStack("request_verify_code")
                : fragmentManager.beginTransaction()
                        .replace(R.id.content, verifyCodeFragment)).commit();
    }

    /**
     * Stacked on the current screen with its own back-stack entry; showBindPassword pops the top
     * entry, which is this one when nothing else was stacked after it.
     */
    public void showPasswordLogin() {
        PasswordLoginFragment fragment = PasswordLoginFragment.newInstance();
        fragmentManager.beginTransaction()
                .add(R.id.content, fragment)
                .addToBackStack("password_login")
                .commit();
    }

    public void showBindPassword() {
        // The pop is queued before the replace commit, so it runs first: the top stacked screen is
        // removed, then the bind screen replaces the content without a new entry, and Back does
        // not lead back to the removed form.
        fragmentManager.popBackStack();

        BindPasswordFragment fragment = BindPasswordFragment.newInstance();
        Bundle args = new Bundle();
        args.putString("EXTRA_TITLE", getString(R.string.bind_password));
        args.putString("EXTRA_PASSWORD_ACTION", "ACTION_BIND_PASSWORD");
        fragment.setArguments(args);

        fragmentManager.beginTransaction()
                .replace(R.id.content, fragment)
                .commit();
    }

    /**
     * Same stacking as showRequestVerifyCode, with the forgot-password title and SMS type; it also
     * overwrites the verifyCodeFragment field.
     */
    public void showForgotPasswordVerify() {
        this.verifyCodeFragment = RequestVerifyCodeFragment.newInstance();
        Bundle args = new Bundle();
        args.putString("EXTRA_TITLE", getString(R.string.forgot_password));
        args.putString("SMS_TYPE", "forgotPasswordVerify");
        verifyCodeFragment.setArguments(args);

        fragmentManager.beginTransaction()
                .add(R.id.content, verifyCodeFragment)
                .addToBackStack("request_verify_code")
                .commit();
    }

    /**
     * Without the WeChat app no auth request is sent; a toast explains why.
     */
    public void loginWithWechat() {
        if (!WeChatManager.getInstance().isWeChatInstalled()) {
            ToastUtils.showResource(R.string.wechat_not_installed);
            return;
        }

        // The callback has to be set before sendAuthRequest, because onNewIntent fetches it from
        // the manager once the auth code comes back.
        WeChatManager.getInstance()
                .setLoginCallback(new WechatLoginCallback() {
                    @Override
                    public void onWechatLoginSuccess(UserProfile userProfile) {
                        //直接登录成功
                        ToastUtils.showResource(R.string.login_success);
                        // Clearing the table before the insert leaves only the newly signed-in
                        // user stored.
                        DatabaseManager.getInstance().getUserDao().deleteAll();
                        DatabaseManager.getInstance().getUserDao().insert(userProfile);
                        // An account with no phone number goes to the bind-phone screen; otherwise
                        // the home screen opens, and finish removes the login screen so Back
                        // cannot return to it.
                        if (TextUtils.isEmpty(userProfile.getPhone())) {
                            showBindPhoneVerifyCode();
                        } else {
                            //已绑定直接进入主界面
                            HomeActivity.start(LoginActivity.this);
                            finish();
                        }
                    }
                }).sendAuthRequest();
    }

    /**
     * Used by initFragments when the splash is requested; like showGuide, it replaces the content
     * with no back-stack entry.
     */
    private void showSplashFragment() {
        SplashFragment splashFragment = SplashFragment.newInstance();
        fragmentManager.beginTransaction()
                .replace(R.id.content, splashFragment)
                .commit();
    }

    public void showGuide() {
        GuideFragment guideFragment = GuideFragment.newInstance();
        fragmentManager
                .beginTransaction()
                .replace(R.id.content, guideFragment)
                .commit();
    }
}
