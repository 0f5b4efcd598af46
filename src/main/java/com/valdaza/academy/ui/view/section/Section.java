package com.valdaza.academy.ui.view.section;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * One part of a SectionAdapter list: a header row when the builder gives a header layout, then
 * one row per item. In the EMPTY state the items give way to one row of the empty layout (none
 * when the builder gives no empty layout).
 */
public abstract class Section {

    public enum State {
        LOADED,
        EMPTY
    }

    final int headerResourceId;
    final int itemResourceId;
    final int emptyResourceId;
    private State state = State.LOADED;

    public Section(SectionBuilder builder) {
        headerResourceId = builder.headerResourceId;
        itemResourceId = builder.itemResourceId;
        emptyResourceId = builder.emptyResourceId;
    }

    /**
     * The adapter reads the state when it next lays out, so a notifyDataSetChanged has to follow
     * (or precede it in the same pass).
     */
    public void setState(State state) {
        this.state = state;
    }

    public State getState() {
        return state;
    }

    boolean hasHeader() {
        return headerResourceId != 0;
    }

    /**
     * Rows below the header.
     */
    int getContentCount() {
        if (state == State.EMPTY) {
            return emptyResourceId != 0 ? 1 : 0;
        }
        return getItemCount();
    }

    int getRowCount() {
        return (hasHeader() ? 1 : 0) + getContentCount();
    }

    public abstract int getItemCount();

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    /**
     * position counts the items of this section from 0; the header is not counted.
     */
    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new RecyclerView.ViewHolder(view) {
        };
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }

    public RecyclerView.ViewHolder getEmptyViewHolder(View view) {
        return new RecyclerView.ViewHolder(view) {
        };
    }

    public void onBindEmptyViewHolder(RecyclerView.ViewHolder holder) {
    }
}
