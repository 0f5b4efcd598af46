/*
 * Binds the header holder's single title view from the header_title id when the holder is built,
 * and nulls it on unbind. The target reference is cleared first, so a second unbind throws.
 */
package com.valdaza.academy.adapter.section;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdaza.academy.R;

public class RecentStudySection$HeaderViewHolder_ViewBinding implements Unbinder {
  private RecentStudySection.HeaderViewHolder target;

  public RecentStudySection$HeaderViewHolder_ViewBinding(
      RecentStudySection.HeaderViewHolder target, View source) {
    this.target = target;

    target.headView = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headView'", TextView.class);
  }

  @Override
  public void unbind() {
    RecentStudySection.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
  }
}
