/*
 * Shows the user's collected videos as a section with a header, one row holding a horizontal
 * nested list, and an empty placeholder. The header gets a fixed title, and its "more" view opens
 * CollectionPointActivity. The single item row binds a new HorizontalPlanVideoAdapter over the
 * video list every time it is bound. The header, item and empty holder factories all write their
 * view's Context into one field, which the click handler and the layout manager read later.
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
import com.valdaza.academy.adapter.HorizontalPlanVideoAdapter;
import com.valdaza.academy.adapter.helper.EmptyPlaceHolder;
import com.valdaza.academy.entity.protocol.PointItem;
import com.valdaza.academy.ui.activity.CollectionPointActivity;
import com.valdaza.academy.ui.view.section.Section;
import com.valdaza.academy.ui.view.section.SectionBuilder;

import java.util.List;

public class PlanVideoSection extends Section {
    /**
     * Held by reference from the constructor and read on each item bind.
     */
    private List<PointItem> videos;
    /**
     * Replaced on every item bind, so only the latest adapter is kept.
     */
    private HorizontalPlanVideoAdapter adapter;

    /**
     * Whichever holder factory ran last decides which Context this field holds.
     */
    private Context context;
    private HeaderViewHolder headerHolder;

    public PlanVideoSection(List<PointItem> videos) {
        super(SectionBuilder.builder().emptyResourceId(R.layout.section_empty_place_holder).headerResourceId(R.layout.home_section_header).itemResourceId(R.layout.section_plan_content).build());
        this.videos = videos;
    }

    @Override
    public int getItemCount() {
        // One item: every video is shown inside the single row's nested list.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View v) {
        context = v.getContext();
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        headerHolder = (HeaderViewHolder) holder;
        headerHolder.titleTv.setText("收藏视频");
        // The Context used to start the activity is read at click time from the shared field.
        headerHolder.moreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CollectionPointActivity.start(context);
            }
        });
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder vh = (ItemViewHolder) holder;
        // A horizontal, non-reversed layout, so videos scroll sideways in list order.
        vh.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        vh.recyclerView.setHasFixedSize(false);
        // Nested scrolling is disabled so the sideways row leaves vertical scrolling to the outer
        // list.
        vh.recyclerView.setNestedScrollingEnabled(false);
        // A new adapter per bind over the same list object the constructor received.
        adapter = new HorizontalPlanVideoAdapter(videos);
        vh.recyclerView.setAdapter(adapter);
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View v) {
        context = v.getContext();
        return new HeaderViewHolder(v);
    }

    @Override
    public void onBindEmptyViewHolder(RecyclerView.ViewHolder holder) {
        // The cast relies on getEmptyViewHolder producing an EmptyPlaceHolder.
        EmptyPlaceHolder vh = (EmptyPlaceHolder) holder;
        vh.textView.setText("暂无收藏视频，快去学习吧~");
    }

    @Override
    public RecyclerView.ViewHolder getEmptyViewHolder(View v) {
        context = v.getContext();
        return new EmptyPlaceHolder(v);
    }

    /**
     * Wraps the nested horizontal list of the section_plan_content layout.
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
     * Wraps the title and "more" views of the shared header layout.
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
