/*
 * Connects AccountSettingFragment's annotated fields and click handlers to views in its inflated
 * layout, and undoes the connection in unbind. The constructor looks up each required view by id,
 * cast to the field's type. It installs debouncing click listeners that call changePhone, back and
 * changePassword on the target. The three clicked views are kept so unbind can remove their
 * listeners. unbind may run only once; a second call throws IllegalStateException.
 */
package com.valdaza.academy.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdaza.academy.R;
import com.valdaza.academy.ui.view.SettingItem;

public class AccountSettingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. It is cleared first in unbind so that a repeated call
   * can be detected.
   */
  private AccountSettingFragment target;

  private View changePhoneView;

  private View backView;

  private View changePasswordView;

  public AccountSettingFragment_ViewBinding(final AccountSettingFragment target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mTitleView'", TextView.class);
    target.mAccountItemView = Utils.findRequiredViewAsType(source, R.id.account, "field 'mAccountItemView'", SettingItem.class);
    // The change-phone view is both a field and a click source, so it is found once and then cast
    // rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.change_phone, "field 'mChangePhoneItemView' and method 'changePhone'");
    target.mChangePhoneItemView = Utils.castView(view, R.id.change_phone, "field 'mChangePhoneItemView'", SettingItem.class);
    changePhoneView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap is
    // less likely to open the phone screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.changePhone();
      }
    });
    target.mWechatAccountItemView = Utils.findRequiredViewAsType(source, R.id.wechat_account, "field 'mWechatAccountItemView'", SettingItem.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_password, "method 'changePassword'");
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.changePassword();
      }
    });
  }

  @Override
  public void unbind() {
    AccountSettingFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mAccountItemView = null;
    target.mChangePhoneItemView = null;
    target.mWechatAccountItemView = null;

    // Removing the listeners drops their references to the target, so these views no longer keep
    // the fragment reachable after unbind.
    changePhoneView.setOnClickListener(null);
    changePhoneView = null;
    backView.setOnClickListener(null);
    backView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
  }
}
