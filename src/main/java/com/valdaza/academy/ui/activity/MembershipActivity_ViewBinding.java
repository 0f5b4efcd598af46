/*
 * Connects MembershipActivity to its inflated layout. The constructor looks up each required view
 * by id, casts it, and assigns it to the activity's fields. It also routes clicks on the buy, back
 * and order-list views to createOrder, back and showVipOrderList. unbind undoes all of this and
 * may run only once.
 */
package com.valdaza.academy.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdaza.academy.R;
import com.valdaza.academy.ui.view.RadioLayoutGroupEx;

import de.hdodenhof.circleimageview.CircleImageView;

public class MembershipActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private MembershipActivity target;

  /**
   * Views kept only so unbind can remove their click listeners.
   */
  private View viewBack;

  private View viewOpenVip;

  private View viewOrderList;

  public MembershipActivity_ViewBinding(final MembershipActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the string names the
    // field in that error message.
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarView'", CircleImageView.class);
    target.mWechatNameTv = Utils.findRequiredViewAsType(source, R.id.wechat_name, "field 'mWechatNameTv'", TextView.class);
    target.mVipStatusView = Utils.findRequiredViewAsType(source, R.id.vip_status, "field 'mVipStatusView'", TextView.class);
    target.mHintView = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mHintView'", TextView.class);
    target.mProductGroup = Utils.findRequiredViewAsType(source, R.id.vip_product_list, "field 'mProductGroup'", RadioLayoutGroupEx.class);
    // The buy button is both a field and a click target, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.open_vip, "field 'mOpenVipBtn' and method 'createOrder'");
    target.mOpenVipBtn = Utils.castView(view, R.id.open_vip, "field 'mOpenVipBtn'", TextView.class);
    viewOpenVip = view;
    // The debouncing listener drops a click that arrives before the main thread has handled the
    // previous one, so a fast double tap on the buy button calls createOrder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_list, "method 'showVipOrderList'");
    viewOrderList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showVipOrderList();
      }
    });
  }

  @Override
  public void unbind() {
    MembershipActivity target = this.target;
    // A second unbind fails at once instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners lets the views, and the activity captured by the listeners,
    // be released.
    target.mAvatarView = null;
    target.mWechatNameTv = null;
    target.mVipStatusView = null;
    target.mHintView = null;
    target.mProductGroup = null;
    target.mOpenVipBtn = null;

    viewOpenVip.setOnClickListener(null);
    viewOpenVip = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewOrderList.setOnClickListener(null);
    viewOrderList = null;
  }
}
