/*
 * Wires the icon, title and arrow views of a course unit header into a
 * CourseUnitSection.HeaderViewHolder, and releases them later. The constructor fills the holder's
 * fields from the given root view. Each lookup requires the id to exist in source with the stated
 * view class. unbind clears the fields and may run only once per binding.
 */
package com.valdaza.academy.adapter.section;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdaza.academy.R;

public class CourseUnitSection$HeaderViewHolder_ViewBinding implements Unbinder {
  private CourseUnitSection.HeaderViewHolder target;

  public CourseUnitSection$HeaderViewHolder_ViewBinding(CourseUnitSection.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.unitIcon = Utils.findRequiredViewAsType(source, R.id.unit_icon, "field 'unitIcon'", ImageView.class);
    target.unitTitle = Utils.findRequiredViewAsType(source, R.id.unit_title, "field 'unitTitle'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.unit_img_arrow, "field 'imgArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    CourseUnitSection.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so a second unbind hits the check
    // above and throws.
    this.target = null;

    target.unitIcon = null;
    target.unitTitle = null;
    target.imgArrow = null;
  }
}
