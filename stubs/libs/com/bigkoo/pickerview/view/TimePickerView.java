// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview): a date picker within a range.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class TimePickerView extends BasePickerView {
    private final OnTimeSelectListener listener;
    private final DatePicker datePicker;

    public TimePickerView(Context context, OnTimeSelectListener listener, final OnTimeSelectChangeListener changeListener,
                          Calendar start, Calendar end, Calendar date) {
        super(context);
        this.listener = listener;
        datePicker = new DatePicker(context);
        if (start != null) datePicker.setMinDate(start.getTimeInMillis());
        if (end != null) datePicker.setMaxDate(end.getTimeInMillis());
        Calendar initial = date != null ? date : Calendar.getInstance();
        datePicker.init(initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH),
                (view, year, month, day) -> {
                    if (changeListener != null) changeListener.onTimeSelectChanged(new GregorianCalendar(year, month, day).getTime());
                });
        content.addView(datePicker);
    }

    @Override
    void onConfirm(View v) {
        // Only a date is picked, so this Date always falls at local midnight, while the library's
        // picker can also set hours, minutes and seconds.
        listener.onTimeSelect(new GregorianCalendar(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth()).getTime(), v);
    }
}
