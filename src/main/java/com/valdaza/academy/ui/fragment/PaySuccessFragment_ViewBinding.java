/*
 * Binds a PaySuccessFragment to its layout. The header title goes to mTitleView, back_btn calls
 * back() and home_btn calls toHomePage(), both through debouncing click listeners. unbind() clears
 * the title field and detaches both listeners, and it throws if the bindings were already cleared.
 */
package com.valdaza.academy.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdaza.academy.R;

public class PaySuccessFragment_ViewBinding implements Unbinder {
  private PaySuccessFragment target;

  private View backButton;

  /**
   * Kept only so unbind() can remove the listener attached to the home button.
   */
  private View homeButton;

  public PaySuccessFragment_ViewBinding(final PaySuccessFragment target, View source) {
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
    view = Utils.findRequiredView(source, R.id.home_btn, "method 'toHomePage'");
    homeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toHomePage();
      }
    });
  }

  @Override
  public void unbind() {
    PaySuccessFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled first, so the guard above rejects a second unbind() call.
    this.target = null;

    target.mTitleView = null;

    backButton.setOnClickListener(null);
    backButton = null;
    homeButton.setOnClickListener(null);
    homeButton = null;
  }
}
