package com.valdaza.academy.ui.view.section;

/**
 * A section whose users never change its state. SectionAdapter takes it like any Section.
 */
public abstract class SectionBase extends Section {

    public SectionBase(SectionBuilder builder) {
        super(builder);
    }
}
