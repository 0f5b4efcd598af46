/*
 * Wires the four views of a course point row into a CourseUnitSection.ItemViewHolder: type icon,
 * title, status icon and feature text. unbind releases them. Each lookup requires the id to be
 * present in source with the stated view class, and fails otherwise. unbind may run only once for
 * a given binding.
 */
package com.valdaza.academy.adapter.section;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdaza.academy.R;

public class CourseUnitSection$ItemViewHolder_ViewBinding implements Unbinder {
  private CourseUnitSection.ItemViewHolder target;

  public CourseUnitSection$ItemViewHolder_ViewBinding(CourseUnitSection.ItemViewHolder target,
      View source) {
    this.target = target;

    target.pointTypeIcon = Utils.findRequiredViewAsType(source, R.id.point_type_icon, "field 'pointTypeIcon'", ImageView.class);
    target.pointTitle = Utils.findRequiredViewAsType(source, R.id.point_title, "field 'pointTitle'", TextView.class);
    target.statusIcon = Utils.findRequiredViewAsType(source, R.id.status_icon, "field 'statusIcon'", ImageView.class);
    target.pointFeature = Utils.findRequiredViewAsType(source, R.id.point_feature, "field 'pointFeature'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseUnitSection.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a repeated unbind throws instead of silently clearing fields
    // twice.
    this.target = null;

    target.pointTypeIcon = null;
    target.pointTitle = null;
    target.statusIcon = null;
    target.pointFeature = null;
  }
}
