/*
 * Connects GuideFragment to its layout: it finds the pager, try button and dot group by id and
 * routes debounced taps on the button to startLearning. unbind nulls the fields and removes the
 * listener, and may run only once.
 */
package com.valdaza.academy.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdaza.academy.R;

public class GuideFragment_ViewBinding implements Unbinder {
  private GuideFragment target;

  private View tryButtonView;

  public GuideFragment_ViewBinding(final GuideFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // btn_try is both a field and a click target, so one lookup feeds the type-checked castView
    // and the listener.
    view = Utils.findRequiredView(source, R.id.btn_try, "field 'mTryBtn' and method 'startLearning'");
    target.mTryBtn = Utils.castView(view, R.id.btn_try, "field 'mTryBtn'", Button.class);
    tryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startLearning();
      }
    });
    target.mPointsGroup = Utils.findRequiredViewAsType(source, R.id.indicator_points_group, "field 'mPointsGroup'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GuideFragment target = this.target;
    // The first unbind nulls target, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTryBtn = null;
    target.mPointsGroup = null;

    // tryButtonView exists only so that this listener, which captures the fragment, can be
    // removed.
    tryButtonView.setOnClickListener(null);
    tryButtonView = null;
  }
}
