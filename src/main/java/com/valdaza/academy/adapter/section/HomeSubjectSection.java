/*
 * Shows a list of subjects as one header row holding a nested grid, with a single empty item slot
 * beneath it. The section reports one item, whose holder wraps an empty layout and is never
 * filled, so all visible content comes from onBindHeaderViewHolder. getItemViewHolder stores its
 * view's Context in a field, and the header binding reads that field when it builds the
 * GridLayoutManager. The grid's adapter is rebuilt from the constructor's subject list on every
 * header bind.
 */
package com.valdaza.academy.adapter.section;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdaza.academy.R;
import com.valdaza.academy.adapter.GridSubjectAdapter;
import com.valdaza.academy.entity.protocol.IndexEntity;
import com.valdaza.academy.ui.view.section.SectionBase;
import com.valdaza.academy.ui.view.section.SectionBuilder;

import java.util.List;

public class HomeSubjectSection extends SectionBase {
    /**
     * Kept by reference from the constructor; both the column count and the grid adapter read it
     * at bind time.
     */
    List<IndexEntity.DataCollection.SubjectItem> subjects;
    private Context context;

    public HomeSubjectSection(List<IndexEntity.DataCollection.SubjectItem> subjects) {
        super(SectionBuilder.builder().headerResourceId(R.layout.home_subject_section).itemResourceId(R.layout.empty_layout).build());
        this.subjects = subjects;
    }

    @Override
    public int getItemCount() {
        // One item keeps the empty item slot present; the section's content sits in the header.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View v) {
        context = v.getContext();
        return new ContentViewHolder(v);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderViewHolder vh = (HeaderViewHolder) holder;
        // one column per subject, at most four
        int span = subjects.size() / 4 < 1 ? Math.max(subjects.size() % 4, 1) : 4;
        // For example, 3 subjects give 3 / 4 = 0, so span = 3 % 4 = 3. Six subjects give 6 / 4 =
        // 1, so span = 4. No subjects still give one column, as a grid needs at least one.
        vh.recyclerView.setLayoutManager(new GridLayoutManager(context, span));
        // The grid's size can change with its contents, so it is not marked fixed.
        vh.recyclerView.setHasFixedSize(false);
        // Nested scrolling is off so the inner grid does not scroll on its own and scrolling stays
        // with the outer list.
        vh.recyclerView.setNestedScrollingEnabled(false);
        // A new adapter on each header bind means a rebind shows the list's current contents.
        vh.recyclerView.setAdapter(new GridSubjectAdapter(subjects));
    }

    /**
     * Left empty because the item slot only shows the empty layout.
     */
    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View v) {
        return new HeaderViewHolder(v);
    }

    /**
     * Holds the nested subject grid, filled by ButterKnife.bind from the header layout.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.subject_recycler)
        RecyclerView recyclerView;

        HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ContentViewHolder extends RecyclerView.ViewHolder {
        ContentViewHolder(View itemView) {
            super(itemView);
        }
    }
}
