package com.valdaza.academy.ui.view.player;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.easefun.polyvsdk.PolyvSDKUtil;
import com.easefun.polyvsdk.Video;
import com.easefun.polyvsdk.util.PolyvDownloadDirUtil;
import com.easefun.polyvsdk.vo.PolyvVideoVO;
import com.valdaza.academy.R;

import java.io.File;

/**
 * Covers the player with a preview image and a start button until playback starts. loadVideo shows
 * the view and runs a background task that fetches the video's info through the Polyv SDK. Back on
 * the main thread the task shows the first image from a downloaded local file when one is found,
 * otherwise loads it with Glide unless the view has been detached. Tapping start notifies the
 * callback and hides the view 800 ms later, and every touch on the view is consumed so it is not
 * passed on to parent views.
 */
public class PolyvPlayerPreviewView extends RelativeLayout {

    private static final String TAG = "PolyvPlayerPreviewView";

    private Context context = null;
    private ImageView previewImage = null;
    private ImageButton startButton = null;
    private OnStartClickListener startClickListener = null;
    /**
     * Set once the view leaves the window; checked before starting a Glide load, because the task
     * can finish after detachment.
     */
    private boolean detached;

    public PolyvPlayerPreviewView(Context context) {
        this(context, null);
    }

    public PolyvPlayerPreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolyvPlayerPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.polyv_player_preview_view, this);
        previewImage = findViewById(R.id.preview_image);
        startButton = findViewById(R.id.start_btn);
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the delayed hide is posted; the view stays visible for
                // 800 ms after the tap.
                if (startClickListener != null) startClickListener.onStartClick();
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hide();
                    }
                }, 800L);
            }
        });
    }

    public void hide() {
        setVisibility(GONE);
    }

    // 加载预览图
    public void loadVideo(String vid) {
        // Each call starts a new task holding its own video id; the view is made visible right
        // away, before the image arrives.
        new PreviewLoadTask(vid).execute();
        setVisibility(VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        detached = true;
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Returning true claims the whole gesture, so touches stop at this overlay.
        return true;
    }

    private class PreviewLoadTask extends AsyncTask<String, Void, PolyvVideoVO> {

        private final String videoId;

        PreviewLoadTask(String vid) {
            this.videoId = vid;
        }

        @Override
        protected PolyvVideoVO doInBackground(String... params) {
            Video v = null;
            // Any failure yields null, which onPostExecute treats as nothing to show.
            try {
                // The video id is taken from the task's field; execute passes no params.
                v = PolyvSDKUtil.loadVideoJSON2Video(videoId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return v;
        }

        @Override
        protected void onPostExecute(PolyvVideoVO video) {
            super.onPostExecute(video);

            // No info or no first-image address leaves the current preview image unchanged.
            if (video == null) return;
            if (TextUtils.isEmpty(video.getFirstImage())) return;

            // The file name keeps its leading slash: "a/b.jpg" gives "/b.jpg", and a string
            // without a slash is used whole.
            int lastIndex = 0;
            if (video.getFirstImage().contains("/")) {
                lastIndex = video.getFirstImage().lastIndexOf("/");
            }
            String fileName = video.getFirstImage().substring(lastIndex);
            // A file found here under the video id is shown straight from disk; otherwise the
            // image is loaded from its address.
            File file = PolyvDownloadDirUtil.getFileFromExtraResourceDir(videoId, fileName);
            if (file != null) {
                previewImage.setImageURI(Uri.parse(file.getAbsolutePath()));
            } else {
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(R.drawable.ic_default_banner)
                        .error(R.drawable.ic_default_banner);
                if (!detached) {
                    // Glide.with(view) ties the request to the lifetime of this view.
                    Glide.with(PolyvPlayerPreviewView.this)
                            .load(video.getFirstImage())
                            .apply(options)
                            .into(previewImage);
                }
            }
        }

    }

    public void setCallback(OnStartClickListener listener) {
        this.startClickListener = listener;
    }

    public interface OnStartClickListener {
        void onStartClick();
    }
}
