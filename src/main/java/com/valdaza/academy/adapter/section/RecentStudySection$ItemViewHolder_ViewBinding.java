/*
 * Finds the title, cover and duration views of a RecentStudySection item by id and casts them to
 * the holder's field types, failing if any is missing. unbind drops the target before nulling the
 * fields, so only the first call succeeds and a repeat throws IllegalStateException.
 */
package com.valdaza.academy.adapter.section;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdaza.academy.R;
import com.valdaza.academy.ui.view.RoundImageView;

public class RecentStudySection$ItemViewHolder_ViewBinding implements Unbinder {
  private RecentStudySection.ItemViewHolder target;

  public RecentStudySection$ItemViewHolder_ViewBinding(RecentStudySection.ItemViewHolder target,
      View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.coverView = Utils.findRequiredViewAsType(source, R.id.cover_view, "field 'coverView'", RoundImageView.class);
    target.durationView = Utils.findRequiredViewAsType(source, R.id.video_duration, "field 'durationView'", TextView.class);
  }

  @Override
  public void unbind() {
    RecentStudySection.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.coverView = null;
    target.durationView = null;
  }
}
