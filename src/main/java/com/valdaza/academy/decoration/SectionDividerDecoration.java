package com.valdaza.academy.decoration;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * A divider line (the theme's list divider) below each row of a vertical list.
 */
public class SectionDividerDecoration extends DividerItemDecoration {

    public SectionDividerDecoration(Context context) {
        super(context, VERTICAL);
    }
}
