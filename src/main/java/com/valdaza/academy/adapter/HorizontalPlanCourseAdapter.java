/*
 * Shows collected courses in a horizontal RecyclerView. Each card has a cover, the course name and
 * the course period formatted into video_count_postfix. Tapping a card opens CourseDetailActivity
 * for that course id, and a null list counts as empty.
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
import com.valdaza.academy.entity.protocol.CourseItem;
import com.valdaza.academy.ui.activity.CourseDetailActivity;

import java.util.List;

/**
 * Horizontal strip of collected courses. A card opens that course's detail.
 */
public class HorizontalPlanCourseAdapter extends RecyclerView.Adapter {
    private List<CourseItem> courses;
    private Context context;

    public HorizontalPlanCourseAdapter(List<CourseItem> courses) {
        this.courses = courses;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items, so onBindViewHolder is never called to read it.
        return courses != null ? courses.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Shares the problem_tip_item card with the history and video strips. Its video_duration
        // view shows the course's count here instead of a duration.
        return new CourseViewHolder(LayoutInflater.from(context).inflate(R.layout.problem_tip_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CourseViewHolder viewHolder = (CourseViewHolder) holder;
        final CourseItem course = courses.get(position);
        // The default cover shows both while the image loads and when the load fails.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_default_cover).error(R.drawable.ic_default_cover);
        Glide.with(context).load(course.getCoverSrc()).apply(options).into(viewHolder.coverView);
        viewHolder.titleView.setText(course.getName());
        // String.format puts the period into the resource text. The resource must hold a
        // placeholder that matches the period's type.
        viewHolder.countView.setText(String.format(context.getString(R.string.video_count_postfix), course.getPeriod()));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseDetailActivity.launch(context, course.getId());
            }
        });
    }

    static class CourseViewHolder extends RecyclerView.ViewHolder {
        ImageView coverView;
        TextView titleView;
        TextView countView;

        CourseViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.cover_view);
            titleView = itemView.findViewById(R.id.title_view);
            countView = itemView.findViewById(R.id.video_duration);
        }
    }
}
