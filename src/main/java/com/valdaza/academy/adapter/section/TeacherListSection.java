/*
 * Lists teachers as section rows, each with a photo, name, summary line and description. Tapping a
 * row opens the teacher page for that teacher's id. The context for image loading and navigation
 * comes from the last item view created.
 */
package com.valdaza.academy.adapter.section;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.valdaza.academy.R;
import com.valdaza.academy.entity.protocol.TeacherItem;
import com.valdaza.academy.ui.activity.TeacherActivity;
import com.valdaza.academy.ui.view.RoundImageView;
import com.valdaza.academy.ui.view.section.SectionBase;
import com.valdaza.academy.ui.view.section.SectionBuilder;

import java.util.List;

public class TeacherListSection extends SectionBase {

    private Context context;
    private List<TeacherItem> teachers;

    public TeacherListSection(List<TeacherItem> teachers) {
        super(SectionBuilder.builder()
                .itemResourceId(R.layout.teacher_list_item)
                .build());
        this.teachers = teachers;
    }

    @Override
    public int getItemCount() {
        // A null teacher list is treated as empty.
        return teachers == null ? 0 : teachers.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View itemView) {
        // Stored for the Glide and navigation calls in onBindItemViewHolder, so a holder must
        // exist before any bind.
        context = itemView.getContext();
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindItemViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        final TeacherItem item = teachers.get(position);

        // Photos load at high priority and are cached on disk as both original and transformed
        // data. They may use the memory cache, skip the fade animation, and show the default cover
        // while loading.
        RequestOptions options = new RequestOptions().priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .skipMemoryCache(false)
                .placeholder(R.drawable.ic_default_cover);
        Glide.with(context)
                .load(item.getPhotoSrc())
                .apply(options)
                .into(itemHolder.photoView);
        itemHolder.nameView.setText(item.getName());
        // titleView holds the teacher's summary, not the name.
        itemHolder.titleView.setText(item.getSummary());
        itemHolder.descView.setText(item.getDescription());

        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the item captured at this bind. A rebind installs a new listener for the
                // new item.
                TeacherActivity.start(context, item.getId());
            }
        });
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.teacher_photo)
        RoundImageView photoView;

        @BindView(R.id.teacher_name)
        TextView nameView;

        @BindView(R.id.teacher_title)
        TextView titleView;

        @BindView(R.id.teacher_desc)
        TextView descView;

        ItemViewHolder(View itemView) {
            super(itemView);
            // Binds the four fields through TeacherListSection$ItemViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
