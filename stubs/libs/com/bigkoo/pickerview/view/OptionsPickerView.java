// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview): one or two linked option wheels.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel1, wheel2;
    private List<T> options1 = Collections.emptyList();
    private List<List<T>> options2;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener,
                             String titleText, int confirmColor, int cancelColor, int textSize) {
        super(context);
        this.listener = listener;
        title.setText(titleText);
        confirm.setTextColor(confirmColor);
        cancel.setTextColor(cancelColor);
        LinearLayout wheels = new LinearLayout(context);
        wheel1 = wheel(wheels, textSize);
        wheel2 = wheel(wheels, textSize);
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> fill(wheel2, second(newVal)));
        content.addView(wheels);
        a(options1);
    }

    private NumberPicker wheel(LinearLayout wheels, int textSize) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Below API 29 the text size is ignored and the wheels keep their default size, while the
        // library applies it on every version.
        if (Build.VERSION.SDK_INT >= 29) wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, context.getResources().getDisplayMetrics()));
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Single-column options. */
    public void a(List<T> options) {
        a(options, null);
    }

    /** First-column options, and for each of them the second-column options. */
    public void a(List<T> options1, List<List<T>> options2) {
        this.options1 = options1 == null ? Collections.<T>emptyList() : options1;
        this.options2 = options2;
        fill(wheel1, this.options1);
        wheel2.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        fill(wheel2, second(wheel1.getValue()));
    }

    /** Selects an index in each column. */
    public void a(int index1, int index2) {
        b(index1);
        select(wheel2, index2);
    }

    /** Selects an index in the first column. */
    public void b(int index1) {
        select(wheel1, index1);
        fill(wheel2, second(wheel1.getValue()));
    }

    private static void select(NumberPicker wheel, int index) {
        wheel.setValue(Math.max(0, Math.min(index, wheel.getMaxValue())));
    }

    private List<T> second(int index1) {
        List<T> list = options2 == null || index1 >= options2.size() ? null : options2.get(index1);
        return list == null ? Collections.<T>emptyList() : list;
    }

    private void fill(NumberPicker wheel, List<T> options) {
        String[] texts = new String[Math.max(1, options.size())];
        texts[0] = "";
        for (int i = 0; i < options.size(); i++) {
            T o = options.get(i);
            texts[i] = o instanceof IPickerViewData ? ((IPickerViewData) o).getPickerViewText() : String.valueOf(o);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(0);
    }

    @Override
    void onConfirm(View v) {
        if (options1.isEmpty()) return;
        // The third index is always 0 because this stub has two wheels, while the library's picker
        // can link a third column.
        listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), 0, v);
    }
}
