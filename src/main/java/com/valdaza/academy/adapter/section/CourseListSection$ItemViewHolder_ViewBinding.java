/*
 * Finds the six views of a CourseListSection course row, title, cover, slogan, video count,
 * learner count and favorite button, and nulls them all on unbind, which may run only once.
 */
package com.valdaza.academy.adapter.section;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdaza.academy.R;
import com.valdaza.academy.ui.view.RoundImageView;

public class CourseListSection$ItemViewHolder_ViewBinding implements Unbinder {
  private CourseListSection.ItemViewHolder target;

  public CourseListSection$ItemViewHolder_ViewBinding(CourseListSection.ItemViewHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'titleTv'", TextView.class);
    // The cover must be a RoundImageView, not just any ImageView, or this lookup fails.
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.course_cover, "field 'coverIv'", RoundImageView.class);
    target.sloganTv = Utils.findRequiredViewAsType(source, R.id.course_slogan, "field 'sloganTv'", TextView.class);
    target.videoCountTv = Utils.findRequiredViewAsType(source, R.id.video_count, "field 'videoCountTv'", TextView.class);
    target.learnCountTv = Utils.findRequiredViewAsType(source, R.id.learn_count, "field 'learnCountTv'", TextView.class);
    // Every lookup fails if its id is missing from source or the view has another type.
    target.favoriteBtn = Utils.findRequiredViewAsType(source, R.id.favorite_btn, "field 'favoriteBtn'", ImageButton.class);
  }

  @Override
  public void unbind() {
    CourseListSection.ItemViewHolder target = this.target;
    // Throws on a second unbind since target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.coverIv = null;
    target.sloganTv = null;
    target.videoCountTv = null;
    target.learnCountTv = null;
    target.favoriteBtn = null;
  }
}
