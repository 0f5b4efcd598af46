/*
 * Shows the tips of a problem as a horizontal list of cards with a cover image, title and video
 * length. A tapped tip is reported to one registered listener. The caller passes the tip list to
 * the constructor and may set the listener at any time, since each click reads the field when it
 * happens.
 */
package com.valdaza.academy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valdaza.academy.R;
import com.valdaza.academy.entity.protocol.ProblemSetEntity;
import com.valdaza.academy.ui.view.RoundImageView;
import com.valdaza.academy.utils.LogUtils;

import java.util.List;

public class HorizontalTipAdapter extends RecyclerView.Adapter<HorizontalTipAdapter.ViewHolder> {

    private List<ProblemSetEntity.ProblemSetData.ProblemDetail.TipItem> tips;
    private Context context;
    private HorizontalTipAdapter.OnTipClickListener listener;

    public HorizontalTipAdapter(
            List<ProblemSetEntity.ProblemSetData.ProblemDetail.TipItem> tips) {
        this.tips = tips;
    }

    @Override
    public HorizontalTipAdapter.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        // Context is kept for the Glide loads in onBindViewHolder, so binding needs a holder to
        // have been created first.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.problem_tip_item, parent, false);
        return new HorizontalTipAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HorizontalTipAdapter.ViewHolder holder,
                                   int position) {
        // The click listener below captures this tip, and each bind replaces the previous
        // listener, so a recycled card reports the tip it now shows.
        final ProblemSetEntity.ProblemSetData.ProblemDetail.TipItem
                tip = tips.get(position);
        LogUtils.log("HorizontalTipAdapter", tip);
        Glide.with(context).load(tip.getPointCoverUrl())
                .into(holder.coverView);
        holder.titleView.setText(tip.getPointName());
        String videoDuration = tip.getVideoDuration();
        // Every "00:" in the duration is removed, so "00:05:30" shows as "05:30". Empty or null
        // durations are set unchanged.
        if (!TextUtils.isEmpty(videoDuration)) {
            videoDuration = videoDuration.replace("00:", "");
        }
        holder.durationView.setText(videoDuration);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (listener != null) {
                    listener.onTipClick(tip);
                }
            }
        });
    }

    public void setListener(HorizontalTipAdapter.OnTipClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null tip list counts as empty instead of failing.
        return tips != null ? tips.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cover_view)
        RoundImageView coverView;
        @BindView(R.id.title_view)
        TextView titleView;
        @BindView(R.id.video_duration)
        TextView durationView;

        /**
         * ButterKnife.bind fills the three fields through
         * HorizontalTipAdapter$ViewHolder_ViewBinding.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tip whose card was tapped.
     */
    public interface OnTipClickListener {
        void onTipClick(ProblemSetEntity.ProblemSetData.ProblemDetail.TipItem
                                tip);
    }
}
