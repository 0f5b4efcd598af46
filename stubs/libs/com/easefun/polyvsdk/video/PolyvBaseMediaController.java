// Stand-in for the Polyv player SDK's PolyvBaseMediaController (com.easefun.polyvsdk): base of the control bar over the video.
package com.easefun.polyvsdk.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class PolyvBaseMediaController extends FrameLayout {
    /** The video view this controller drives, handed over by PolyvVideoView.setMediaController. */
    protected PolyvVideoView videoView;

    public PolyvBaseMediaController(Context context) {
        super(context);
    }

    public PolyvBaseMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PolyvBaseMediaController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMediaPlayer(PolyvVideoView player) {
        videoView = player;
    }

    public abstract void show();

    public abstract void hide();

    public abstract boolean isShowing();
}
