/*
 * Feeds a horizontal RecyclerView with one row per TeacherItem, plus a final row that links to the
 * full teacher list. Every row uses the same layout and holder type, and onBindViewHolder decides
 * what to show by comparing the position with the list size. onCreateViewHolder stores the
 * parent's context, which binding then uses for Glide and for starting activities, so a holder
 * must be created before any bind.
 */
package com.valdaza.academy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.valdaza.academy.R;
import com.valdaza.academy.entity.protocol.TeacherItem;
import com.valdaza.academy.ui.activity.TeacherActivity;
import com.valdaza.academy.ui.activity.TeacherListActivity;

import java.util.List;

public class HorizontalTeacherAdapter extends RecyclerView.Adapter {
    private List<TeacherItem> teachers;
    private Context context;

    public HorizontalTeacherAdapter(List<TeacherItem> teachers) {
        this.teachers = teachers;
    }

    // One extra trailing item opens the full teacher list.
    @Override
    public int getItemCount() {
        return teachers.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;

        // With three teachers, positions 0 to 2 are teacher rows and position 3 is the link row
        // handled by this branch.
        if (position == teachers.size()) {
            viewHolder.allTeacherTv.setVisibility(View.VISIBLE);
            // A holder recycled from a teacher row still shows that teacher's texts.
            viewHolder.nameTv.setText("");
            viewHolder.summaryView.setText("");
            Glide.with(context)
                    .load(R.drawable.ic_all_course)
                    .into(viewHolder.photoView);
            // The link row opens the teacher list screen instead of a single teacher.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TeacherListActivity.start(context);
                }
            });
            return;
        }

        // Teacher rows hide the link label, because a holder may come back from the link row with
        // it still visible.
        viewHolder.allTeacherTv.setVisibility(View.GONE);
        TeacherItem teacher = teachers.get(position);
        // Photos are cached on disk in every form, show the default cover while loading, and
        // appear without animation.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_default_cover).dontAnimate();
        Glide.with(context)
                .load(teacher.getPhotoSrc())
                .apply(options)
                .into(viewHolder.photoView);

        viewHolder.nameTv.setText(teacher.getName());
        viewHolder.summaryView.setText(teacher.getSummary());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeacherActivity.start(context, teacher.getId());
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.home_teacher_item, parent, false));
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.teacher_photo)
        ImageView photoView;
        @BindView(R.id.teacher_name)
        TextView nameTv;
        @BindView(R.id.teacher_summary)
        TextView summaryView;
        @BindView(R.id.all_teacher)
        TextView allTeacherTv;

        ItemViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind runs HorizontalTeacherAdapter$ItemViewHolder_ViewBinding, which
            // fills the four fields below, and the Unbinder it returns is not kept.
            ButterKnife.bind(this, itemView);
        }
    }
}
