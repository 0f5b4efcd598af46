/*
 * Shows recently watched videos in a horizontal RecyclerView, a null list counting as empty. Each
 * card shows the point's image and name, plus a duration made by DurationFormatter and placed in
 * the video_duration string. Tapping opens CourseDetailActivity through launchAtPoint with the
 * item's course id and point id.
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
import com.valdaza.academy.entity.protocol.RecentStudyItem;
import com.valdaza.academy.ui.activity.CourseDetailActivity;
import com.valdaza.academy.utils.DurationFormatter;

import java.util.List;

/**
 * Horizontal strip of recently watched videos. A card opens the course detail at that point.
 */
public class HorizontalPlanHistoryAdapter extends RecyclerView.Adapter {
    private List<RecentStudyItem> items;
    private Context context;

    public HorizontalPlanHistoryAdapter(List<RecentStudyItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items, so binding never reads it.
        return items != null ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Same card layout as the collected course and video strips, with its duration view
        // showing this item's watched video length.
        return new HistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.problem_tip_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
        final RecentStudyItem item = items.get(position);
        RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_default_cover).error(R.drawable.ic_default_cover);
        // The point's image is the cover. The default cover shows while loading and on failure.
        Glide.with(context).load(item.getPointSrc()).apply(options).into(viewHolder.coverView);
        viewHolder.titleView.setText(item.getPointName());
        // The same duration text as RecentStudySection.
        String duration = DurationFormatter.formatDuration(item.getDuration(), false);
        // getString with an argument formats the duration text into the video_duration resource.
        viewHolder.durationView.setText(context.getString(R.string.video_duration, duration));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the course id and the point id, so the detail screen opens on the watched
                // point.
                CourseDetailActivity.launchAtPoint(context, item.getCourseId(), item.getPointId());
            }
        });
    }

    static class HistoryViewHolder extends RecyclerView.ViewHolder {
        ImageView coverView;
        TextView titleView;
        TextView durationView;

        HistoryViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.cover_view);
            titleView = itemView.findViewById(R.id.title_view);
            durationView = itemView.findViewById(R.id.video_duration);
        }
    }
}
