/*
 * Renders the recent-study list as a section with a title header, an empty-content layout and one
 * row per study item. Each row loads the point's cover, shows its name and a formatted duration,
 * and opens the course detail at that point when tapped. The header text is the title passed to
 * the constructor.
 */
package com.valdaza.academy.adapter.section;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valdaza.academy.R;
import com.valdaza.academy.entity.protocol.RecentStudyItem;
import com.valdaza.academy.ui.activity.CourseDetailActivity;
import com.valdaza.academy.ui.view.RoundImageView;
import com.valdaza.academy.ui.view.section.Section;
import com.valdaza.academy.ui.view.section.SectionBuilder;
import com.valdaza.academy.utils.DurationFormatter;

import java.util.List;

public class RecentStudySection extends Section {

    private Context context;
    private String title;
    private List<RecentStudyItem> items;

    /**
     * items must not be null, because getItemCount and onBindItemViewHolder use it without a
     * check.
     */
    public RecentStudySection(List<RecentStudyItem> items, String title) {

        super(SectionBuilder.builder()
                .headerResourceId(R.layout.recent_study_header)
                .emptyResourceId(R.layout.recent_study_empty_content)
                .itemResourceId(R.layout.recent_study_item)
                .build());

        this.items = items;
        this.title = title;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View itemView) {
        // Context is kept from the created item view. onBindItemViewHolder needs it, so a holder must
        // have been created before any bind.
        context = itemView.getContext();
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        // The cast holds because getHeaderViewHolder always creates a HeaderViewHolder.
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        headerHolder.headView.setText(title);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        final RecentStudyItem item = items.get(position);

        // The default cover shows while the image loads and replaces a failed load.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_default_cover)
                .error(R.drawable.ic_default_cover);
        Glide.with(context)
                .load(item.getPointSrc())
                .apply(options)
                .into(itemHolder.coverView);

        itemHolder.titleView.setText(item.getPointName());
        // The duration comes from DurationFormatter and is inserted into the video_duration
        // string.
        String duration = DurationFormatter.formatDuration(item.getDuration(), false);
        // getString places the formatted duration into the video_duration format string, the same
        // one PointListSection uses.
        itemHolder.durationView.setText(context.getString(R.string.video_duration, duration));

        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this bind's item. Each rebind of a recycled holder
                // replaces it with a listener for the new item.
                CourseDetailActivity.launchAtPoint(context, item.getCourseId(), item.getPointId());
            }
        });
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title_view)
        TextView titleView;

        @BindView(R.id.cover_view)
        RoundImageView coverView;

        @BindView(R.id.video_duration)
        TextView durationView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields through the generated
            // RecentStudySection$ItemViewHolder_ViewBinding, which fails if the item view lacks
            // any of them.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View itemView) {
        // Unlike getItemViewHolder, this does not set context.
        return new HeaderViewHolder(itemView);
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.header_title)
        TextView headView;

        public HeaderViewHolder(View headerView) {
            super(headerView);
            // Binds headView through RecentStudySection$HeaderViewHolder_ViewBinding.
            ButterKnife.bind(this, headerView);
        }
    }
}
