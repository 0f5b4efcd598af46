/*
 * Fills the eight fields of a CourseDetailHeaderSection header holder from the source view when
 * constructed and sets them all back to null on unbind.
 */
package com.valdaza.academy.adapter.section;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdaza.academy.R;

public class CourseDetailHeaderSection$HeaderViewHolder_ViewBinding implements Unbinder {
  private CourseDetailHeaderSection.HeaderViewHolder target;

  public CourseDetailHeaderSection$HeaderViewHolder_ViewBinding(CourseDetailHeaderSection.HeaderViewHolder target, View
      source) {
    this.target = target;

    // Each lookup fails if the id is missing from source or the view has another type, so the
    // header layout must contain all eight views with these types.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'mTitleView'", TextView.class);
    target.mSloganView = Utils.findRequiredViewAsType(source, R.id.course_slogan, "field 'mSloganView'", TextView.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.course_status, "field 'mStatusView'", TextView.class);
    // The introduce control is a RelativeLayout rather than a button, so the type check here
    // expects that class.
    target.mIntroduceBtn = Utils.findRequiredViewAsType(source, R.id.course_introduce_btn, "field 'mIntroduceBtn'", RelativeLayout.class);
    target.mCourseIntroArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'mCourseIntroArrow'", ImageView.class);
    target.thumbUpBtn = Utils.findRequiredViewAsType(source, R.id.thumb_up_btn, "field 'thumbUpBtn'", ImageButton.class);
    target.favoriteBtn = Utils.findRequiredViewAsType(source, R.id.favorite_btn, "field 'favoriteBtn'", ImageButton.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageButton.class);
  }

  @Override
  public void unbind() {
    CourseDetailHeaderSection.HeaderViewHolder target = this.target;
    // unbind may run only once; a second call throws because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the views.
    target.mTitleView = null;
    target.mSloganView = null;
    target.mStatusView = null;
    target.mIntroduceBtn = null;
    target.mCourseIntroArrow = null;
    target.thumbUpBtn = null;
    target.favoriteBtn = null;
    target.shareBtn = null;
  }
}
