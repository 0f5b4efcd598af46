/*
 * Connects CollectionCourseActivity to its layout. The constructor finds the title, recycler and
 * empty views, stores them in the activity, and wires the back button to back() through a
 * debouncing listener. unbind() clears those fields and the listener and may run only once.
 */
package com.valdaza.academy.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdaza.academy.R;

public class CollectionCourseActivity_ViewBinding implements Unbinder {
  private CollectionCourseActivity target;

  private View backButton;

  public CollectionCourseActivity_ViewBinding(final CollectionCourseActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mTitleView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The empty view is looked up as a plain View, with no cast.
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    CollectionCourseActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;

    // Detaches the listener so the button no longer calls into the released activity.
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
