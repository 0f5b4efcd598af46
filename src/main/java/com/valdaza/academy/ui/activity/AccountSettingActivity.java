/*
 * Hosts the account settings screens as fragments stacked in one content container. Setup replaces
 * the container with the settings fragment. Each show method adds another fragment on top and
 * records it on the back stack, so Back returns to the previous screen. The verify-code step first
 * pops the screen that requested the code.
 */
package com.valdaza.academy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.valdaza.academy.R;
import com.valdaza.academy.base.BaseActivity;
import com.valdaza.academy.ui.fragment.AccountSettingFragment;
import com.valdaza.academy.ui.fragment.ChangePhoneByPwdFragment;
import com.valdaza.academy.ui.fragment.ChangePhoneFragment;
import com.valdaza.academy.ui.fragment.LoginedRequestCodeFragment;
import com.valdaza.academy.ui.fragment.RequestVerifyCodeFragment;
import com.valdaza.academy.ui.fragment.VerifyCodeFragment;

public class AccountSettingActivity extends BaseActivity{

    /**
     * Kept from setup and used by every show method, so those methods depend on initView having
     * run.
     */
    private FragmentManager fragmentManager;

    public static void start(Context context){
        Intent starter = new Intent(context, AccountSettingActivity.class);
        context.startActivity(starter);
    }
    @Override
    public void initView(Bundle savedInstanceState) {
        fragmentManager = getSupportFragmentManager();
        AccountSettingFragment settingFragment = AccountSettingFragment.newInstance();
        // Replace without a back-stack entry makes settings the base screen, so Back from it
        // closes the activity.
        fragmentManager.beginTransaction().replace(R.id.content, settingFragment).commit();
    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_account_setting;
    }

    public void showChangePhoneFragment() {
        ChangePhoneFragment changePhoneFragment = ChangePhoneFragment.newInstance();
        fragmentManager.beginTransaction()
                .add(R.id.content, changePhoneFragment)
                .addToBackStack("change_phone")
                .commit();
    }

    public void showChangePhoneByPwdFragment() {
        ChangePhoneByPwdFragment changePhoneFragment = ChangePhoneByPwdFragment.newInstance();
        fragmentManager.beginTransaction()
                .add(R.id.content, changePhoneFragment)
                .addToBackStack("change_phone_pwd")
                .commit();
    }

    /**
     * The SMS type goes through the fragment's factory, not through an arguments bundle.
     */
    public void showObtainVerifyCodeFragment(String smsType) {
        LoginedRequestCodeFragment requestCodeFragment = LoginedRequestCodeFragment.newInstance(smsType);
        fragmentManager.beginTransaction()
                .add(R.id.content, requestCodeFragment)
                .addToBackStack("obtain_verify_code")
                .commit();
    }

    /**
     * Passes the old phone number and code on under string keys, with the title and SMS type fixed
     * for binding a new phone.
     */
    public void showRequestVerifyCodeFragment(String oldPhoneNumber, String oldSmsCode) {
        RequestVerifyCodeFragment requestVCFragment = RequestVerifyCodeFragment.newInstance();

        Bundle args = new Bundle();
        args.putString("EXTRA_TITLE", getString(R.string.bind_new_phone));
        args.putString("SMS_TYPE", "bindPhoneVerify");
        args.putString("OLD_PHONE_NUMBER", oldPhoneNumber);
        args.putString("OLD_SMS_CODE", oldSmsCode);
        requestVCFragment.setArguments(args);

        fragmentManager.beginTransaction()
                .add(R.id.content, requestVCFragment)
                .addToBackStack("request_verify_code")
                .commit();
    }

    public void showVerifyCodeFragment(String smsType, String countryCode, String phoneNumber, String imageCodeId, String imageCode) {
        // Pops the request-code entry first, so Back from verification skips it and returns to the
        // screen beneath.
        fragmentManager.popBackStack();
        VerifyCodeFragment verifyCodeFragment = VerifyCodeFragment.newInstance();
        Bundle args = new Bundle();
        args.putString("PHONE_NUMBER", phoneNumber);
        args.putString("SMS_TYPE", smsType);
        args.putString("IMAGE_CODE_ID", imageCodeId);
        args.putString("IMAGE_CODE", imageCode);
        args.putString("COUNTRY_CODE", countryCode);
        verifyCodeFragment.setArguments(args);
        fragmentManager.beginTransaction()
                .add(R.id.content, verifyCodeFragment)
                .addToBackStack("verify")
                .commit();
    }

}
