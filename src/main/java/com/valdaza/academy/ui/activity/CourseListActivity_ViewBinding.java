/*
 * Connects CourseListActivity to its inflated layout. The constructor looks up each required view
 * by id into the activity's fields and attaches debouncing click listeners that call back and
 * reload. unbind undoes all of this exactly once.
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

public class CourseListActivity_ViewBinding implements Unbinder {
  private CourseListActivity target;

  /**
   * backView and reloadView are kept only so that unbind can detach their click listeners.
   */
  private View backView;

  private View reloadView;

  public CourseListActivity_ViewBinding(final CourseListActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error that ButterKnife raises when the id is
    // missing or has the wrong type.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mTitleView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mNetworkErrorPanel = Utils.findRequiredViewAsType(source, R.id.network_unreachable_panel, "field 'mNetworkErrorPanel'", LinearLayout.class);
    target.needOffsetView = Utils.findRequiredView(source, R.id.view_need_offset, "field 'needOffsetView'");
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reload, "method 'reload'");
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
  }

  @Override
  public void unbind() {
    CourseListActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mRecyclerView = null;
    target.mNetworkErrorPanel = null;
    target.needOffsetView = null;

    // Removing the listeners drops their captured reference to the activity along with the views.
    backView.setOnClickListener(null);
    backView = null;
    reloadView.setOnClickListener(null);
    reloadView = null;
  }
}
