/*
 * Presents a teacher's description as a section of exactly one row. Every bind sets the text given
 * at construction into the row's description view.
 */
package com.valdaza.academy.adapter.section;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdaza.academy.R;
import com.valdaza.academy.ui.view.section.SectionBase;
import com.valdaza.academy.ui.view.section.SectionBuilder;

public class TeacherIntroSection extends SectionBase {

    private String description;

    public TeacherIntroSection(String description) {
        super(SectionBuilder.builder()
                .itemResourceId(R.layout.section_teacher_intro)
                .build());
        this.description = description;
    }

    @Override
    public int getItemCount() {
        // Always one row, even when description is null or empty.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View itemView) {
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // position is ignored because the single row always shows the same text.
        itemHolder.descView.setText(description);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.teacher_desc)
        TextView descView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Binds descView through the generated TeacherIntroSection$ItemViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
