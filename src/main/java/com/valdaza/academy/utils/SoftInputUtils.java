package com.valdaza.academy.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftInputUtils {
    /**
     * 显示软键盘
     *
     * @param editText 要接收焦点的文本框
     * @param context  上下文
     */
    public static void showSoftInput(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The toggle runs only when the forced show was not taken, since it flips whatever state
        // the keyboard is in at that moment.
        if (!imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED)) { // 强制显示键盘
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                    InputMethodManager.SHOW_IMPLICIT); // 切换键盘的显示与隐藏
        }
    }

    /**
     * 隐藏软键盘
     *
     * @param editText 获得焦点的文本框
     * @param context  上下文
     */
    public static void hideSoftInput(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 sets no hide restrictions. The token comes from the given field, so that field
        // must be attached to a window.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0); // 强制隐藏键盘
    }
}
