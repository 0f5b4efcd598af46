/*
 * Looks up the cover, title and duration views of a HorizontalTipAdapter.ViewHolder in its row and
 * assigns them, then clears them on unbind.
 */
package com.valdaza.academy.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdaza.academy.R;
import com.valdaza.academy.ui.view.RoundImageView;

public class HorizontalTipAdapter$ViewHolder_ViewBinding
  implements Unbinder
{
  private HorizontalTipAdapter.ViewHolder target;

  public HorizontalTipAdapter$ViewHolder_ViewBinding(HorizontalTipAdapter.ViewHolder target, View source)
  {
    this.target = target;
    // A missing id, or a view of another type, raises an exception that names the quoted field.
    target.coverView = Utils.findRequiredViewAsType(source, R.id.cover_view, "field 'coverView'", RoundImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.durationView = Utils.findRequiredViewAsType(source, R.id.video_duration, "field 'durationView'", TextView.class);
  }

  @Override
  public void unbind()
  {
    HorizontalTipAdapter.ViewHolder target = this.target;
    // A second unbind call is rejected, because the target reference has already been dropped.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.coverView = null;
    target.titleView = null;
    target.durationView = null;
  }
}
