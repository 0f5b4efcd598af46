/*
 * Places a horizontal strip of teachers inside the section header, under a fixed title, with a
 * more link that opens the full teacher list. The section's single item is an empty_layout
 * placeholder whose bind does nothing. The teacher list given to the constructor feeds the strip's
 * adapter.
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
import com.valdaza.academy.adapter.HorizontalTeacherAdapter;
import com.valdaza.academy.entity.protocol.TeacherItem;
import com.valdaza.academy.ui.activity.TeacherListActivity;
import com.valdaza.academy.ui.view.section.Section;
import com.valdaza.academy.ui.view.section.SectionBuilder;

import java.util.List;

public class TeacherSection extends Section {

    private Context context;
    private List<TeacherItem> teachers;

    public TeacherSection(List<TeacherItem> teachers) {
        super(SectionBuilder.builder()
            .headerResourceId(R.layout.teacher_section)
            .itemResourceId(R.layout.empty_layout)
            .build());
        this.teachers = teachers;
    }

    @Override
    public int getItemCount() {
        // Exactly one placeholder row, whether or not teachers is empty.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View itemView) {
        context = itemView.getContext();
        // EmptyViewHolder skips ButterKnife because the placeholder has no bound views.
        return new EmptyViewHolder(itemView);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        headerHolder.titleTv.setText("名师列表");

        // The click handler reads context when clicked, so it uses whatever value is held at that
        // time.
        headerHolder.moreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TeacherListActivity.start(context);
            }
        });

        // Context is only assigned in getItemViewHolder, so an item holder must exist before the
        // header binds. The layout manager and adapter are recreated on every header bind.
        headerHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        headerHolder.recyclerView.setHasFixedSize(false);
        // Nested scrolling is turned off so that the inner horizontal list does not take part in
        // the outer list's nested scroll.
        headerHolder.recyclerView.setNestedScrollingEnabled(false);
        // Each new adapter is backed by the same teachers list from the constructor.
        headerHolder.recyclerView.setAdapter(new HorizontalTeacherAdapter(teachers));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // to do nothing ...
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View itemView) {
        // The header view holds the teacher strip, so the title, the link and the inner list are
        // all bound from it.
        return new HeaderViewHolder(itemView);
    }

    private static class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.teacher_rv)
        RecyclerView recyclerView;

        @BindView(R.id.section_title)
        TextView titleTv;

        @BindView(R.id.more)
        TextView moreTv;

        HeaderViewHolder(View headerView) {
            super(headerView);
            ButterKnife.bind(this, headerView);
        }
    }

}
