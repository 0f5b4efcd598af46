/*
 * Connects a PayConfirmFragment to its inflated layout. The constructor finds the header title and
 * the back and pay buttons in the source view, stores the title on the fragment and sends button
 * clicks to back() and pay(). unbind() reverses all of this, and it may run only once.
 */
package com.valdaza.academy.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdaza.academy.R;

public class PayConfirmFragment_ViewBinding implements Unbinder {
  private PayConfirmFragment target;

  /**
   * Button references are kept only so unbind() can detach the listeners attached here.
   */
  private View backButton;

  private View payButton;

  public PayConfirmFragment_ViewBinding(final PayConfirmFragment target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mTitleView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
    backButton = view;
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
    PayConfirmFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Target is nulled before anything is cleared, so a second unbind() call hits the guard above
    // instead of touching views that are already gone.
    this.target = null;

    target.mTitleView = null;

    backButton.setOnClickListener(null);
    backButton = null;
    payButton.setOnClickListener(null);
    payButton = null;
  }
}
