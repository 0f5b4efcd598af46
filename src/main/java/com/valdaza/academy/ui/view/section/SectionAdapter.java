package com.valdaza.academy.ui.view.section;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Shows its sections one after another, in the order they were added. Each row is a section's
 * header, one of its items, or its empty row; the adapter inflates the section's layout for it and
 * hands creation and binding to the section. Callers notify the adapter after adding or removing
 * sections.
 */
public class SectionAdapter extends RecyclerView.Adapter {
    private static final int HEADER = 0;
    private static final int ITEM = 1;
    private static final int EMPTY = 2;

    /**
     * Each section gets view types of its own (first type + HEADER/ITEM/EMPTY), so a holder is
     * only ever bound by the section that created it.
     */
    private final Map<Section, Integer> sections = new LinkedHashMap<>();
    private int nextViewType = 0;

    public void addSection(Section section) {
        sections.put(section, nextViewType);
        nextViewType += 3;
    }

    public void removeAllSections() {
        sections.clear();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections.keySet()) {
            count += section.getRowCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        Section section = sectionAt(position);
        return sections.get(section) + rowKind(section, positionInSection(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Section section = null;
        for (Map.Entry<Section, Integer> entry : sections.entrySet()) {
            if (entry.getValue() == viewType - viewType % 3) {
                section = entry.getKey();
                break;
            }
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType % 3) {
            case HEADER:
                return section.getHeaderViewHolder(inflater.inflate(section.headerResourceId, parent, false));
            case EMPTY:
                return section.getEmptyViewHolder(inflater.inflate(section.emptyResourceId, parent, false));
            default:
                return section.getItemViewHolder(inflater.inflate(section.itemResourceId, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Section section = sectionAt(position);
        int sectionPosition = positionInSection(position);
        switch (rowKind(section, sectionPosition)) {
            case HEADER:
                section.onBindHeaderViewHolder(holder);
                break;
            case EMPTY:
                section.onBindEmptyViewHolder(holder);
                break;
            default:
                section.onBindItemViewHolder(holder, section.hasHeader() ? sectionPosition - 1 : sectionPosition);
        }
    }

    private int rowKind(Section section, int sectionPosition) {
        if (section.hasHeader() && sectionPosition == 0) {
            return HEADER;
        }
        return section.getState() == Section.State.EMPTY ? EMPTY : ITEM;
    }

    private Section sectionAt(int position) {
        for (Section section : sections.keySet()) {
            if (position < section.getRowCount()) {
                return section;
            }
            position -= section.getRowCount();
        }
        throw new IndexOutOfBoundsException("No row at " + position);
    }

    /**
     * The row within its section, the header row being 0 when there is one.
     */
    private int positionInSection(int position) {
        for (Section section : sections.keySet()) {
            if (position < section.getRowCount()) {
                return position;
            }
            position -= section.getRowCount();
        }
        throw new IndexOutOfBoundsException("No row at " + position);
    }
}
