package com.valdaza.academy.ui.view.section;

/**
 * The layouts of a section. The item layout is required; without a header layout the section has
 * no header row, and without an empty layout its EMPTY state shows no row.
 */
public class SectionBuilder {
    int headerResourceId;
    int itemResourceId;
    int emptyResourceId;

    public static SectionBuilder builder() {
        return new SectionBuilder();
    }

    public SectionBuilder headerResourceId(int headerResourceId) {
        this.headerResourceId = headerResourceId;
        return this;
    }

    public SectionBuilder itemResourceId(int itemResourceId) {
        this.itemResourceId = itemResourceId;
        return this;
    }

    public SectionBuilder emptyResourceId(int emptyResourceId) {
        this.emptyResourceId = emptyResourceId;
        return this;
    }

    public SectionBuilder build() {
        return this;
    }
}
