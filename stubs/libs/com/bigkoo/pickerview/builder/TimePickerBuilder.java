// Stand-in for Android-PickerView's TimePickerBuilder (com.bigkoo.pickerview).
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private OnTimeSelectChangeListener changeListener;
    private Calendar start, end, date;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder a(OnTimeSelectChangeListener changeListener) {
        this.changeListener = changeListener;
        return this;
    }

    /** Columns shown (year, month, day, hour, minute, second): this stand-in offers year, month and day. */
    public TimePickerBuilder a(boolean[] type) {
        return this;
    }

    /** Earliest and latest selectable date. */
    public TimePickerBuilder a(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        return this;
    }

    /** Shows as a dialog: the only way this stand-in shows. */
    public TimePickerBuilder a(boolean dialog) {
        return this;
    }

    /** Date selected when the picker opens. */
    public TimePickerBuilder a(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerView a() {
        return new TimePickerView(context, listener, changeListener, start, end, date);
    }
}
