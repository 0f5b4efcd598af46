package com.valdaza.academy.ui.view.player;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valdaza.academy.R;

/**
 * Inflates the audio cover layout into this frame and keeps references to its two cover images and
 * the cover frame. hideCover stops any rotate animation held and hides all three views. The views
 * are looked up right after inflation, so they exist as soon as construction finishes.
 */
public class PolyvPlayerAudioCoverView extends FrameLayout {

    private ImageView audioCoverImage = null;
    private ImageView audioCoverMiniImage = null;
    private FrameLayout coverFrame = null;
    private ObjectAnimator rotateAnimator;

    public PolyvPlayerAudioCoverView(Context context) {
        this(context, null);
    }

    public PolyvPlayerAudioCoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolyvPlayerAudioCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    private void initView() {
        // Passing this as root attaches the inflated layout here, so the lookups on this view
        // below find its children.
        LayoutInflater.from(this.getContext()).inflate(R.layout.polyv_player_audio_cover, this);
        this.audioCoverImage = this.findViewById(R.id.iv_audio_cover);
        this.audioCoverMiniImage = this.findViewById(R.id.iv_audio_cover_m);
        this.coverFrame = this.findViewById(R.id.fl_cover);
    }

    public void hideCover() {
        // The animator may not exist, so it is cancelled only when present.
        if (this.rotateAnimator != null) {
            this.rotateAnimator.cancel();
        }

        this.coverFrame.setVisibility(GONE);
        this.audioCoverImage.setVisibility(GONE);
        this.audioCoverMiniImage.setVisibility(GONE);
    }
}
