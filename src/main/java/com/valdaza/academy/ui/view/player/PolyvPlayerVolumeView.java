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
 * Volume overlay: a centred layout with a percentage label. setViewVolumeValue shows it while the
 * value is changing and hides it once isEnd is true; hide hides it directly.
 */
public class PolyvPlayerVolumeView extends FrameLayout {

    private RelativeLayout volumeLayout;
    private TextView volumeText;
    private View rootView;

    public PolyvPlayerVolumeView(Context context) {
        this(context, null);
    }

    public PolyvPlayerVolumeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolyvPlayerVolumeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rootView = LayoutInflater.from(context).inflate(R.layout.polyv_player_media_center_volume, this);
        initViews();
    }

    private void initViews() {
        volumeLayout = rootView.findViewById(R.id.rl_center_volume);
        volumeText = rootView.findViewById(R.id.tv_volume);
    }

    public void hide() {
        // Null check lets hide be called even if the layout lookup found nothing.
        if (volumeLayout != null) volumeLayout.setVisibility(View.GONE);
    }

    // 音量数值：%
    public void setViewVolumeValue(int value, boolean isEnd) {
        volumeLayout.setVisibility(isEnd ? View.GONE : View.VISIBLE);
        // The label is updated even when hiding; the value is shown as given with a percent sign,
        // e.g. 75 becomes "75%", with no clamping.
        volumeText.setText(value + "%");
    }
}
