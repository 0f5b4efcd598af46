/*
 * Binds a PromotionActivity to its layout. The title and pager fields are set from the source
 * view, back_btn calls back() and btn_share_poster calls sharePoster(), both through debouncing
 * listeners. unbind() clears both fields and both listeners, and it throws if the bindings were
 * already cleared.
 */
package com.valdaza.academy.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdaza.academy.R;

public class PromotionActivity_ViewBinding implements Unbinder {
  private PromotionActivity target;

  private View backButton;

  private View sharePosterButton;

  public PromotionActivity_ViewBinding(final PromotionActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mTitleView'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_poster, "method 'sharePoster'");
    sharePosterButton = view;
    // Debouncing keeps a fast double tap from starting two bitmap loads and opening two share
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sharePoster();
      }
    });
  }

  @Override
  public void unbind() {
    PromotionActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled before cleanup, so the guard above catches a repeated unbind().
    this.target = null;

    target.mTitleView = null;
    target.mViewPager = null;

    // Listeners are detached through the saved button references, since the activity keeps no
    // fields for these buttons.
    backButton.setOnClickListener(null);
    backButton = null;
    sharePosterButton.setOnClickListener(null);
    sharePosterButton = null;
  }
}
