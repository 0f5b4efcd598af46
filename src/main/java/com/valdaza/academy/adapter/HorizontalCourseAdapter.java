/*
 * Feeds a horizontal RecyclerView with one home section's courses plus a trailing tile. Positions
 * 0 to size-1 are course cards that open CourseDetailActivity. Position size is the "all courses"
 * tile, which opens CourseListActivity with the header's title, cover and one id parameter. Both
 * kinds share one holder class and layout, so every bind must set or clear each view it uses.
 */
package com.valdaza.academy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valdaza.academy.R;
import com.valdaza.academy.entity.CourseSectionHeader;
import com.valdaza.academy.entity.protocol.CourseItem;
import com.valdaza.academy.ui.activity.CourseDetailActivity;
import com.valdaza.academy.ui.activity.CourseListActivity;

import java.util.HashMap;
import java.util.List;

/**
 * Horizontal strip of the courses of one home section, followed by one "all courses" tile that
 * opens the section's course list, as its "more" link does.
 */
public class HorizontalCourseAdapter extends RecyclerView.Adapter {
    private List<CourseItem> courses;
    /**
     * Gives the trailing tile its filter key and value, title and cover. getIdKey() names the
     * parameter, so the tile filters by whichever field the header supplies.
     */
    private CourseSectionHeader header;
    private Context context;

    public HorizontalCourseAdapter(List<CourseItem> courses, CourseSectionHeader header) {
        this.courses = courses;
        this.header = header;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the tile. With 3 courses the count is 4 and position 3 is the tile;
        // with an empty list the strip shows only the tile.
        return courses.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new CourseViewHolder(LayoutInflater.from(context).inflate(R.layout.home_teacher_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CourseViewHolder viewHolder = (CourseViewHolder) holder;
        // The tile reuses a course holder, so name and slogan are cleared and the label is shown.
        // Otherwise text from a previously bound course would stay.
        if (position == courses.size()) {
            viewHolder.allView.setVisibility(View.VISIBLE);
            viewHolder.allView.setText("全部课程");
            viewHolder.nameView.setText(null);
            viewHolder.sloganView.setText(null);
            // Loads a local drawable, so no placeholder options are applied.
            Glide.with(context).load(R.drawable.ic_all_course).into(viewHolder.coverView);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, Object> params = new HashMap<>();
                    // Builds a single-entry map of the header's key to its id.
                    params.put(header.getIdKey(), header.getId());
                    CourseListActivity.start(context, header.getTitle(), header.getHeaderCover(), params);
                }
            });
            // Returning here keeps the course binding below from calling courses.get(size), which
            // is out of range.
            return;
        }

        // Hide the label again, because this recycled holder may have shown the tile before.
        viewHolder.allView.setVisibility(View.GONE);
        final CourseItem course = courses.get(position);
        RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_default_cover).dontAnimate();
        Glide.with(context).load(course.getCoverSrc()).apply(options).into(viewHolder.coverView);
        viewHolder.nameView.setText(course.getName());
        viewHolder.sloganView.setText(course.getCourseSlogan());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseDetailActivity.launch(context, course.getId());
            }
        });
    }

    static class CourseViewHolder extends RecyclerView.ViewHolder {
        ImageView coverView;
        TextView nameView;
        TextView sloganView;
        TextView allView;

        CourseViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.teacher_photo);
            nameView = itemView.findViewById(R.id.teacher_name);
            sloganView = itemView.findViewById(R.id.teacher_summary);
            allView = itemView.findViewById(R.id.all_teacher);
        }
    }
}
