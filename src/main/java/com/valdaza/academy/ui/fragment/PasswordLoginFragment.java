/*
 * Logs a user in with phone number and password. It also offers phone-code, WeChat and
 * forgot-password routes, which the hosting LoginActivity handles. login() checks connectivity and
 * that both fields are filled, then requestLogin sends the password's MD5 with the phone number.
 * On success, the returned profile replaces every stored user row, and the app moves to
 * HomeActivity and closes the login screen. initView adds a watcher that shows the clear button
 * only while the username has text, and a toggle that switches the password between masked and
 * plain.
 */
package com.valdaza.academy.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.easefun.polyvsdk.sub.auxilliary.cache.auxiliary.Md5Util;
import com.valdaza.academy.R;
import com.valdaza.academy.api.RetrofitClient;
import com.valdaza.academy.api.service.ContentService;
import com.valdaza.academy.base.BaseFragment;
import com.valdaza.academy.db.DatabaseManager;
import com.valdaza.academy.db.UserProfile;
import com.valdaza.academy.entity.protocol.UserProfileEntity;
import com.valdaza.academy.http.NetworkUtils;
import com.valdaza.academy.ui.activity.HomeActivity;
import com.valdaza.academy.ui.activity.LoginActivity;
import com.valdaza.academy.ui.dev.EnvSettingActivity;
import com.valdaza.academy.utils.RxTransformers;
import com.valdaza.academy.utils.ToastUtils;

import io.reactivex.functions.Consumer;

public class PasswordLoginFragment extends BaseFragment {

    @BindView(R.id.header_title)
    TextView mTitleView;

    @BindView(R.id.et_password)
    EditText mPasswordEt;

    @BindView(R.id.toggle_pwd_btn)
    ToggleButton mPwdToggleBtn;

    @BindView(R.id.et_username)
    EditText mUsernameEt;

    @BindView(R.id.delete_username)
    ImageView mDeleteUserName;

    /**
     * Set in initView by casting the host activity, which throws if the host is not a
     * LoginActivity; the route buttons all need it.
     */
    private LoginActivity loginActivity;

    public static PasswordLoginFragment newInstance() {
        return new PasswordLoginFragment();
    }

    @SuppressLint("CheckResult")
    private void requestLogin(String phone, String password) {
        // The password is hashed with MD5 before it is sent, so the request carries only the hash
        // and never the typed text.
        RetrofitClient.getInstance()
                .createService(ContentService.class)
                .loginWithMobilePassword(Md5Util.getMd5(password), phone)
                .compose(RxTransformers.withLifecycle(bindToLifecycle()))
                .subscribe(new Consumer<UserProfileEntity>() {
                    @Override
                    public void accept(UserProfileEntity entity) throws Exception {
                        // Every unsuccessful result shows the same fixed toast, whatever the
                        // server reported.
                        if (entity.isSuccess()) {
                            UserProfile profile = entity.getData();
                            // Deleting all rows before inserting keeps exactly the new user in the
                            // table, so later lookups of the current user find this login.
                            DatabaseManager.getInstance().getUserDao().deleteAll();
                            DatabaseManager.getInstance().getUserDao().insert(profile);

                            // Finishing the host after starting HomeActivity takes the login
                            // screen off the task, so Back from home does not return here.
                            startActivity(new Intent(activity, HomeActivity.class));
                            activity.finish();
                        } else {
                            ToastUtils.show("手机号或密码错误");
                        }
                    }
                });
    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        loginActivity = (LoginActivity) activity;

        mTitleView.setText(R.string.password_login);

        mUsernameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit. For example, deleting the only character leaves length 0,
                // which hides the clear button, and typing one character gives length 1, which
                // shows it.
                mDeleteUserName.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mPwdToggleBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text and unchecked masks it; the field's
                // content is not changed.
                mPasswordEt.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            }
        });
    }

    @Override
    public Object getLayoutId() {
        return R.layout.fragment_password_login;
    }

    @OnClick(R.id.back_btn)
    public void back() {
        activity.onBackPressed();
    }

    @OnClick(R.id.btn_forgot_password)
    public void forgotPwd() {
        loginActivity.showForgotPasswordVerify();
    }

    @OnClick(R.id.btn_login)
    public void login() {
        // The network check comes first, so without a connection neither the field checks nor the
        // request run.
        if (!NetworkUtils.isNetworkConnected(activity.getApplicationContext())) {
            ToastUtils.showResource(R.string.network_unavailable);
            return;
        }

        String username = mUsernameEt.getText().toString();
        String password = mPasswordEt.getText().toString();

        // Emptiness is the only check here; any non-empty phone or password, even spaces, goes on
        // to the server.
        if (TextUtils.isEmpty(username)) {
            ToastUtils.show("手机号不能为空");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtils.show("密码不能为空");
            return;
        }

        // In a debuggable (development) build, this code entered as password opens the environment
        // settings screen; a release build tries it as a password like any other.
        if ((activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                && password.equals("*#*#4636#*#*")) {
            activity.startActivity(new Intent(activity, EnvSettingActivity.class));
            return;
        }

        // The raw phone text is passed on as typed, with no trimming or format check.
        requestLogin(username, password);
    }

    @OnClick(R.id.btn_phone_login)
    public void phoneLogin() {
        // Pops the top back-stack entry and then hands over to the activity's phone-code flow.
        getFragmentManager().popBackStack();
        loginActivity.showRequestVerifyCode();
    }

    @OnClick(R.id.delete_username)
    public void reset() {
        // setText("") fires the watcher, which already hides the clear button; the explicit GONE
        // below repeats that.
        mUsernameEt.setText("");
        mPasswordEt.setText("");

        mDeleteUserName.setVisibility(View.GONE);

        // Makes sure the username field can take focus, then moves focus there so typing restarts
        // in it.
        mUsernameEt.setFocusable(true);
        mUsernameEt.setFocusableInTouchMode(true);
        mUsernameEt.requestFocus();
    }

    @OnClick(R.id.btn_wechat_login)
    public void wechatLogin() {
        loginActivity.loginWithWechat();
    }
}
