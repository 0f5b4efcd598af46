// Stand-in for Android-PickerView's option-confirm listener (com.bigkoo.pickerview).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** The picker was confirmed at these column indexes; v is the confirm button. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
