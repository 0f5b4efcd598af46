package com.valdaza.academy.decoration;

/**
 * Grouping facts of one list row, kept as the row view's tag: the title of the group the row
 * belongs to, and whether it is the group's first row.
 */
public class GroupInfo {
    private String title;
    private boolean first;
    private String testLevel;

    public GroupInfo(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public void setTestLevel(String testLevel) {
        this.testLevel = testLevel;
    }
}
