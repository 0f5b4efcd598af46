/*
 * Shows collected videos in a horizontal RecyclerView, a null list counting as empty. Each card
 * shows the point's cover and name and its duration with the "00:" parts removed, or the updating
 * text when there is no duration. Tapping a card opens CourseDetailActivity through launchAtPoint
 * with the point's course id and its own id.
 */
package com.valdaza.academy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valdaza.academy.R;
import com.valdaza.academy.entity.protocol.PointItem;
import com.valdaza.academy.ui.activity.CourseDetailActivity;

import java.util.List;

/**
 * Horizontal strip of collected videos. A card opens the course detail at that video's point.
 */
public class HorizontalPlanVideoAdapter extends RecyclerView.Adapter {
    private List<PointItem> videos;
    private Context context;

    public HorizontalPlanVideoAdapter(List<PointItem> videos) {
        this.videos = videos;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items, so binding never reads it.
        return videos != null ? videos.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.problem_tip_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder viewHolder = (VideoViewHolder) holder;
        final PointItem item = videos.get(position);
        // The default cover shows both while loading and when the load fails.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_default_cover).error(R.drawable.ic_default_cover);
        Glide.with(context).load(item.getCoverSrc()).apply(options).into(viewHolder.coverView);
        viewHolder.titleView.setText(item.getName());
        // As in PointListSection: "00:05:30" shows as "05:30", no duration as "updating".
        String duration = item.getVideoDuration();
        // TextUtils.isEmpty is true for null and for an empty string, so both show the updating
        // text.
        if (!TextUtils.isEmpty(duration)) {
            // replace removes every "00:" in the text, so "00:00:45" becomes "45".
            viewHolder.durationView.setText(context.getString(R.string.video_duration, duration.replace("00:", "")));
        } else {
            viewHolder.durationView.setText(R.string.video_updating);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a PointItem, getId() is the point id, passed together with its course id.
                CourseDetailActivity.launchAtPoint(context, item.getCourseId(), item.getId());
            }
        });
    }

    static class VideoViewHolder extends RecyclerView.ViewHolder {
        ImageView coverView;
        TextView titleView;
        TextView durationView;

        VideoViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.cover_view);
            titleView = itemView.findViewById(R.id.title_view);
            durationView = itemView.findViewById(R.id.video_duration);
        }
    }
}
