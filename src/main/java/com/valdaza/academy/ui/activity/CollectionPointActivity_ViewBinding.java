/*
 * Connects CollectionPointActivity to its layout: the constructor looks up the title, list and
 * empty views by id into the activity's fields and makes the back button call back(), and unbind
 * clears those fields and the listener. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.valdaza.academy.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdaza.academy.R;

public class CollectionPointActivity_ViewBinding implements Unbinder {
  private CollectionPointActivity target;

  private View viewBack;

  public CollectionPointActivity_ViewBinding(final CollectionPointActivity target, View source) {
    this.target = target;

    View view;
    // Throws at once when the id is not in the layout or the view has another class, naming the
    // field in the message.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mTitleView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
    // The back button is not a field; it is kept only in viewBack so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
    viewBack = view;
    // The debouncing listener ignores clicks that come too quickly after the last one, so a double
    // tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    CollectionPointActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
