/*
 * Shows the signed-in user's account settings. When the view is set up, it fills the nickname,
 * WeChat and phone rows from the current user profile and records whether a phone number is
 * present. Clicks then lead elsewhere. The password row pushes ChangePasswordFragment onto the
 * back stack. The phone row either asks the hosting AccountSettingActivity for its change-phone
 * screen or pushes a verify-code screen set up for binding a phone. The host must be an
 * AccountSettingActivity because initView casts to it.
 */
package com.valdaza.academy.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdaza.academy.R;
import com.valdaza.academy.base.BaseFragment;
import com.valdaza.academy.db.UserProfile;
import com.valdaza.academy.ui.activity.AccountSettingActivity;
import com.valdaza.academy.ui.view.SettingItem;
import com.valdaza.academy.utils.LoginUtils;

public class AccountSettingFragment extends BaseFragment {

  @BindView(R.id.header_title) TextView mTitleView;
  @BindView(R.id.account) SettingItem mAccountItemView;
  @BindView(R.id.wechat_account) SettingItem mWechatAccountItemView;
  @BindView(R.id.change_phone) SettingItem mChangePhoneItemView;

  private AccountSettingActivity activity;
  /**
   * Set only in initView. It stays false when no user is signed in, so changePhone then takes the
   * bind path.
   */
  private boolean isPhoneBound;

  public static AccountSettingFragment newInstance() {
    return new AccountSettingFragment();
  }

  @Override public void initView(Bundle savedInstanceState, View mainView) {
    // Narrows the base class's activity to the concrete host. Any other host activity throws
    // ClassCastException here.
    activity = (AccountSettingActivity) super.activity;

    mTitleView.setText(R.string.account_setting);

    UserProfile userProfile = LoginUtils.getCurrentUser();
    // With no current user, every row keeps its layout default text.
    if (userProfile != null) {
      String nickName = userProfile.getNickname();
      mAccountItemView.setSelectedText(nickName);

      String wechatAccount = userProfile.getWechatAccount();
      mWechatAccountItemView.setSelectedText(wechatAccount);

      String phone = userProfile.getPhone();

      // A null or empty phone counts as not bound, and the row shows a fixed not-bound label
      // instead of a number.
      if (TextUtils.isEmpty(phone)) {
        isPhoneBound = false;
        mChangePhoneItemView.setSelectedText("未绑定");
      } else {
        isPhoneBound = true;
        mChangePhoneItemView.setSelectedText(phone);
      }
    }
  }

  @Override public Object getLayoutId() {
    return R.layout.fragment_account_setting;
  }

  @OnClick(R.id.back_btn) public void back() {
    activity.onBackPressed();
  }

  @OnClick(R.id.change_password) public void changePassword() {
    // Adding the replacement to the back stack lets the back button return to this settings
    // screen.
    getFragmentManager().beginTransaction()
        .replace(R.id.content, ChangePasswordFragment.newInstance())
        .addToBackStack("change_password")
        .commit();
  }

  @OnClick(R.id.change_phone) public void changePhone() {
    if (isPhoneBound) {
      activity.showChangePhoneFragment();
    } else {
      showBindPhoneFragment();
    }
  }

  /**
   * Passes the screen title and the SMS type key to RequestVerifyCodeFragment through its
   * arguments bundle.
   */
  private void showBindPhoneFragment() {
    RequestVerifyCodeFragment fragment = RequestVerifyCodeFragment.newInstance();
    Bundle bundle = new Bundle();
    bundle.putString("EXTRA_TITLE", "绑定手机号");
    bundle.putString("SMS_TYPE", "bindPhoneVerify");
    fragment.setArguments(bundle);
    FragmentManager fragmentManager = getFragmentManager();
    // getFragmentManager can return null when the fragment is not attached. In that case no
    // transaction is made and the click does nothing.
    if (fragmentManager != null) {
      fragmentManager.beginTransaction()
          .replace(R.id.content, fragment)
          .addToBackStack("request_verify_code")
          .commit();
    }
  }
}
