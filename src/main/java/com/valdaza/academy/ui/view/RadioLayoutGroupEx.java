package com.valdaza.academy.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jaouan.compoundlayout.RadioLayout;

/**
 * Holds RadioLayout children, of which one is checked at a time (checking one unchecks its
 * siblings).
 */
public class RadioLayoutGroupEx extends LinearLayout {

    public RadioLayoutGroupEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The id of the checked child, or View.NO_ID when none is checked.
     */
    public int getCheckedRadioLayoutId() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RadioLayout && ((RadioLayout) child).isChecked()) {
                return child.getId();
            }
        }
        return View.NO_ID;
    }
}
