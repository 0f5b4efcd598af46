package com.valdaza.academy.ui.view.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdaza.academy.R;

/**
 * Brightness overlay: a centred layout with a percentage label. setViewLightValue shows it while
 * the value is changing and hides it once isEnd is true; hide hides it directly.
 */
public class PolyvPlayerLightView extends FrameLayout {

    private RelativeLayout lightLayout;
    private TextView lightText;
    private View rootView;

    public PolyvPlayerLightView(Context context) {
        this(context, null);
    }

    public PolyvPlayerLightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolyvPlayerLightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rootView = LayoutInflater.from(context).inflate(R.layout.polyv_player_media_center_light, this);
        initViews();
    }

    private void initViews() {
        lightLayout = rootView.findViewById(R.id.rl_center_light);
        lightText = rootView.findViewById(R.id.tv_light);
    }

    public void hide() {
        // Null check lets hide be called safely even if the layout lookup found nothing.
        if (lightLayout != null) lightLayout.setVisibility(View.GONE);
    }

    // 亮度数值：%
    public void setViewLightValue(int value, boolean isEnd) {
        lightLayout.setVisibility(isEnd ? View.GONE : View.VISIBLE);
        // The label is updated even when hiding; the value is shown as given with a percent sign,
        // e.g. 40 becomes "40%", with no clamping.
        lightText.setText(value + "%");
    }
}
