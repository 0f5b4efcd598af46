/*
 * Connects HomeActivity to its layout by finding the bottom tab view and the ViewPager by id, and
 * nulls both in unbind. No click handlers are bound.
 */
package com.valdaza.academy.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdaza.academy.R;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.pagerBottomTab = Utils.findRequiredViewAsType(source, R.id.pager_bottom_tab, "field 'pagerBottomTab'", PageNavigationView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // target is cleared on the first call, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagerBottomTab = null;
    target.mViewPager = null;
  }
}
