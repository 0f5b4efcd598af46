/*
 * Builds its two children in code: the label takes all the weight, so it fills the spare width and
 * pushes the value text to the right end, while the value is only as wide as its text.
 */
package com.valdaza.academy.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row: the label from the layout's android:text on the left, the selected value on the
 * right.
 */
public class SettingItem extends LinearLayout {

    private TextView selectedView;

    public SettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // Reads only android:text from the XML attributes; getText(0) is null when the attribute
        // is absent, leaving the label empty.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        TextView titleView = new TextView(context);
        titleView.setText(array.getText(0));
        // Recycled right after its one read, as a TypedArray must be.
        array.recycle();
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        selectedView = new TextView(context);
        addView(selectedView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * null shows nothing.
     */
    public void setSelectedText(CharSequence text) {
        selectedView.setText(text);
    }
}
