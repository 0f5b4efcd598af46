/*
 * Header-only section for a course detail screen: it binds the course's name, slogan, progress
 * line and like and favorite states into one header, and hands clicks on intro, favorite, like and
 * share to an OnHeaderActionListener. Its body is a single row with an empty layout and nothing to
 * bind. The holder from the latest header bind is kept so the intro click can rotate its arrow.
 */
package com.valdaza.academy.adapter.section;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdaza.academy.R;
import com.valdaza.academy.entity.protocol.CourseDetailEntity;
import com.valdaza.academy.ui.view.section.SectionBase;
import com.valdaza.academy.ui.view.section.SectionBuilder;

/**
 * Header section for course detail.
 */

public class CourseDetailHeaderSection extends SectionBase {
  /**
   * Header holder from the most recent onBindHeaderViewHolder; the intro click reads its arrow
   * from here.
   */
  private HeaderViewHolder holder;
  private OnHeaderActionListener listener;
  private CourseDetailEntity.CourseDetail course;
  /**
   * Taken from the header view in getHeaderViewHolder. onBindHeaderViewHolder needs it, so a header must be
   * created before it is bound.
   */
  private Context context;

  public CourseDetailHeaderSection(CourseDetailEntity.CourseDetail course) {
    super(SectionBuilder.builder().headerResourceId(R.layout.course_detail_header).itemResourceId(R.layout.empty_layout).build());
    this.course = course;
  }

  @Override
  public int getItemCount() {
    // Always one row, inflated from the empty layout and left unbound.
    return 1;
  }

  @Override
  public RecyclerView.ViewHolder getItemViewHolder(View view) {
    return new BareViewHolder(view);
  }

  @Override
  public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
    context = view.getContext();
    return new HeaderViewHolder(view);
  }

  @Override
  public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    this.holder = (HeaderViewHolder) holder;
    this.holder.itemView.setTag("header");
    this.holder.mTitleView.setText(course.getName());
    this.holder.mSloganView.setText(course.getCourseSlogan());
    // When the video count equals the period, the complete-status string gets period and learner
    // count; otherwise, say 7 videos of a period of 12, course_status gets 7, 12 and the learner
    // count.
    if (course.getVideoNumber() == course.getPeriod()) {
      this.holder.mStatusView.setText(context.getString(R.string.course_update_complete_status,
              course.getPeriod(), course.getLearnerCount()));
    } else {
      this.holder.mStatusView.setText(String.format(context.getString(R.string.course_status),
              course.getVideoNumber(), course.getPeriod(), course.getLearnerCount()));
    }
    this.holder.mIntroduceBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (listener != null) {
          // The listener toggles the intro; the arrow turns to 90 degrees when the intro is now
          // expanded and back to 0 otherwise, over 100 ms.
          float rotation = listener.toggleIntro() ? 90.0F : 0.0F;
          CourseDetailHeaderSection.this.holder.mCourseIntroArrow.animate().rotation(rotation).setDuration(100L).start();
        }
      }
    });

    // Selection state mirrors the course's collected flag; the click only reports the course id
    // and button, leaving any state change to the listener.
    this.holder.favoriteBtn.setSelected(course.isCollected());
    this.holder.favoriteBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (listener != null) {
          listener.onFavoriteClick(course.getId(), view);
        }
      }
    });

    // Same pattern for likes: selected when the course is liked, click forwarded with id and view.
    this.holder.thumbUpBtn.setSelected(course.isLiked());
    this.holder.thumbUpBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (listener != null) {
          listener.onLikeClick(course.getId(), view);
        }
      }
    });

    this.holder.shareBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (listener != null) {
          // Passes the whole course object rather than just its id.
          listener.onShare(course);
        }
      }
    });
  }

  /**
   * The body row has nothing to bind.
   */
  @Override
  public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

  }

  /**
   * Each click handler reads listener when tapped, so setting it after binding takes effect
   * without a rebind.
   */
  public void setListener(OnHeaderActionListener listener) {
    this.listener = listener;
  }

  public interface OnHeaderActionListener {
    void onFavoriteClick(String courseId, View view);
    void onLikeClick(String courseId, View view);
    void onShare(CourseDetailEntity.CourseDetail course);
    /**
     * Returns true when the intro is expanded after the toggle; the header turns its arrow to
     * match.
     */
    boolean toggleIntro();
  }

  static class HeaderViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.course_name)
    TextView  mTitleView;
    @BindView(R.id.course_slogan)
    TextView mSloganView;
    @BindView(R.id.course_status)
    TextView mStatusView;
    @BindView(R.id.course_introduce_btn)
    RelativeLayout mIntroduceBtn;
    @BindView(R.id.img_arrow)
    ImageView mCourseIntroArrow;
    @BindView(R.id.thumb_up_btn)
    ImageButton thumbUpBtn;
    @BindView(R.id.favorite_btn)
    ImageButton favoriteBtn;
    @BindView(R.id.share_btn)
    ImageButton shareBtn;

    public HeaderViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  static class BareViewHolder extends RecyclerView.ViewHolder {
    BareViewHolder(View itemView) {
      super(itemView);
    }
  }
}
