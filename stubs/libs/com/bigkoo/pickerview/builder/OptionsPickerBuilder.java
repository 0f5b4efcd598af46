// Stand-in for Android-PickerView's OptionsPickerBuilder (com.bigkoo.pickerview).
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private String title = "";
    private int confirmColor = Color.BLUE, cancelColor = Color.BLUE, textSize = 18;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Title shown between the buttons. */
    public OptionsPickerBuilder a(String title) {
        this.title = title;
        return this;
    }

    /** Colour of the confirm button's text. */
    public OptionsPickerBuilder b(int color) {
        confirmColor = color;
        return this;
    }

    /** Colour of the cancel button's text. */
    public OptionsPickerBuilder c(int color) {
        cancelColor = color;
        return this;
    }

    /** Text size (sp) of the options. */
    public OptionsPickerBuilder a(int size) {
        textSize = size;
        return this;
    }

    public <T> OptionsPickerView<T> a() {
        return new OptionsPickerView<>(context, listener, title, confirmColor, cancelColor, textSize);
    }
}
