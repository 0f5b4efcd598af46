package com.valdaza.academy.ui.view.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdaza.academy.R;
import com.valdaza.academy.utils.DurationFormatter;

/**
 * Seek overlay for swipe gestures: shows the current and total time, formatted by
 * DurationFormatter, with an arrow for the seek direction. setViewMaxValue sets the total label,
 * resetMaxValue sets it to a formatted zero, and setViewProgressValue shows or hides the layout,
 * picks the arrow and clamps the current time before formatting it. Views are found right after
 * inflation, so the setters work from construction on.
 */
public class PolyvPlayerProgressView extends FrameLayout {

    private RelativeLayout centerLayout;
    private TextView currentTimeText, totalTimeText;
    private ImageView rightArrow, leftArrow;
    private View rootView;

    public PolyvPlayerProgressView(Context context) {
        this(context, null);
    }

    public PolyvPlayerProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolyvPlayerProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rootView = LayoutInflater.from(context).inflate(R.layout.polyv_player_media_center_progress, this);
        initViews();
    }

    private void initViews() {
        centerLayout = rootView.findViewById(R.id.rl_center_progress);
        currentTimeText = rootView.findViewById(R.id.tv_curtime);
        totalTimeText = rootView.findViewById(R.id.tv_tottime);
        leftArrow = rootView.findViewById(R.id.iv_left);
        rightArrow = rootView.findViewById(R.id.iv_right);
    }

    public void hide() {
        // Null check lets hide be called even if the layout lookup found nothing.
        if (centerLayout != null) {
            centerLayout.setVisibility(View.GONE);
        }
    }

    public void resetMaxValue() {
        setViewMaxValue(0);
    }

    public void setViewMaxValue(int maxValue) {
        totalTimeText.setText(DurationFormatter.formatDuration(maxValue));
    }

    public void setViewProgressValue(int currentValue, int maxValue, boolean isEnd, boolean isRight) {
        // When isEnd is true the layout is hidden, but the arrows and time text below are still
        // updated.
        if (isEnd) {
            centerLayout.setVisibility(View.GONE);
        } else {
            centerLayout.setVisibility(View.VISIBLE);
        }

        // Exactly one arrow is visible: right for isRight, left otherwise.
        if (isRight) {
            leftArrow.setVisibility(View.GONE);
            rightArrow.setVisibility(View.VISIBLE);
        } else {
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.GONE);
        }

        // Clamps into 0..maxValue before formatting: with max 300, -5 shows as 0 and 320 as 300.
        if (currentValue < 0) currentValue = 0;
        if (currentValue > maxValue) currentValue = maxValue;
        currentTimeText.setText(DurationFormatter.formatDuration(currentValue));
    }
}
