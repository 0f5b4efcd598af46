/*
 * Binds HomeFragment's list, refresh layout and error panel from the root view, and sends the
 * reload button to reload() through a debounced listener. unbind() nulls those three fields,
 * detaches the listener and throws if the bindings were already cleared.
 */
package com.valdaza.academy.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.valdaza.academy.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View viewReload;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.mNetworkErrorPanel = Utils.findRequiredViewAsType(source, R.id.network_unreachable_panel, "field 'mNetworkErrorPanel'", LinearLayout.class);
    // The reload button has no field on the fragment; the view is kept here only so unbind() can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_reload, "method 'reload'");
    viewReload = view;
    // The listener calls into the captured target until unbind() removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reload();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // target is non-null only while the bindings are live, which lets this check catch a repeated
    // unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mNetworkErrorPanel = null;

    viewReload.setOnClickListener(null);
    viewReload = null;
  }
}
