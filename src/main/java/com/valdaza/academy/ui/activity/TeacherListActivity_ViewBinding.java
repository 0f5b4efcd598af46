/*
 * Connects TeacherListActivity to its inflated layout. The constructor finds the title, recycler
 * and error panel views by id and writes them into the activity's fields. It also puts debouncing
 * click listeners on the back and reload buttons, which forward to back() and reload(). unbind
 * reverses this, nulling the fields and detaching the listeners.
 */
package com.valdaza.academy.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdaza.academy.R;

public class TeacherListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a second call.
   */
  private TeacherListActivity mTarget;

  private View mBackButton;

  private View mReloadButton;

  public TeacherListActivity_ViewBinding(final TeacherListActivity target, View source) {
    mTarget = target;

    View view;
    // The quoted field name only appears in the exception thrown when the view is missing or of
    // the wrong type.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mTitleView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mNetworkErrorPanel = Utils.findRequiredViewAsType(source, R.id.network_unreachable_panel, "field 'mNetworkErrorPanel'", LinearLayout.class);
    // The button views are kept in fields so unbind can later remove their listeners.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
    mBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reload, "method 'reload'");
    mReloadButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
  }

  @Override
  public void unbind() {
    TeacherListActivity target = mTarget;
    // A second unbind fails here, because the first one already set mTarget to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    mTarget = null;

    target.mTitleView = null;
    target.mRecyclerView = null;
    target.mNetworkErrorPanel = null;

    mBackButton.setOnClickListener(null);
    mBackButton = null;
    mReloadButton.setOnClickListener(null);
    mReloadButton = null;
  }
}
