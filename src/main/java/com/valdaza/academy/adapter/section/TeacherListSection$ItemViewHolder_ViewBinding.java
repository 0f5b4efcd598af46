/*
 * Assigns the photo, name, title and description views of a TeacherListSection item holder from
 * the item view. It throws an exception naming the field when an id is absent or has the wrong
 * type. unbind clears the target first, so a repeated unbind throws, and then nulls all four
 * fields.
 */
package com.valdaza.academy.adapter.section;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdaza.academy.R;
import com.valdaza.academy.ui.view.RoundImageView;

public class TeacherListSection$ItemViewHolder_ViewBinding implements Unbinder {
  private TeacherListSection.ItemViewHolder target;

  public TeacherListSection$ItemViewHolder_ViewBinding(TeacherListSection.ItemViewHolder target,
      View source) {
    this.target = target;

    // The photo slot must be a RoundImageView, not just any image view.
    target.photoView = Utils.findRequiredViewAsType(source, R.id.teacher_photo, "field 'photoView'", RoundImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'nameView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.teacher_title, "field 'titleView'", TextView.class);
    target.descView = Utils.findRequiredViewAsType(source, R.id.teacher_desc, "field 'descView'", TextView.class);
  }

  @Override
  public void unbind() {
    TeacherListSection.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
    target.nameView = null;
    target.titleView = null;
    target.descView = null;
  }
}
