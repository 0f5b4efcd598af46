/*
 * Binds the header of a TeacherSection: a nested RecyclerView for the horizontal teacher strip,
 * the section title and the more link. Each is looked up by id and must match its field type.
 * unbind nulls the target before the fields, so a second call throws IllegalStateException.
 */
package com.valdaza.academy.adapter.section;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdaza.academy.R;

public class TeacherSection$HeaderViewHolder_ViewBinding implements Unbinder {
  private TeacherSection.HeaderViewHolder target;

  public TeacherSection$HeaderViewHolder_ViewBinding(TeacherSection.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.teacher_rv, "field 'recyclerView'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.section_title, "field 'titleTv'", TextView.class);
    target.moreTv = Utils.findRequiredViewAsType(source, R.id.more, "field 'moreTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TeacherSection.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleTv = null;
    target.moreTv = null;
  }
}
