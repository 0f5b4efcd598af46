/*
 * Looks up the teacher_desc text view for a TeacherIntroSection item holder when it is built, and
 * clears that field on unbind. After the first unbind the target is null, so another call throws.
 */
package com.valdaza.academy.adapter.section;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdaza.academy.R;

public class TeacherIntroSection$ItemViewHolder_ViewBinding implements Unbinder {
  private TeacherIntroSection.ItemViewHolder target;

  public TeacherIntroSection$ItemViewHolder_ViewBinding(TeacherIntroSection.ItemViewHolder target,
      View source) {
    this.target = target;

    target.descView = Utils.findRequiredViewAsType(source, R.id.teacher_desc, "field 'descView'", TextView.class);
  }

  @Override
  public void unbind() {
    TeacherIntroSection.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descView = null;
  }
}
