// Stand-in for CompoundLayout's RadioLayout (com.jaouan.compoundlayout): one checked at a time among its siblings; a tap checks, never unchecks.
package com.jaouan.compoundlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class RadioLayout extends CompoundLayout {

    public RadioLayout(Context context) {
        super(context);
    }

    public RadioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        if (!checked || !(getParent() instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) getParent();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child != this && child instanceof RadioLayout) ((RadioLayout) child).setChecked(false);
        }
    }

    @Override
    public void toggle() {
        if (!isChecked()) setChecked(true);
    }
}
