/*
 * Wires the title text, "more" text and nested RecyclerView of a home course block into a
 * HomeCourseSection.HeaderViewHolder. unbind releases them. Each lookup requires the id to exist
 * in source with the stated view class. unbind may run only once for a given binding.
 */
package com.valdaza.academy.adapter.section;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdaza.academy.R;

public class HomeCourseSection$HeaderViewHolder_ViewBinding implements Unbinder {
  private HomeCourseSection.HeaderViewHolder target;

  public HomeCourseSection$HeaderViewHolder_ViewBinding(HomeCourseSection.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.section_title, "field 'titleTv'", TextView.class);
    target.moreTv = Utils.findRequiredViewAsType(source, R.id.more, "field 'moreTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeCourseSection.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeated unbind fail the null check above.
    this.target = null;

    target.titleTv = null;
    target.moreTv = null;
    target.recyclerView = null;
  }
}
