/*
 * Adds a switch to a LinearLayoutManager; this constructor gives the default vertical orientation.
 */
package com.valdaza.academy.ui.view.section;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager whose scrolling can be switched off.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {
    private boolean scrollEnabled = true;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        // When false, the RecyclerView ignores vertical drags, so a parent can handle them.
        return scrollEnabled && super.canScrollVertically();
    }
}
