package com.valdaza.academy.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

/**
 * A multi-line text input whose text starts at the top.
 */
public class TextArea extends EditText {

    public TextArea(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.TOP | Gravity.START);
    }

    public String getContent() {
        return getText().toString();
    }
}
