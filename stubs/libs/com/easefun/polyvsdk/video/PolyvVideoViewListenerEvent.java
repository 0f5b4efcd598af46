// Stand-in for the Polyv player SDK's listener part of its video view (com.easefun.polyvsdk): holds the listeners PolyvVideoView calls.
package com.easefun.polyvsdk.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.easefun.polyvsdk.video.listener.IPolyvOnChangeModeListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeLeftListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeRightListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPlayPauseListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoStatusListener;

/** Playback never fails in the stand-in, so the mode, status and error listeners are kept but never called. */
abstract class PolyvVideoViewListenerEvent extends FrameLayout {
    IPolyvOnPreparedListener2 onPrepared;
    IPolyvOnPlayPauseListener onPlayPause;
    IPolyvOnCompletionListener2 onCompletion;
    IPolyvOnChangeModeListener onChangeMode;
    IPolyvOnVideoStatusListener onVideoStatus;
    IPolyvOnVideoPlayErrorListener2 onVideoPlayError;
    IPolyvOnErrorListener2 onError;
    IPolyvOnGestureClickListener onClick;
    IPolyvOnGestureLeftUpListener onLeftUp;
    IPolyvOnGestureLeftDownListener onLeftDown;
    IPolyvOnGestureRightUpListener onRightUp;
    IPolyvOnGestureRightDownListener onRightDown;
    IPolyvOnGestureSwipeLeftListener onSwipeLeft;
    IPolyvOnGestureSwipeRightListener onSwipeRight;

    PolyvVideoViewListenerEvent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Told when a video set by vid is ready to play. */
    public void setOnPreparedListener(IPolyvOnPreparedListener2 l) { onPrepared = l; }

    public void setOnPlayPauseListener(IPolyvOnPlayPauseListener l) { onPlayPause = l; }

    /** Told when playback reaches the end. */
    public void setOnCompletionListener(IPolyvOnCompletionListener2 l) { onCompletion = l; }

    public void setOnChangeModeListener(IPolyvOnChangeModeListener l) { onChangeMode = l; }

    public void setOnVideoStatusListener(IPolyvOnVideoStatusListener l) { onVideoStatus = l; }

    public void setOnVideoPlayErrorListener(IPolyvOnVideoPlayErrorListener2 l) { onVideoPlayError = l; }

    public void setOnErrorListener(IPolyvOnErrorListener2 l) { onError = l; }

    /** A tap on the video. */
    public void setOnGestureClickListener(IPolyvOnGestureClickListener l) { onClick = l; }

    /** A vertical drag on the left half, up. */
    public void setOnGestureLeftUpListener(IPolyvOnGestureLeftUpListener l) { onLeftUp = l; }

    /** A vertical drag on the left half, down. */
    public void setOnGestureLeftDownListener(IPolyvOnGestureLeftDownListener l) { onLeftDown = l; }

    /** A vertical drag on the right half, up. */
    public void setOnGestureRightUpListener(IPolyvOnGestureRightUpListener l) { onRightUp = l; }

    /** A vertical drag on the right half, down. */
    public void setOnGestureRightDownListener(IPolyvOnGestureRightDownListener l) { onRightDown = l; }

    /** A horizontal drag to the left. */
    public void setOnGestureSwipeLeftListener(IPolyvOnGestureSwipeLeftListener l) { onSwipeLeft = l; }

    /** A horizontal drag to the right. */
    public void setOnGestureSwipeRightListener(IPolyvOnGestureSwipeRightListener l) { onSwipeRight = l; }
}
