/*
 * Shows one titled block of courses on the home screen. All visible content lives in the header: a
 * title, a "more" link and a horizontally scrolling list of the given courses. The single item row
 * uses an empty layout and binds nothing. The context used by the click handler and the layout
 * manager is captured when a holder is created. The "more" link opens the full course list,
 * filtered by a parameter that the header itself names.
 */
package com.valdaza.academy.adapter.section;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdaza.academy.R;
import com.valdaza.academy.adapter.HorizontalCourseAdapter;
import com.valdaza.academy.adapter.helper.PlainViewHolder;
import com.valdaza.academy.entity.CourseSectionHeader;
import com.valdaza.academy.entity.protocol.CourseItem;
import com.valdaza.academy.ui.activity.CourseListActivity;
import com.valdaza.academy.ui.view.section.Section;
import com.valdaza.academy.ui.view.section.SectionBuilder;

import java.util.HashMap;
import java.util.List;

public class HomeCourseSection extends Section {
  private CourseSectionHeader header;
  private List<CourseItem> courses;
  private HorizontalCourseAdapter courseAdapter;

  private Context context;


  public HomeCourseSection(CourseSectionHeader header, List<CourseItem> courses) {
    super(SectionBuilder.builder()
        .headerResourceId(R.layout.home_course_section)
        .itemResourceId(R.layout.empty_layout)
        .build());
    this.header = header;
    this.courses = courses;
  }

  @Override
  public int getItemCount() {
    // There is always exactly one item row, with an empty layout.
    return 1;
  }

  @Override
  public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
  }

  @Override
  public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
    viewHolder.titleTv.setText(header.getTitle());
    viewHolder.moreTv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A one-entry query map. Both the key and the value come from the header, so each header
        // decides which id the course list filters on.
        HashMap<String, Object> params = new HashMap<String, Object>() {{
          put(header.getIdKey(), header.getId());
        }};
        CourseListActivity.start(context, header.getTitle(), header.getHeaderCover(), params);
      }
    });

    // Lays the courses out in a single horizontal row.
    viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    viewHolder.recyclerView.setHasFixedSize(false);
    // Nested scrolling is disabled so the horizontal list does not take part in the outer list's
    // vertical scrolling.
    viewHolder.recyclerView.setNestedScrollingEnabled(false);

    // A new adapter is created on every header bind, replacing any earlier one.
    courseAdapter = new HorizontalCourseAdapter(courses, header);
    viewHolder.recyclerView.setAdapter(courseAdapter);
  }

  @Override
  public RecyclerView.ViewHolder getItemViewHolder(View view) {
    context = view.getContext();
    return new PlainViewHolder(view);
  }

  @Override
  public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
    context = view.getContext();
    return new HeaderViewHolder(view);
  }

  static class HeaderViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.section_title)
    TextView titleTv;
    @BindView(R.id.more)
    TextView moreTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    HeaderViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
