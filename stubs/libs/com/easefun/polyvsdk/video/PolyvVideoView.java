// Stand-in for the Polyv player SDK's PolyvVideoView (com.easefun.polyvsdk): plays a video by vid, as a clock with no picture.
package com.easefun.polyvsdk.video;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

/**
 * The maker's cloud that serves the videos is out of reach, so every video is DURATION long. The
 * position advances with SystemClock.uptimeMillis() while playing; listeners run on the main looper.
 */
public class PolyvVideoView extends PolyvVideoViewListenerEvent {
    private static final int DURATION = 10 * 60 * 1000;
    private static final int CLICK = 1, LEFT_UP = 2, LEFT_DOWN = 3, RIGHT_UP = 4, RIGHT_DOWN = 5, SWIPE_LEFT = 6, SWIPE_RIGHT = 7;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::complete;
    private final GestureDetector detector;
    private int session;
    private boolean prepared, playing, completed, needGesture;
    private int position;
    private long since, watched;
    private int gesture;

    public PolyvVideoView(Context context) {
        this(context, null);
    }

    public PolyvVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                gesture(CLICK, true, true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                boolean left = e1 == null || e1.getX() < getWidth() / 2f;
                int kind = Math.abs(dx) > Math.abs(dy) ? (dx > 0 ? SWIPE_LEFT : SWIPE_RIGHT)
                        : left ? (dy > 0 ? LEFT_UP : LEFT_DOWN) : (dy > 0 ? RIGHT_UP : RIGHT_DOWN);
                gesture(kind, gesture == 0, false);
                gesture = kind;
                return true;
            }
        });
    }

    /** Loads the video: it is prepared (the prepared listener runs) on the main looper, then starts if autoStart. */
    public void setVid(String vid, int bitRate, final boolean autoStart) {
        release();
        final int current = session;
        handler.post(() -> {
            if (current != session) return;
            prepared = true;
            if (onPrepared != null) onPrepared.onPrepared();
            if (autoStart) start();
        });
    }

    public void start() {
        if (!prepared || playing) return;
        if (completed && position >= DURATION) position = 0;
        completed = false;
        playing = true;
        since = SystemClock.uptimeMillis();
        handler.postDelayed(completion, DURATION - position);
        if (onPlayPause != null) onPlayPause.onPlay();
    }

    public void pause() {
        if (!playing) return;
        stop();
        if (onPlayPause != null) onPlayPause.onPause();
    }

    /** Moves the position (ms) within the video; playing goes on from there. */
    public void seekTo(int msec) {
        if (!prepared) return;
        boolean wasPlaying = playing;
        if (playing) stop();
        position = Math.max(0, Math.min(msec, DURATION));
        if (wasPlaying) {
            playing = true;
            since = SystemClock.uptimeMillis();
            handler.postDelayed(completion, DURATION - position);
        }
    }

    private void stop() {
        position = getCurrentPosition();
        watched += SystemClock.uptimeMillis() - since;
        playing = false;
        handler.removeCallbacks(completion);
    }

    private void complete() {
        stop();
        position = DURATION;
        completed = true;
        if (onPlayPause != null) onPlayPause.onCompletion();
        if (onCompletion != null) onCompletion.onCompletion();
    }

    public int getCurrentPosition() {
        return playing ? (int) Math.min(DURATION, position + SystemClock.uptimeMillis() - since) : position;
    }

    /** The length in ms, -1 while no video is prepared. */
    public int getDuration() {
        return prepared ? DURATION : -1;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isInPlaybackState() {
        return prepared;
    }

    public boolean isCompletedState() {
        return completed;
    }

    /** Whether playback ended by an error; it never fails here. */
    public boolean isExceptionCompleted() {
        return false;
    }

    /** Seconds spent playing the current video. */
    public int getWatchTimeDuration() {
        return (int) ((watched + (playing ? SystemClock.uptimeMillis() - since : 0)) / 1000);
    }

    /** Stops and forgets the current video. */
    public void release() {
        session++;
        handler.removeCallbacks(completion);
        prepared = playing = completed = false;
        position = 0;
        watched = 0;
    }

    public void destroy() {
        release();
    }

    /** Pauses for a stopped activity; returns whether it was playing. */
    public boolean onActivityStop() {
        boolean wasPlaying = playing;
        pause();
        return wasPlaying;
    }

    public void onActivityResume() {
        start();
    }

    public void setMediaController(PolyvBaseMediaController controller) {
        controller.setMediaPlayer(this);
    }

    /** Brightness of the activity's window, 0-100. */
    public int getBrightness(Activity activity) {
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        if (brightness >= 0) return (int) (brightness * 100);
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128) * 100 / 255;
    }

    public void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = brightness / 100f;
        activity.getWindow().setAttributes(params);
    }

    /** Media volume, 0-100. */
    public int getVolume() {
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        return audio.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public void setVolume(int volume) {
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(volume * audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100f), 0);
    }

    /** Touches are read as the gestures whose listeners are set. */
    public void setNeedGestureDetector(boolean need) {
        needGesture = need;
    }

    /** Forgets a drag in progress. */
    public void clearGestureInfo() {
        gesture = 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!needGesture) return super.onTouchEvent(event);
        detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && gesture != 0) {
            gesture(gesture, false, true);
            gesture = 0;
        }
        return true;
    }

    private void gesture(int kind, boolean start, boolean end) {
        switch (kind) {
            case CLICK: if (onClick != null) onClick.callback(start, end); break;
            case LEFT_UP: if (onLeftUp != null) onLeftUp.callback(start, end); break;
            case LEFT_DOWN: if (onLeftDown != null) onLeftDown.callback(start, end); break;
            case RIGHT_UP: if (onRightUp != null) onRightUp.callback(start, end); break;
            case RIGHT_DOWN: if (onRightDown != null) onRightDown.callback(start, end); break;
            case SWIPE_LEFT: if (onSwipeLeft != null) onSwipeLeft.callback(start, end); break;
            default: if (onSwipeRight != null) onSwipeRight.callback(start, end); break;
        }
    }

    // Features of the maker's service (ads, teaser, questions, subtitles, preloading, marquee,
    // resuming from the last position) that this stand-in has nothing of.
    public void setOpenAd(boolean open) {}

    public void setOpenTeaser(boolean open) {}

    public void setOpenQuestion(boolean open) {}

    public void setOpenSRT(boolean open) {}

    public void setOpenPreload(boolean open, int count) {}

    public void setOpenMarquee(boolean open) {}

    public void setAutoContinue(boolean autoContinue) {}
}
