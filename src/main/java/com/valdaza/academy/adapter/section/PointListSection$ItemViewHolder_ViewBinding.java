/*
 * Wires the four views of a PointListSection item holder from its item view by id, and clears them
 * again on unbind. ButterKnife.bind in the holder's constructor reaches this class through the
 * holder's binary name with _ViewBinding appended.
 */
package com.valdaza.academy.adapter.section;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdaza.academy.R;
import com.valdaza.academy.ui.view.RoundImageView;

public class PointListSection$ItemViewHolder_ViewBinding implements Unbinder {
  private PointListSection.ItemViewHolder target;

  public PointListSection$ItemViewHolder_ViewBinding(PointListSection.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so the item view must hold all four views.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.coverView = Utils.findRequiredViewAsType(source, R.id.cover_view, "field 'coverView'", RoundImageView.class);
    target.favoriteBtn = Utils.findRequiredViewAsType(source, R.id.favorite_btn, "field 'favoriteBtn'", ImageButton.class);
    target.videoDurationView = Utils.findRequiredViewAsType(source, R.id.video_duration, "field 'videoDurationView'", TextView.class);
  }

  @Override
  public void unbind() {
    PointListSection.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.coverView = null;
    target.favoriteBtn = null;
    target.videoDurationView = null;
  }
}
