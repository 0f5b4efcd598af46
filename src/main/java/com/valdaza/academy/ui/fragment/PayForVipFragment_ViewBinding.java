/*
 * Binds a PayForVipFragment to its layout. The constructor finds eight required TextViews by id
 * and assigns them to the fragment's fields, then wires the back and pay buttons to back() and
 * pay(). unbind() clears those fields and detaches both listeners, and since target is nulled on
 * the first call, a second call throws. Because every lookup is required, a layout missing any of
 * these ids fails here instead of leaving a field null.
 */
package com.valdaza.academy.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdaza.academy.R;

public class PayForVipFragment_ViewBinding implements Unbinder {
  private PayForVipFragment target;

  private View backButton;

  private View payButton;

  public PayForVipFragment_ViewBinding(final PayForVipFragment target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mTitleView'", TextView.class);
    target.mProductPriceView = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'mProductPriceView'", TextView.class);
    target.mOriginAmount = Utils.findRequiredViewAsType(source, R.id.origin_amount, "field 'mOriginAmount'", TextView.class);
    target.mPayAmount = Utils.findRequiredViewAsType(source, R.id.pay_amount, "field 'mPayAmount'", TextView.class);
    target.mPackageTitleView = Utils.findRequiredViewAsType(source, R.id.package_title, "field 'mPackageTitleView'", TextView.class);
    target.mSubTitleView = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'mSubTitleView'", TextView.class);
    target.mValidDateView = Utils.findRequiredViewAsType(source, R.id.valid_date, "field 'mValidDateView'", TextView.class);
    target.mExpiredOptionView = Utils.findRequiredViewAsType(source, R.id.expired_date_option, "field 'mExpiredOptionView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
    backButton = view;
    // The debouncing listener filters rapid repeat clicks, which keeps a fast double tap from
    // calling back() or pay() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_btn, "method 'pay'");
    payButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pay();
      }
    });
  }

  @Override
  public void unbind() {
    PayForVipFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled before the views are cleared, so the guard above catches a repeated unbind().
    this.target = null;

    target.mTitleView = null;
    target.mProductPriceView = null;
    target.mOriginAmount = null;
    target.mPayAmount = null;
    target.mPackageTitleView = null;
    target.mSubTitleView = null;
    target.mValidDateView = null;
    target.mExpiredOptionView = null;

    // Listeners are removed through the saved button references because the fragment has no fields
    // for these buttons.
    backButton.setOnClickListener(null);
    backButton = null;
    payButton.setOnClickListener(null);
    payButton = null;
  }
}
