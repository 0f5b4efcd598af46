/*
 * Shows one toast at a time using process-wide styling state. Each call cancels the previous toast
 * and builds a new one, from a held custom view or from text. It then applies background, gravity
 * and offsets before showing it. Text and background colors use a masked gray value as the unset
 * marker, and backgroundRes uses -1 the same way.
 */
package com.valdaza.academy.utils;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.lang.ref.WeakReference;

/**
 * Toast工具类
 */
public final class ToastUtils {
    private static Toast toast;

    private static WeakReference<View> viewRef;

    // 重力位置
    private static int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

    // 横向偏移
    private static int xOffset = 0;

    // 纵向偏移
    private static int yOffset = (int) (AppContext.getContext().getResources().getDisplayMetrics().density * 64 + 0.5);

    // 背景颜色
    private static int backgroundColor = Color.GRAY & 0x12121212;
    // 背景资源
    private static int backgroundRes = -1;
    // 字体颜色
    private static int textColor = Color.GRAY & 0x12121212;


    private static Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * 取消显示
     */
    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }




    public static void showResource(int resId) {
        showResourceWithDuration(resId, Toast.LENGTH_SHORT);
    }
    private static void showResourceWithDuration(int resId, int duration) {
        // The resource text is turned into a plain String, so any styling inside the resource is
        // dropped.
        showToast(AppContext.getContext().getResources().getText(resId).toString(), duration);
    }


    public static void show(CharSequence text) {
        showToast(text, Toast.LENGTH_SHORT);
    }



    private static void showToast(CharSequence text, int duration) {

        // Cancelling first keeps only the newest toast visible and replaces the static reference.
        cancel();

        boolean hasSet = false;
        View customView;
        // The view is held weakly; once it has been collected, the text path below is used
        // instead.
        if (null != viewRef && (customView = viewRef.get()) != null) {

            toast = new Toast(AppContext.getContext());

            toast.setView(customView);
            toast.setDuration(duration);
            hasSet = true;
        }

        if (!hasSet) {

            // setTextColor
            if (textColor != (Color.GRAY & 0x12121212)) {
                SpannableString spannableString = new SpannableString(text);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(textColor);
                spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                toast = Toast.makeText(AppContext.getContext(), spannableString, duration);
            } else {
                toast = Toast.makeText(AppContext.getContext(), text, duration);
            }

        }




        // setBackground
        View view = toast.getView();


        // A background resource takes precedence over a background color.
        if (backgroundRes != -1) {
            view.setBackgroundResource(backgroundRes);
        } else if (backgroundColor != (Color.GRAY & 0x12121212)) {
            view.setBackgroundColor(backgroundColor);
        }



        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }

}
