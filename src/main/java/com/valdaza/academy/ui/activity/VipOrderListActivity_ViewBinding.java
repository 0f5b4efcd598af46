/*
 * Connects VipOrderListActivity to its inflated layout. The constructor finds the title, recycler
 * and empty views and writes them into the activity's fields, and makes a debounced back button
 * click call back(). unbind clears those fields and the listener; calling it twice throws.
 */
package com.valdaza.academy.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdaza.academy.R;

public class VipOrderListActivity_ViewBinding implements Unbinder {
  private VipOrderListActivity mTarget;

  private View mBackButton;

  public VipOrderListActivity_ViewBinding(final VipOrderListActivity target, View source) {
    mTarget = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mTitleView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Looked up without a type check because the field is a plain View.
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
    mBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    VipOrderListActivity target = mTarget;
    // mTarget is set to null right after this, so only the first unbind gets past the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    mTarget = null;

    target.mTitleView = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;

    mBackButton.setOnClickListener(null);
    mBackButton = null;
  }
}
