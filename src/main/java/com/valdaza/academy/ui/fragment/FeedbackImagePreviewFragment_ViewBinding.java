/*
 * Fills the preview fragment's title and pager fields from the root view. It sends the back and
 * delete buttons to back() and deleteImg() through debounced listeners. unbind() clears both
 * fields and both listeners, and throws if it is called a second time.
 */
package com.valdaza.academy.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdaza.academy.R;

public class FeedbackImagePreviewFragment_ViewBinding implements Unbinder {
  private FeedbackImagePreviewFragment target;

  private View viewBack;

  private View viewDelete;

  public FeedbackImagePreviewFragment_ViewBinding(final FeedbackImagePreviewFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mTitleView'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // Neither button has a field on the fragment, so each is looked up without a cast and kept
    // only for unbind().
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
    viewBack = view;
    // The listeners call into the captured target until unbind() removes them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'deleteImg'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteImg();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackImagePreviewFragment target = this.target;
    // target is non-null only between construction and the first unbind(), so this check catches a
    // repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mViewPager = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
