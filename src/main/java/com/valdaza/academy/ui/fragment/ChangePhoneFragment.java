/*
 * Entry screen for changing the phone number. It shows the stored phone of the current user and
 * offers two ways to verify: by SMS code or by password. Both choices are handed to the hosting
 * AccountSettingActivity.
 */
package com.valdaza.academy.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdaza.academy.R;
import com.valdaza.academy.base.BaseFragment;
import com.valdaza.academy.db.UserProfile;
import com.valdaza.academy.ui.activity.AccountSettingActivity;
import com.valdaza.academy.utils.LoginUtils;

public class ChangePhoneFragment extends BaseFragment {
  @BindView(R.id.header_title) TextView mTitleView;
  @BindView(R.id.current_phone) TextView mCurrentPhoneView;

  /**
   * The cast in initView means this fragment works only inside an AccountSettingActivity; any
   * other host throws ClassCastException.
   */
  private AccountSettingActivity accountActivity;
  private String currentPhone;

  public static ChangePhoneFragment newInstance() {
    return new ChangePhoneFragment();
  }

  @Override public Object getLayoutId() {
    return R.layout.fragment_change_phone;
  }

  @Override public void initView(Bundle savedInstanceState, View v) {
    accountActivity = (AccountSettingActivity) activity;

    mTitleView.setText(R.string.change_phone);
    UserProfile currentUser = LoginUtils.getCurrentUser();
    // With no logged-in user the phone label keeps its layout text.
    if (currentUser!=null){
      currentPhone = currentUser.getPhone();
      mCurrentPhoneView.setText(currentPhone);
    }
  }

  @OnClick(R.id.back_btn) public void back() {
    activity.onBackPressed();
  }

  @OnClick(R.id.verify_by_code) public void verifyByCode() {
    // The string passed here tells the verify-code screen what purpose to request the code for.
    accountActivity.showObtainVerifyCodeFragment("modifyPhoneVerify");
  }

  @OnClick(R.id.verify_by_password) public void verifyByPassword() {
    accountActivity.showChangePhoneByPwdFragment();
  }

}
