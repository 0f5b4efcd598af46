/*
 * Hosts a video player screen. initView sets the player options and ties the video view to the
 * media controller and to the brightness, volume and seek overlays, then calls playVideo, which
 * shows a preview view and loads the video only after its start button is clicked. Vertical
 * gestures step brightness by 5 and volume by 10, clamped to 0–100. Horizontal swipes build up a
 * pending position in the shared seekOffset field, which is sought to when the finger lifts.
 * Lifecycle methods hide the overlays on pause, record in onStop whether playback should resume,
 * and resume it in onResume when it should.
 */
package com.valdaza.academy.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.video.PolyvVideoView;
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
import com.valdaza.academy.R;
import com.valdaza.academy.base.BaseFragment;
import com.valdaza.academy.ui.view.player.PlayMode;
import com.valdaza.academy.ui.view.player.PolyvPlayerLightView;
import com.valdaza.academy.ui.view.player.PolyvPlayerMediaController;
import com.valdaza.academy.ui.view.player.PolyvPlayerPreviewView;
import com.valdaza.academy.ui.view.player.PolyvPlayerProgressView;
import com.valdaza.academy.ui.view.player.PolyvPlayerVolumeView;
import com.valdaza.academy.utils.LogUtils;
import com.valdaza.academy.utils.PlayerErrorMessages;
import com.valdaza.academy.utils.ToastUtils;

public class CourseFragment extends BaseFragment {
    private final static  String logTag="CourseFragment";
    @BindView(R.id.polyv_video_view)
    PolyvVideoView videoView;
    @BindView(R.id.view_layout)
    RelativeLayout viewLayout;
    @BindView(R.id.polyv_player_media_controller)
    PolyvPlayerMediaController mediaController;
    @BindView(R.id.polyv_player_light_view)
    PolyvPlayerLightView lightView;
    @BindView(R.id.polyv_player_volume_view)
    PolyvPlayerVolumeView volumeView;
    @BindView(R.id.polyv_player_progress_view)
    PolyvPlayerProgressView progressView;
    @BindView(R.id.polyv_player_first_start_view)
    PolyvPlayerPreviewView firstStartView = null;

    private Activity activity;
    private boolean autoPlay;
    private int defaultBitRate;
    /**
     * Pending swipe target, in the same units as getCurrentPosition and getDuration. Both swipe
     * listeners share it: 0 means no swipe is in progress, and -1 marks a left swipe that has
     * reached the start.
     */
    private int seekOffset = 0;
    /**
     * Set from the return value of onActivityStop in onStop, and read in onResume to decide
     * whether playback restarts.
     */
    private boolean playingOnStop = false;

    /**
     * Static, so it is shared by every instance: the controller's portrait or landscape mode is
     * applied only by the first initView call in the process.
     */
    private static boolean playerInitialized = false;
    /**
     * 重置播放控件
     */
    private void resetViews() {
        // Called from onPause, so a gesture cut short by the pause leaves no overlay on screen.
        videoView.clearGestureInfo();
        progressView.hide();
        volumeView.hide();
        lightView.hide();
    }

    private void initVideoView() {
        // The controller is anchored to viewLayout before it is attached to the video view.
        mediaController.setAnchorView(viewLayout);
        videoView.setMediaController(mediaController);
        videoView.setOpenAd(false);
        videoView.setOpenTeaser(false);
        videoView.setOpenQuestion(false);
        videoView.setOpenSRT(false);
        videoView.setOpenPreload(true, 2);
        videoView.setOpenMarquee(false);
        videoView.setAutoContinue(true);
        videoView.setNeedGestureDetector(true);

        videoView.setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {
                mediaController.onVideoPrepared();
                // The progress overlay's maximum is set to the video length, so later swipe
                // positions are drawn against it.
                progressView.setViewMaxValue(videoView.getDuration());
            }
        });
        videoView.setOnPlayPauseListener(new IPolyvOnPlayPauseListener() {
            @Override
            public void onPlay() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onCompletion() {

            }
        });
        videoView.setOnChangeModeListener(new IPolyvOnChangeModeListener() {
            @Override
            public void onChangeMode(String mode) {

            }
        });
        videoView.setOnVideoStatusListener(new IPolyvOnVideoStatusListener() {
            @Override
            public void onStatus(int status) {
                // Statuses below 60 produce a toast; all others are only written to the debug log.
                if(status < 60) {
                    Toast.makeText(getContext(), "状态错误 " + status, Toast.LENGTH_SHORT).show();
                } else {
                    Log.d(logTag, String.format("状态正常 %d", status));
                }
            }
        });
        videoView.setOnVideoPlayErrorListener(new IPolyvOnVideoPlayErrorListener2() {
            @Override
            public boolean onVideoPlayError(int errorCode) {
                // The code is mapped to a readable message, and the raw code is appended so it
                // shows in the toast.
                String errMsg = PlayerErrorMessages.getErrorMessage(errorCode);
                ToastUtils.show(errMsg + "(error code "+ errorCode+ ")");
                return true;
            }
        });

        videoView.setOnErrorListener(new IPolyvOnErrorListener2() {
            @Override
            public boolean onError() {
                Toast.makeText(getContext(), "当前视频无法播放，请尝试切换网络重新播放或者向管理员反馈(error code 20001)", Toast.LENGTH_SHORT).show();
                return true;
            }
        });

        videoView.setOnCompletionListener(new IPolyvOnCompletionListener2() {
            @Override
            public void onCompletion() {

            }
        });

        videoView.setOnGestureLeftUpListener(new IPolyvOnGestureLeftUpListener() {
            @Override
            public void callback(boolean start, boolean end) {
                Log.d(logTag, String.format("LeftUp %b %b brightness %d", start, end, videoView.getBrightness(activity)));
                // Example: brightness 97 plus 5 gives 102, which is clamped to 100. The end flag
                // is passed on so the light overlay knows whether the gesture has finished.
                int brightness = videoView.getBrightness(activity) + 5;
                if (brightness > 100) {
                    brightness = 100;
                }
                videoView.setBrightness(activity, brightness);
                lightView.setViewLightValue(brightness, end);
            }
        });

        videoView.setOnGestureLeftDownListener(new IPolyvOnGestureLeftDownListener() {
            @Override
            public void callback(boolean start, boolean end) {
                Log.d(logTag, String.format("LeftDown %b %b brightness %d", start, end, videoView.getBrightness(activity)));
                int brightness = videoView.getBrightness(activity) - 5;
                if (brightness < 0) {
                    brightness = 0;
                }
                videoView.setBrightness(activity, brightness);
                lightView.setViewLightValue(brightness, end);
            }
        });

        videoView.setOnGestureRightUpListener(new IPolyvOnGestureRightUpListener() {
            @Override
            public void callback(boolean start, boolean end) {
                Log.d(logTag, String.format("RightUp %b %b volume %d", start, end, videoView.getVolume()));
                // Example: volume 95 plus 10 gives 105, which is clamped to 100. The down gesture
                // below clamps at 0 in the same way.
                int volume = videoView.getVolume() + 10;
                if (volume > 100) {
                    volume = 100;
                }
                videoView.setVolume(volume);
                volumeView.setViewVolumeValue(volume, end);
            }
        });

        videoView.setOnGestureRightDownListener(new IPolyvOnGestureRightDownListener() {
            @Override
            public void callback(boolean start, boolean end) {
                Log.d(logTag, String.format("RightDown %b %b volume %d", start, end, videoView.getVolume()));
                int volume = videoView.getVolume() - 10;
                if (volume < 0) {
                    volume = 0;
                }
                videoView.setVolume(volume);
                volumeView.setViewVolumeValue(volume, end);
            }
        });

        videoView.setOnGestureSwipeLeftListener(new IPolyvOnGestureSwipeLeftListener() {
            @Override
            public void callback(boolean start, boolean end) {
                Log.d(logTag, String.format("SwipeLeft %b %b", start, end));
                // Keeps the controller from auto-hiding while the swipe is in progress.
                mediaController.pauseAutoHide();
                // The first callback of a swipe seeds the pending target from the current
                // position, because 0 means nothing is pending.
                if (seekOffset == 0) {
                    seekOffset = videoView.getCurrentPosition();
                }
                // When the finger leaves the screen (end), the pending offset
                // is sought to and then reset to 0. Otherwise each callback only moves the pending
                // offset and redraws the overlay.
                if (end) {
                    // Turns the -1 marker back into 0 so the seek goes to the very start.
                    if (seekOffset < 0) {
                        seekOffset = 0;
                    }
                    videoView.seekTo(seekOffset);
                    // If playback had already finished, seeking alone would not resume it, so it
                    // is restarted.
                    if (videoView.isCompletedState()) {
                        videoView.start();
                    }
                    seekOffset = 0;
                } else {
                    // Example: at position 25000 the callbacks give 15000, then 5000, then -5000,
                    // which becomes -1.
                    seekOffset = seekOffset - 10000;
                    if (seekOffset <= 0) {
                        // Uses -1 rather than 0, so the next callback does not take 0 as "no swipe
                        // pending" and reseed from the current position.
                        seekOffset = -1;
                    }
                }
                // On the final callback seekOffset has just been reset, so the overlay receives 0
                // together with end set to true.
                progressView.setViewProgressValue(seekOffset, videoView.getDuration(), end, false);
            }
        });

        videoView.setOnGestureSwipeRightListener(new IPolyvOnGestureSwipeRightListener() {
            @Override
            public void callback(boolean start, boolean end) {
                Log.d(logTag, String.format("SwipeRight %b %b", start, end));
                mediaController.pauseAutoHide();
                if (seekOffset == 0) {
                    seekOffset = videoView.getCurrentPosition();
                }
                if (end) {
                    // Clamps the target to the video length before seeking.
                    if (seekOffset > videoView.getDuration()) {
                        seekOffset = videoView.getDuration();
                    }
                    if (!videoView.isCompletedState()) {
                        videoView.seekTo(seekOffset);
                    } else if (videoView.isCompletedState() && seekOffset != videoView.getDuration()) {
                        videoView.seekTo(seekOffset);
                        videoView.start();
                    }
                    seekOffset = 0;
                } else {
                    // Example: duration 60000 and position 55000 give 65000, which is clamped to
                    // 60000.
                    seekOffset = seekOffset + 10000;
                    if (seekOffset > videoView.getDuration()) {
                        seekOffset = videoView.getDuration();
                    }
                }
                progressView.setViewProgressValue(seekOffset, videoView.getDuration(), end, true);
            }
        });
        videoView.setOnGestureClickListener(new IPolyvOnGestureClickListener() {
            @Override
            public void callback(boolean start, boolean end) {
                // Toggles the controller's visibility on a tap, but only while the video is in a
                // playback state or has ended through an exception.
                if (videoView.isInPlaybackState() || (videoView.isExceptionCompleted() && mediaController != null)) {
                    if (mediaController.isShowing()) {
                        mediaController.hide();
                    } else {
                        mediaController.show();
                    }
                }
            }
        });

    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        activity = getActivity();

        // The default bitrate is taken from PolyvBitRate.ziDong and passed to playVideo below.
        defaultBitRate = PolyvBitRate.ziDong.getNum();

        autoPlay = false;
        PlayMode playMode = PlayMode.portrait;

        initVideoView();
        LogUtils.debug(logTag, "onBindView initPlayer");
        // The controller mode is applied only if no earlier instance has already run this.
        if (!playerInitialized) {
            switch (playMode) {
                case portrait:
                    mediaController.setPortraitMode();
                    break;
                case landScape:
                    mediaController.setLandscapeMode();
                    break;
            }
        }
        playerInitialized = true;

        // The preview is not skipped and autoPlay is false, so loading waits for the preview's
        // start click.
        playVideo("30fe77e88fd7a088c93f328a9e5549d8_3", defaultBitRate, false, autoPlay);

    }

    @Override
    public Object getLayoutId() {
        return R.layout.fragment_course_detail;
    }

    /**
     * 视频播放，未跳过时先显示预览界面，点击后再开始播放
     *
     * @param skipPreview 是否跳过预览界面
     */
    public void playVideo(final String vid, final int bitrate, boolean skipPreview, final boolean autoStart) {
        // An empty or null vid returns early, leaving the current video and views untouched.
        if (TextUtils.isEmpty(vid))
            return;

        // The previous video is released, the views are hidden and the progress maximum is reset
        // before anything new is loaded.
        videoView.release();
        mediaController.hide();
        firstStartView.hide();
        progressView.resetMaxValue();


        // With skipPreview set, setVid runs at once; otherwise the same call is deferred until the
        // preview's start button is clicked.
        if (skipPreview) {
            videoView.setVid(vid, bitrate, autoStart);
        } else {
            firstStartView.setCallback(new PolyvPlayerPreviewView.OnStartClickListener() {
                @Override
                public void onStartClick() {
                    videoView.setVid(vid, bitrate, autoStart);
                }
            });
            firstStartView.loadVideo(vid);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        LogUtils.debug(logTag, logTag + " onDestroy");
    }

    @Override
    public void onDestroyView() {
        // The player and controller are torn down before the superclass's onDestroyView runs.
        videoView.destroy();
        mediaController.release();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        resetViews();
        // Together with resetViews, leaves the controller and overlays in a paused state until
        // onResume calls resumeUi.
        mediaController.pauseUi();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback resumes only if onActivityStop reported that it should.
        if (playingOnStop) {
            videoView.onActivityResume();
        }
        mediaController.resumeUi();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saves the result so the next onResume can decide whether to resume playback.
        playingOnStop = videoView.onActivityStop();
    }
}
