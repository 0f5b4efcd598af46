/*
 * Shows the home page's subjects in a RecyclerView, one card per subject with its icon, name and
 * description. Tapping a card opens CourseListActivity with the subject's name as title, its
 * cover, and a one-entry parameter map. The list is kept by reference, so changes to it need the
 * usual RecyclerView notify calls.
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
import com.valdaza.academy.entity.protocol.IndexEntity;
import com.valdaza.academy.ui.activity.CourseListActivity;

import java.util.HashMap;
import java.util.List;

/**
 * Grid of the home page's subjects. A subject opens the course list filtered by its id.
 */
public class GridSubjectAdapter extends RecyclerView.Adapter {
    private List<IndexEntity.DataCollection.SubjectItem> subjects;
    /**
     * Taken from the parent in onCreateViewHolder and reused for Glide and for starting
     * activities. It stays null until the first holder is created.
     */
    private Context context;

    public GridSubjectAdapter(List<IndexEntity.DataCollection.SubjectItem> subjects) {
        this.subjects = subjects;
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null.
        return subjects.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Reuses the home teacher item layout. The holder maps its photo, name and summary views
        // to the subject's icon, name and description.
        return new SubjectViewHolder(LayoutInflater.from(context).inflate(R.layout.home_teacher_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubjectViewHolder viewHolder = (SubjectViewHolder) holder;
        final IndexEntity.DataCollection.SubjectItem subject = subjects.get(position);
        // The placeholder shows until the icon loads. dontAnimate turns off Glide's transition, so
        // a recycled card swaps its image without animation.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_default_cover).dontAnimate();
        Glide.with(context).load(subject.getIconSrc()).apply(options).into(viewHolder.iconView);
        viewHolder.nameView.setText(subject.getName());
        viewHolder.descriptionView.setText(subject.getDescription());
        // The listener is replaced on every bind, so a recycled holder opens the subject now at
        // its position. The subject is final so the anonymous listener can capture it.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Courses carry a subjectId, the key the course list filters by.
                HashMap<String, Object> params = new HashMap<>();
                params.put("subjectId", subject.getId());
                CourseListActivity.start(context, subject.getName(), subject.getCoverSrc(), params);
            }
        });
    }

    static class SubjectViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView descriptionView;

        SubjectViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.teacher_photo);
            nameView = itemView.findViewById(R.id.teacher_name);
            descriptionView = itemView.findViewById(R.id.teacher_summary);
        }
    }
}
