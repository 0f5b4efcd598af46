/*
 * Video control bar that shows a title and a play/pause button, hides itself on a timer, and
 * resizes an anchor layout when the host switches orientation. Every show() cancels any pending
 * hide and posts a new one, so each call restarts the 5 s countdown; show(0) and hide() leave no
 * hide pending. The play state comes from videoView, a field of the base controller.
 * setLandscapeMode saves the anchor's height and stretches it, and setPortraitMode puts the saved
 * height back.
 */
package com.valdaza.academy.ui.view.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.easefun.polyvsdk.video.PolyvBaseMediaController;
import com.valdaza.academy.R;
import com.valdaza.academy.entity.protocol.CourseDetailEntity;
import com.valdaza.academy.utils.OrientationUtils;

/**
 * Control bar over the video: the current point's title, a play/pause button and the layout's
 * like/favourite buttons. It hides itself 5 s after it is shown, and switches the host between
 * portrait and landscape, where the anchor layout fills the screen.
 */
public class PolyvPlayerMediaController extends PolyvBaseMediaController {

    /**
     * Milliseconds from a show() to the automatic hide().
     */
    private static final int HIDE_DELAY = 5000;

    private final TextView titleView;
    private final ImageButton playButton;
    private View anchorView;
    /**
     * Anchor height saved on the last switch into landscape; it is only meaningful while landscape
     * is true.
     */
    private int portraitHeight;
    /**
     * Guards both switches, so a second setLandscapeMode does not overwrite the saved height with
     * MATCH_PARENT.
     */
    private boolean landscape;

    /**
     * A single instance, so removeCallbacks can cancel exactly the pending hide.
     */
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public PolyvPlayerMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        playButton = new ImageButton(context);
        playButton.setBackgroundColor(Color.TRANSPARENT);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the base controller has a video view, taps do nothing.
                if (videoView == null) {
                    return;
                }
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
                // Refreshes the icon to the new play state and restarts the hide countdown.
                show();
            }
        });
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        // Starts hidden until onVideoPrepared or another show() call.
        setVisibility(GONE);
    }

    /**
     * The layout around the video, which fills the screen in landscape.
     */
    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public void setPoint(CourseDetailEntity.CourseDetail.Unit.Topic.Point point) {
        // point must not be null.
        titleView.setText(point.getName());
        // The point's like/favourite buttons come from the layout (android:onClick toggleLikePoint/toggleCollectPoint).
        findViewById(R.id.like_point_btn).setSelected(point.isLiked());
        findViewById(R.id.collect_point_btn).setSelected(point.isCollected());
    }

    public void setPortraitMode() {
        // The context must be an Activity, otherwise this cast throws.
        OrientationUtils.setPortrait((Activity) getContext());
        // Restores the height only after a real landscape switch; if the anchor was set while in
        // landscape, nothing was saved.
        if (landscape && anchorView != null) {
            anchorView.getLayoutParams().height = portraitHeight;
            anchorView.requestLayout();
        }
        landscape = false;
    }

    public void setLandscapeMode() {
        OrientationUtils.setLandscape((Activity) getContext());
        if (!landscape && anchorView != null) {
            // For example, an anchor 600 px tall stays recorded here while it fills the screen,
            // and setPortraitMode sets 600 back.
            portraitHeight = anchorView.getLayoutParams().height;
            anchorView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            anchorView.requestLayout();
        }
        landscape = true;
    }

    public void onVideoPrepared() {
        show();
    }

    /**
     * Keeps the bar shown, e.g. while a seek gesture goes on.
     */
    public void pauseAutoHide() {
        // A zero timeout cancels the pending hide and posts none.
        show(0);
    }

    public void pauseUi() {
        hide();
    }

    public void resumeUi() {
        // Shows the bar only when the video can play.
        if (videoView != null && videoView.isInPlaybackState()) {
            show();
        }
    }

    public void release() {
        // Cancels the pending hide so it cannot run after the controller is released; the
        // visibility stays as it is.
        removeCallbacks(hideTask);
    }

    @Override
    public void show() {
        show(HIDE_DELAY);
    }

    /**
     * timeout 0 shows the bar until hide().
     */
    private void show(int timeout) {
        // The icon reflects the state at this moment and is not redrawn while shown, so call
        // show() again after the play state changes.
        boolean playing = videoView != null && videoView.isPlaying();
        playButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        setVisibility(VISIBLE);
        // Removing before posting keeps at most one hide pending.
        removeCallbacks(hideTask);
        if (timeout > 0) {
            postDelayed(hideTask, timeout);
        }
    }

    @Override
    public void hide() {
        removeCallbacks(hideTask);
        setVisibility(GONE);
    }

    @Override
    public boolean isShowing() {
        // GONE and INVISIBLE both count as not showing.
        return getVisibility() == VISIBLE;
    }
}
