/*
 * Lets the user enter one piece of profile text, either a WeChat account or an email address, and
 * hands it to a listener. initArguments reads the title, hint, prefilled text and action from the
 * arguments. onAttach uses the host activity as the listener when it implements
 * OnUserInfoSetListener. setUserInfo validates the input according to the action and then calls
 * the matching listener method.
 */
package com.valdaza.academy.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdaza.academy.R;
import com.valdaza.academy.base.BaseFragment;
import com.valdaza.academy.utils.ToastUtils;

public class BindUserInfoFragment extends BaseFragment {

  @BindView(R.id.header_title) TextView mTitleView;
  @BindView(R.id.et_wechat) EditText mEditTextView;
  @BindView(R.id.input_hint) TextView mHintView;

  /**
   * Stays null when the host does not implement the interface and setListener was not called. A
   * valid entry is then dropped without any message.
   */
  private OnUserInfoSetListener listener;
  private String action;

  public static BindUserInfoFragment newInstance() {
    return new BindUserInfoFragment();
  }

  @Override public void initView(Bundle savedInstanceState, View mainView) {

  }

  public void setListener(OnUserInfoSetListener listener) {
    this.listener = listener;
  }

  @Override public Object getLayoutId() {
    return R.layout.fragment_bind_user_info;
  }

  @OnClick(R.id.back_btn) public void back() {
    activity.onBackPressed();
  }

  @Override public void initArguments() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      String title = bundle.getString("EXTRA_TITLE");
      // Defaults to empty strings, so a missing hint or missing content clears the view instead of
      // passing null.
      String inputHint = bundle.getString("EXTRA_INPUT_HINT", "");
      String defaultContent = bundle.getString("EXTRA_DEFAULT_CONTENT", "");

      mTitleView.setText(title);
      action = bundle.getString("EXTRA_SET_USER_INFO_ACTION");
      mHintView.setText(inputHint);
      mEditTextView.setText(defaultContent);
    }
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    FragmentActivity activity = getActivity();
    if (activity instanceof OnUserInfoSetListener) {
      setListener((OnUserInfoSetListener) activity);
    }
  }

  @OnClick(R.id.btn_set_wechat) public void setUserInfo() {
    String value = mEditTextView.getText().toString();

    // The email action requires text matching Android's EMAIL_ADDRESS pattern. Any other action,
    // including null, only requires non-empty text.
    if ("ACTION_SET_EMAIL".equals(action)) {
      if (!Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
        ToastUtils.show("请输入正确的邮箱地址");
        return;
      }
    } else {
      if (TextUtils.isEmpty(value)) {
        ToastUtils.showResource(R.string.input_wechat_account);
        return;
      }
    }

    // An action matching neither constant passes validation but reaches no listener. Example:
    // action null and value "abc" does nothing.
    if (listener != null && "ACTION_SET_WECHAT_ACCOUNT".equals(action)) {
      listener.onWechatAccountSet(value);
    }

    if (listener != null && "ACTION_SET_EMAIL".equals(action)) {
      listener.onEmailSet(value);
    }
  }

  /**
   * Implemented by the host activity to receive the validated value for whichever action the
   * arguments selected.
   */
  public interface OnUserInfoSetListener {

    void onWechatAccountSet(String value);

    void onEmailSet(String value);
  }
}
