/*
 * Shows the user's collected courses as a section made of a header, one item row holding a
 * horizontally scrolling nested list, and an empty placeholder layout. The header sets a fixed
 * title and makes its "more" view open CollectionCourseActivity. The single item binds a fresh
 * HorizontalPlanCourseAdapter over the course list each time it is bound. Every holder factory
 * stores its view's Context in one shared field, which the click handler and the item's layout
 * manager read later.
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
import com.valdaza.academy.adapter.HorizontalPlanCourseAdapter;
import com.valdaza.academy.adapter.helper.EmptyPlaceHolder;
import com.valdaza.academy.entity.protocol.CourseItem;
import com.valdaza.academy.ui.activity.CollectionCourseActivity;
import com.valdaza.academy.ui.view.section.Section;
import com.valdaza.academy.ui.view.section.SectionBuilder;

import java.util.List;

/**
 * 学习计划-收藏课堂
 */

public class PlanCourseSection extends Section {
    /**
     * Replaced on each item bind, so only the most recent adapter is held.
     */
    private HorizontalPlanCourseAdapter adapter;
    /**
     * Overwritten by each of the three holder factories; readers use whichever Context was stored
     * last.
     */
    private Context context;
    private List<CourseItem> courses;

    public PlanCourseSection(List<CourseItem> courses) {
        super(SectionBuilder.builder().emptyResourceId(R.layout.section_empty_place_holder).
                headerResourceId(R.layout.home_section_header).itemResourceId(R.layout.section_plan_content).build());
        this.courses = courses;
    }

    @Override
    public int getItemCount() {
        // One item: all courses share a single row, and its nested list shows them one by one.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View v) {
        context = v.getContext();
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderViewHolder vh = (HeaderViewHolder) holder;
        vh.titleTv.setText("收藏课程");
        // The listener reads the context field when clicked, not when it is set, so it uses the
        // value the factories stored last.
        vh.moreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CollectionCourseActivity.start(context);
            }
        });
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder vh = (ItemViewHolder) holder;
        // Horizontal and not reversed, so courses run from the start edge in list order.
        vh.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        vh.recyclerView.setHasFixedSize(false);
        // Nested scrolling is off so the horizontal row does not take vertical scroll gestures
        // meant for the outer list.
        vh.recyclerView.setNestedScrollingEnabled(false);
        // A new adapter on each bind, built over the same list the constructor received.
        adapter = new HorizontalPlanCourseAdapter(courses);
        vh.recyclerView.setAdapter(adapter);
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View v) {
        context = v.getContext();
        return new HeaderViewHolder(v);
    }

    @Override
    public void onBindEmptyViewHolder(RecyclerView.ViewHolder holder) {
        // The cast holds because getEmptyViewHolder builds this holder type for the empty layout.
        EmptyPlaceHolder vh = (EmptyPlaceHolder) holder;
        vh.textView.setText("暂无收藏课程，快去学习吧~");
    }

    @Override
    public RecyclerView.ViewHolder getEmptyViewHolder(View v) {
        context = v.getContext();
        return new EmptyPlaceHolder(v);
    }

    /**
     * Holds the nested horizontal list taken from the section_plan_content layout.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the title and "more" views of the shared home_section_header layout.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.section_title)
        TextView titleTv;
        @BindView(R.id.more)
        TextView moreTv;

        HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
