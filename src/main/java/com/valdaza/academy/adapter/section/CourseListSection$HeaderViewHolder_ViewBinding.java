/*
 * Finds the cover image view of a CourseListSection header when constructed and clears it on
 * unbind; a second unbind throws.
 */
package com.valdaza.academy.adapter.section;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdaza.academy.R;

public class CourseListSection$HeaderViewHolder_ViewBinding implements Unbinder {
  private CourseListSection.HeaderViewHolder target;

  public CourseListSection$HeaderViewHolder_ViewBinding(CourseListSection.HeaderViewHolder target, View source) {
    this.target = target;

    // Fails if source has no view with id header_cover or that view is not an ImageView.
    target.coverView = Utils.findRequiredViewAsType(source, R.id.header_cover, "field 'coverView'", ImageView.class);
  }

  @Override
  public void unbind() {
    CourseListSection.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverView = null;
  }
}
