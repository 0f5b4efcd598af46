/*
 * Shows one course: a video player at the top, a list whose first section is a course header and
 * whose other sections are the course's units, and an introduction panel with poster, description
 * and teacher that can be shown over the list. Loading starts in loadData, which may first ask the
 * server for the last watched point, then goes to loadCourseDetail, which rebuilds the sections
 * and calls playPoint; playPoint fetches the point's videos and hands the first one to playVideo.
 * The current selection is shared with CourseUnitSection through its static fields, which this
 * class resets before each load and again on destroy. Watch progress is saved whenever the playing
 * point changes and when the activity is destroyed. A pinned unit bar above the list follows
 * scrolling.
 */
package com.valdaza.academy.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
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
import com.valdaza.academy.rx.EventBus;
import com.valdaza.academy.adapter.section.CourseDetailHeaderSection;
import com.valdaza.academy.adapter.section.CourseUnitSection;
import com.valdaza.academy.api.RetrofitClient;
import com.valdaza.academy.api.service.ApiService;
import com.valdaza.academy.api.service.ContentService;
import com.valdaza.academy.base.BaseActivity;
import com.valdaza.academy.decoration.StickyHeaderDecoration;
import com.valdaza.academy.entity.protocol.BaseResponse;
import com.valdaza.academy.entity.protocol.CourseDetailEntity;
import com.valdaza.academy.entity.protocol.OrderEntity;
import com.valdaza.academy.entity.protocol.RecentStudyItem;
import com.valdaza.academy.entity.protocol.VideoEntity;
import com.valdaza.academy.ui.view.player.PlayMode;
import com.valdaza.academy.ui.view.player.PolyvPlayerLightView;
import com.valdaza.academy.ui.view.player.PolyvPlayerMediaController;
import com.valdaza.academy.ui.view.player.PolyvPlayerPreviewView;
import com.valdaza.academy.ui.view.player.PolyvPlayerProgressView;
import com.valdaza.academy.ui.view.player.PolyvPlayerVolumeView;
import com.valdaza.academy.ui.view.section.CustomLinearLayoutManager;
import com.valdaza.academy.ui.view.section.SectionAdapter;
import com.valdaza.academy.utils.LogUtils;
import com.valdaza.academy.utils.LoginUtils;
import com.valdaza.academy.utils.PlayerErrorMessages;
import com.valdaza.academy.utils.ScreenUtils;
import com.valdaza.academy.utils.RxTransformers;
import com.valdaza.academy.utils.StringUtils;
import com.valdaza.academy.utils.ToastUtils;
import com.valdaza.academy.utils.AppContext;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Implements the header section's listener, so the favourite, like, share and introduction actions
 * in the list header arrive here.
 */
public class CourseDetailActivity extends BaseActivity implements CourseDetailHeaderSection.OnHeaderActionListener {

    private static final String LOG_TAG = "CourseDetailActivity";

    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.viewLayout)
    RelativeLayout viewLayout;
    @BindView(R.id.defaultCoverView)
    ImageView mDefaultCoverView;
    @BindView(R.id.video_view)
    PolyvVideoView videoView;
    @BindView(R.id.mediacontroller)
    PolyvPlayerMediaController mediaController;
    @BindView(R.id.progress_view)
    PolyvPlayerProgressView progressView;
    @BindView(R.id.light_view)
    PolyvPlayerLightView lightView;
    @BindView(R.id.volume_view)
    PolyvPlayerVolumeView volumeView;
    @BindView(R.id.firstStartView)
    PolyvPlayerPreviewView firstStartView;
    @BindView(R.id.network_error_panel)
    LinearLayout mNetworkErrorPanel;
    @BindView(R.id.content_view)
    LinearLayout mContentView;
    @BindView(R.id.header_bar)
    RelativeLayout mHeaderBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.introduce_view)
    ScrollView mIntroduceView;
    @BindView(R.id.unit_icon)
    ImageView mUnitIcon;
    @BindView(R.id.unit_title)
    TextView mUnitTitle;
    @BindView(R.id.unit_img_arrow)
    ImageView mUnitImgArrow;
    @BindView(R.id.summary)
    TextView mSummaryView;
    @BindView(R.id.poster_view)
    AppCompatImageView mPosterView;
    @BindView(R.id.toggle_poster)
    TextView mPosterToggleView;
    @BindView(R.id.poster_mask)
    View mPosterMaskView;
    @BindView(R.id.teacher_photo)
    CircleImageView mTeacherPhotoView;
    @BindView(R.id.teacher_name)
    TextView mTeacherNameView;
    @BindView(R.id.teacher_summary)
    TextView mTeacherSummary;
    @BindView(R.id.teacher_intro)
    TextView mTeacherIntroView;
    @BindView(R.id.buy_course_btn)
    TextView mBuyCourseBtn;
    @BindView(R.id.purchase_container)
    LinearLayout mPurchaseContainer;
    @BindView(R.id.show_vip_page_btn)
    TextView mShowVipPageBtn;

    /**
     * mPointId holds the requested point, then the last watched one, then whichever point
     * playPoint last accepted; the point like and collect requests send it.
     */
    private String mCourseId;
    private String mPointId;
    private String mTeacherId;
    /**
     * Replaced by each successful load; the favourite and like toggles write their new state into
     * it.
     */
    private CourseDetailEntity.CourseDetail mCourseDetail;
    private IWXAPI mWxApi;
    /**
     * Scene passed to every WeChat share request; nothing in this class changes it.
     */
    private int mScene = SendMessageToWX.Req.WXSceneSession;
    /**
     * Adapter position of the first visible list item, not a unit index; the unit index comes from
     * that item's Integer tag.
     */
    private int mCurrentUnitIndex = 0;
    private List<CourseUnitSection> mUnitSections = new ArrayList<>();
    private SectionAdapter mAdapter;
    private CourseDetailHeaderSection mHeaderSection;
    private CustomLinearLayoutManager mLayoutManager;
    /**
     * Height of the pinned unit bar, zero until the first scroll state change reads it.
     */
    private int mHeaderHeight;
    /**
     * Static, so it outlives this activity and keeps its value for later instances in the same
     * process.
     */
    private static boolean playerInitialized = false;

    /**
     * Target position of a seek swipe in progress; zero marks that no swipe is under way, so a
     * swipe that reaches the start holds -1 instead.
     */
    private int mSeekPosition = 0;
    /**
     * Set in onStop from the video view's answer and checked in onResume to decide whether
     * playback resumes.
     */
    private boolean mNeedResume = false;
    private boolean mAutoStart;
    private int mBitRate;
    private Activity mActivity;

    private List<CourseDetailEntity.CourseDetail.Unit> mUnitList;
    /**
     * Video and point now playing; saveWatchProgress needs both, and the video stays null until a
     * video request for the point succeeds.
     */
    private VideoEntity.Video mCurrentVideo;
    private CourseDetailEntity.CourseDetail.Unit.Topic.Point mCurrentPoint;

    /**
     * Passes an empty point id, so loadData falls back to the last watched point when the user is
     * logged in.
     */
    public static void launch(Context context, String courseId) {
        launchAtPoint(context, courseId, "");
    }

    public static void launchAtPoint(Context context, String courseId, String pointId) {
        launchWithRefresh(context, courseId, pointId, false);
    }

    /**
     * With refresh true, CLEAR_TOP together with SINGLE_TOP lets an existing instance on top of
     * the task receive the intent in onNewIntent and reload, rather than a second instance being
     * stacked.
     */
    public static void launchWithRefresh(Context context, String courseId, String pointId, boolean refresh) {
        Intent intent = new Intent();
        intent.setClass(context, CourseDetailActivity.class);
        intent.putExtra("EXTRA_COURSE_ID", courseId);
        intent.putExtra("EXTRA_POINT_ID", pointId);
        if (refresh) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        intent.putExtra("EXTRA_REFRESH_CONTENT", refresh);
        context.startActivity(intent);
    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_course_detail;
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadData() {
        // The extras are read from getIntent() on every call, so onNewIntent must set a new intent
        // before calling this for a different course to load.
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        mCourseId = getIntent().getStringExtra("EXTRA_COURSE_ID");
        mPointId = getIntent().getStringExtra("EXTRA_POINT_ID");
        // The static selected point id is set before any sections exist, so it is already in place
        // when loadCourseDetail builds the unit sections.
        CourseUnitSection.selectedPointId = mPointId;
        // History is only asked for when no point was given and a user is logged in; otherwise the
        // course loads at once.
        if (StringUtils.isEmpty(mPointId) && LoginUtils.isLoggedIn()) {
            RetrofitClient.getInstance().createService(ApiService.class)
                    .getLastVideoHistory(mCourseId)
                    .compose(RxTransformers.<BaseResponse<RecentStudyItem>>withLifecycle(bindToLifecycle()))
                    .subscribe(new Consumer<BaseResponse<RecentStudyItem>>() {
                        @Override
                        public void accept(BaseResponse<RecentStudyItem> response) throws Exception {
                            // A failed response or empty data keeps the empty point id, and both
                            // this path and the error path still load the course, so a history
                            // failure only loses the resume position.
                            if (response.isSuccess()) {
                                RecentStudyItem item = response.getData();
                                if (item != null) {
                                    mPointId = item.getPointId();
                                    CourseUnitSection.selectedPointId = mPointId;
                                }
                            }
                            loadCourseDetail();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) throws Exception {
                            loadCourseDetail();
                        }
                    });
        } else {
            loadCourseDetail();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The pinned unit bar stays hidden until the list scrolls past its first position.
        mHeaderBar.setVisibility(View.GONE);
        mActivity = CourseDetailActivity.this;
        // Playback uses the ziDong bit rate and does not start by itself; both values reach
        // playVideo through playPoint.
        mBitRate = PolyvBitRate.ziDong.getNum();
        mAutoStart = false;
        PlayMode mode = PlayMode.portrait;
        // 初始化播放器
        initPlayer();
        LogUtils.log(LOG_TAG, "onBindView initPlayer");
        // mode is fixed to portrait, so only setPortraitMode can run, and only for the first
        // instance in the process because playerInitialized is static and set to true below.
        if (!playerInitialized) {
            switch (mode) {
                case landScape:
                    mediaController.setLandscapeMode();
                    break;
                case portrait:
                    mediaController.setPortraitMode();
                    break;
            }
        }
        // The adapter starts empty; sections are added when loadCourseDetail receives the course.
        mAdapter = new SectionAdapter();
        mLayoutManager = new CustomLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(mScrollListener);
        playerInitialized = true;
    }

    /**
     * Keeps the pinned bar in step with the list: it shows the unit of the first visible item and
     * is pushed up by the next unit header as that header reaches it.
     */
    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The bar height is read here rather than in initView, by which point the bar has
            // usually been laid out.
            mHeaderHeight = mHeaderBar.getHeight();
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The item after the first visible one counts as the next header when it is a
            // RelativeLayout. If it overlaps the bar, the bar moves up by the overlap: with a 120
            // pixel bar and the header's top at 80, the bar sits at -40; once the top is at 120 or
            // more the bar goes back to 0.
            View nextHeader = mLayoutManager.findViewByPosition(mCurrentUnitIndex + 1);
            if (nextHeader instanceof RelativeLayout) {
                if (nextHeader.getTop() <= mHeaderHeight) {
                    mHeaderBar.setY(-(mHeaderHeight - nextHeader.getTop()));
                } else {
                    mHeaderBar.setY(0f);
                }
            }
            // Hidden while the first visible position is 0, which is the course header section.
            mHeaderBar.setVisibility(mCurrentUnitIndex == 0 ? View.GONE : View.VISIBLE);
            // Runs only when the first visible position changes, so the icon load and arrow update
            // are not repeated on every scroll event.
            if (mCurrentUnitIndex != mLayoutManager.findFirstVisibleItemPosition()) {
                mCurrentUnitIndex = mLayoutManager.findFirstVisibleItemPosition();
                View header = mLayoutManager.findViewByPosition(mCurrentUnitIndex);
                if (header == null) return;
                Object tag = header.getTag();
                // Only views tagged with an Integer are treated as unit headers; the tag indexes
                // both mUnitList and mUnitSections, and it is copied onto the bar so toggleUnit
                // knows which unit to expand or collapse.
                if (tag instanceof Integer) {
                    mHeaderBar.setTag(tag);
                    int unitIdx = (Integer) tag;
                    showUnitHeader(mUnitList.get(unitIdx));
                    boolean expanded = mUnitSections.get(unitIdx).isExpanded();
                    mUnitImgArrow.setImageResource(expanded ? R.drawable.ic_keyboard_arrow_up : R.drawable.ic_keyboard_arrow_down);
                }
                // Once a new unit takes the bar, any offset left from the previous push is
                // cleared.
                mHeaderBar.setY(0f);
            }
        }
    };

    @OnClick(R.id.toggle_unit)
    @SuppressLint("CheckResult")
    public void toggleUnit() {
        // The bar's tag is the unit index set by loadCourseDetail or by the scroll listener;
        // toggleExpanded returns the new state, which picks the arrow.
        int unitIndex = (Integer) mHeaderBar.getTag();
        boolean expanded = mUnitSections.get(unitIndex).toggleExpanded();
        mUnitImgArrow.setImageResource(expanded ? R.drawable.ic_keyboard_arrow_up : R.drawable.ic_keyboard_arrow_down);
        // The check waits 100 ms so the list can lay out after the section changes size; if the
        // first visible item is then the one tagged "header", the bar is hidden rather than
        // covering it.
        Observable.timer(100L, TimeUnit.MILLISECONDS)
                .compose(RxTransformers.<Long>ioToMain())
                .compose(this.<Long>bindToLifecycle())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        int firstPos = mLayoutManager.findFirstVisibleItemPosition();
                        View firstView = mLayoutManager.findViewByPosition(firstPos);
                        if (firstView.getTag() != null && firstView.getTag().equals("header")) {
                            mHeaderBar.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void showUnitHeader(CourseDetailEntity.CourseDetail.Unit unit) {
        // Fills the pinned bar with the unit's icon, loaded through Glide, and its name.
        Glide.with(this).load(unit.getIconSrc()).into(mUnitIcon);
        mUnitTitle.setText(unit.getName());
    }

    /**
     * setCompoundDrawables draws a drawable only within its bounds, so the intrinsic size is set
     * here first.
     */
    private Drawable loadDrawableWithBounds(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        if (drawable != null)
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    @OnClick(R.id.toggle_poster)
    public void togglePoster() {
        // Any height other than WRAP_CONTENT counts as collapsed, so the first tap expands a
        // poster laid out with a fixed height.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mPosterView.getLayoutParams();
        // The poster switches between its full height and the default height.
        // The mask and "expand" label show only while it is collapsed.
        if (params.height != FrameLayout.LayoutParams.WRAP_CONTENT) {
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            Drawable drawable = loadDrawableWithBounds(R.drawable.ic_fold_arrow);
            mPosterToggleView.setCompoundDrawables(null, null, drawable, null);
            mPosterMaskView.setVisibility(View.GONE);
            mPosterToggleView.setText(R.string.fold_poster);
        } else {
            params.height = getResources().getDimensionPixelOffset(R.dimen.default_course_poster_height);
            Drawable drawable = loadDrawableWithBounds(R.drawable.ic_expand_arrow);
            mPosterToggleView.setCompoundDrawables(null, null, drawable, null);
            mPosterMaskView.setVisibility(View.VISIBLE);
            mPosterToggleView.setText(R.string.expand_poster);
        }
        mPosterView.setLayoutParams(params);
    }

    @OnClick(R.id.to_teacher_page)
    public void toTeacherPage() {
        // mTeacherId is the first teacher's id, set by loadCourseDetail; before a load succeeds it
        // is null.
        TeacherActivity.start(this, mTeacherId);
    }

    @OnClick(R.id.show_vip_page)
    public void showVipPage() {
        MembershipActivity.start(this);
    }

    @SuppressLint("CheckResult")
    private void saveWatchProgress() {
        if (mCurrentPoint == null || mCurrentVideo == null) return;
        Map<String, Object> params = new HashMap<>();
        int duration = videoView.getDuration();
        int position = videoView.getCurrentPosition();
        params.put("videoId", mCurrentVideo.getId());
        params.put("position", position);
        params.put("duration", duration);
        params.put("videoName", mCurrentVideo.getName());
        params.put("totalTime", videoView.getWatchTimeDuration() * 1000);
        if (position == 0 || duration == -1)
            return;
        // Unlike the other requests here, this one is not bound to the activity lifecycle, so a
        // save started from onDestroy is not cut off by it; a failure is only printed.
        RetrofitClient.getInstance().createService(ApiService.class)
                .saveVideoHistory(params)
                .compose(RxTransformers.<BaseResponse<Object>>ioToMain())
                .subscribe(new Consumer<BaseResponse<Object>>() {
                    @Override
                    public void accept(BaseResponse<Object> objectBaseResponse) throws Exception {
                        EventBus.getInstance().post("UPDATE_PLAN_DATA");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // In landscape, back returns the player to portrait instead of closing the screen.
        if (ScreenUtils.isLandscape(this) && mediaController != null) {
            mediaController.setPortraitMode();
        } else
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Progress is saved before the video view is destroyed, because the save reads position
        // and duration from it. The static fields of CourseUnitSection then go back to the same
        // values loadCourseDetail resets them to, so the next course screen does not start with
        // this one's selection.
        mRecyclerView.removeOnScrollListener(mScrollListener);
        saveWatchProgress();
        videoView.destroy();
        mediaController.release();
        CourseUnitSection.pointFound = false;
        CourseUnitSection.selectedPoint = null;
        CourseUnitSection.selectedPosition = 2;
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.debug("onNewIntent", "onNewIntent xxx");
        // Only intents carrying the refresh flag, as launchWithRefresh sends with refresh true,
        // trigger a reload; other new intents are ignored.
        if (intent.getBooleanExtra("EXTRA_REFRESH_CONTENT", false)) {
            // loadData reads the course and point from getIntent(). An intent that names no course
            // (the pay screen's) refreshes the course shown.
            if (!TextUtils.isEmpty(intent.getStringExtra("EXTRA_COURSE_ID"))) {
                setIntent(intent);
            }
            loadData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Gesture state and the brightness, volume and progress overlays are cleared, so none of
        // them is still showing when the activity comes back.
        resetPlayerViews();
        mediaController.pauseUi();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mNeedResume)
            videoView.onActivityResume();
        mediaController.resumeUi();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The video view's answer is kept for onResume; when it is false, returning to the screen
        // does not resume playback.
        mNeedResume = videoView.onActivityStop();
    }

    private void resetPlayerViews() {
        videoView.clearGestureInfo();
        progressView.hide();
        volumeView.hide();
        lightView.hide();
    }

    @SuppressLint("CheckResult")
    private void loadCourseDetail() {
        // Builds the whole screen from one course response. A success rebuilds the list, fills the
        // introduction panel and plays a point; an unsuccessful response or an error hides the
        // content and shows the network error panel, from which reload starts over with loadData.
        RetrofitClient.getInstance()
                .createService(ApiService.class)
                .getCourseDetail(mCourseId)
                .compose(RxTransformers.<CourseDetailEntity>withLifecycle(bindToLifecycle()))
                .subscribe(new Consumer<CourseDetailEntity>() {
                    @Override
                    public void accept(CourseDetailEntity courseDetailEntity) throws Exception {
                        if (courseDetailEntity.isSuccess()) {
                            mCourseDetail = courseDetailEntity.getData();
                            // A reload replaces what an earlier load showed, and the unit
                            // sections locate the selected point anew.
                            mAdapter.removeAllSections();
                            mUnitSections.clear();
                            CourseUnitSection.pointFound = false;
                            CourseUnitSection.selectedPoint = null;
                            CourseUnitSection.selectedPosition = 2;
                            // The purchase bar is only ever hidden in this class, never shown
                            // again, so it stays hidden after any later reload.
                            if (mCourseDetail.isHasBought()) {
                                mPurchaseContainer.setVisibility(View.GONE);
                            }
                            // The teacher page and the introduction panel both use the first
                            // teacher in the list.
                            mTeacherId = mCourseDetail.getTeachers().get(0).getId();
                            mHeaderSection = new CourseDetailHeaderSection(mCourseDetail);
                            mHeaderSection.setListener(CourseDetailActivity.this);
                            mAdapter.addSection(mHeaderSection);
                            mSummaryView.setText(mCourseDetail.getDescription());
                            Glide.with(mActivity).load(mCourseDetail.getLongPosterSrc()).into(mPosterView);

                            CourseDetailEntity.CourseDetail.Teacher teacher = mCourseDetail.getTeachers().get(0);
                            Glide.with(mActivity).load(teacher.getPhotoSrc()).into(mTeacherPhotoView);
                            mTeacherNameView.setText(teacher.getName());
                            mTeacherSummary.setText(teacher.getSummary());
                            mTeacherIntroView.setText(teacher.getDescription());

                            // A discount price of zero means no discount: with discount 0 and
                            // price 99 the button shows 99, with discount 49 it shows 49.
                            double price = mCourseDetail.getDiscountPrice();
                            price = price == 0 ? mCourseDetail.getPrice() : price;
                            mBuyCourseBtn.setText(String.format(getString(R.string.single_course_price), price));
                            mShowVipPageBtn.setVisibility(View.VISIBLE);

                            mUnitList = mCourseDetail.getUnitList();
                            // Each unit becomes one section after the header and is given its
                            // index and whether the course is bought; the index matches the tags
                            // the scroll listener reads.
                            for (int i = 0; i < mUnitList.size(); i++) {
                                CourseDetailEntity.CourseDetail.Unit unit = mUnitList.get(i);
                                CourseUnitSection unitSection = new CourseUnitSection(CourseDetailActivity.this,
                                        mAdapter, unit, i, mCourseDetail.isHasBought());
                                mUnitSections.add(unitSection);
                                mAdapter.addSection(unitSection);
                            }
                            // If the first unit, topic or point list is empty, get(0) throws and
                            // the catch skips playback, while the list below is still shown.
                            try {
                                CourseDetailEntity.CourseDetail.Unit.Topic.Point point;
                                // The requested or last watched point plays only if a unit holds it
                                // and it is public or bought. Otherwise the first point of the first
                                // unit plays and the list scrolls to the top.
                                if (!StringUtils.isEmpty(mPointId) && CourseUnitSection.selectedPoint != null
                                        && (CourseUnitSection.selectedPoint.isPublic() || CourseUnitSection.selectedPoint.isHasBought())) {
                                    CourseUnitSection.selectedPointId = mPointId;
                                    point = CourseUnitSection.selectedPoint;
                                } else {
                                    point = mUnitList.get(0).getTopicList().get(0).getPointList().get(0);
                                    CourseUnitSection.selectedPointId = point.getId();
                                    CourseUnitSection.selectedPosition = 0;
                                }
                                // The bar starts on the first unit with tag 0, whichever point
                                // plays, so toggleUnit has a valid index before any scroll.
                                showUnitHeader(mUnitList.get(0));
                                mHeaderBar.setTag(0);
                                playPoint(point);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The decoration survives reloads, so it is added only once rather
                            // than once per load.
                            if (mRecyclerView.getItemDecorationCount() == 0) {
                                mRecyclerView.addItemDecoration(new StickyHeaderDecoration());
                            }
                            mAdapter.notifyDataSetChanged();
                            LogUtils.debug("mTargetPosition", CourseUnitSection.selectedPosition);
                            // selectedPosition is 0 when falling back to the first point; when the
                            // requested point is used, it keeps whatever value it holds after the
                            // sections were built, starting from the reset value of 2.
                            mRecyclerView.scrollToPosition(CourseUnitSection.selectedPosition);
                            mContentView.setVisibility(View.VISIBLE);
                            mNetworkErrorPanel.setVisibility(View.GONE);
                        } else {
                            mContentView.setVisibility(View.INVISIBLE);
                            mNetworkErrorPanel.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mContentView.setVisibility(View.INVISIBLE);
                        mNetworkErrorPanel.setVisibility(View.VISIBLE);
                    }
                });
    }

    @SuppressLint("CheckResult")
    public boolean playPoint(CourseDetailEntity.CourseDetail.Unit.Topic.Point point) {
        if (TextUtils.isEmpty(point.getPointSource())) {
            return false;
        }

        // Choosing the playing point again does nothing, so playback is not restarted.
        if (mCurrentPoint != null && mCurrentPoint.getId().equals(point.getId())) {
            return true;
        }

        // Progress is saved while mCurrentPoint and mCurrentVideo still refer to the previous
        // point.
        saveWatchProgress();

        mCurrentPoint = point;
        mPointId = point.getId();
        mediaController.setPoint(point);

        // Only the first video of the point is played, always directly and with mAutoStart; an
        // unsuccessful or empty answer leaves the player as it was, while mCurrentPoint already
        // names the new point.
        RetrofitClient.getInstance()
                .createService(ContentService.class)
                .getVideos(mPointId)
                .compose(RxTransformers.<VideoEntity>ioToMain())
                .compose(this.<VideoEntity>bindToLifecycle())
                .subscribe(new Consumer<VideoEntity>() {
                    @Override
                    public void accept(VideoEntity videoEntity) throws Exception {
                        if (videoEntity.isSuccess()) {
                            List<VideoEntity.Video> videoList = videoEntity.getData();
                            if (videoList != null && !videoList.isEmpty()) {
                                mCurrentVideo = videoList.get(0);
                                playVideo(mCurrentVideo.getPloyVId(), mBitRate, true, mAutoStart);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // Choosing the point again retries it.
                        mCurrentPoint = null;
                    }
                });

        return true;
    }

    /**
     * Links the video view to the media controller and sets its listeners. The gesture listeners
     * are called with start and end flags; brightness, volume and seek each change by a fixed step
     * per call, and the overlay views show the new value.
     */
    private void initPlayer() {
        mediaController.setAnchorView(viewLayout);
        videoView.setMediaController(mediaController);

        //禁用广告
        videoView.setOpenAd(false);
        //禁用缺省页提示
        videoView.setOpenTeaser(false);
        //禁用问答题
        videoView.setOpenQuestion(false);
        //禁用字幕
        videoView.setOpenSRT(false);
        //开启预加载
        videoView.setOpenPreload(true, 2);
        //禁用跑马灯
        videoView.setOpenMarquee(false);
        videoView.setAutoContinue(true);
        videoView.setNeedGestureDetector(true);
        //准备完成监听
        videoView.setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {
                mediaController.onVideoPrepared();
                // The progress overlay's maximum is set from the duration once the video is
                // prepared, so swipe progress is drawn against it.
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
        //模式变更监听
        videoView.setOnChangeModeListener(new IPolyvOnChangeModeListener() {
            @Override
            public void onChangeMode(String mode) {

            }
        });
        //视频状态监听
        videoView.setOnVideoStatusListener(new IPolyvOnVideoStatusListener() {
            @Override
            public void onStatus(int statusCode) {
                // Status codes below 60 show a toast with the code; all other codes are only
                // logged.
                if (statusCode < 60) {
                    Toast.makeText(AppContext.getContext(), "状态错误 " + statusCode, Toast.LENGTH_SHORT).show();
                } else {
                    Log.d(LOG_TAG, String.format("状态正常 %d", statusCode));
                }
            }
        });
        //视频播放出错监听
        videoView.setOnVideoPlayErrorListener(new IPolyvOnVideoPlayErrorListener2() {
            @Override
            public boolean onVideoPlayError(int errorId) {
                ToastUtils.show(PlayerErrorMessages.getErrorMessage(errorId) + "(error code " + errorId + ")");
                return true;
            }
        });
        //错误监听
        videoView.setOnErrorListener(new IPolyvOnErrorListener2() {
            @Override
            public boolean onError() {
                Toast.makeText(
                        AppContext.getContext(),
                        "当前视频无法播放，请尝试切换网络重新播放或者向管理员反馈(error code 20001)",
                        Toast.LENGTH_SHORT
                ).show();
                return true;
            }
        });
        //播放完成监听
        videoView.setOnCompletionListener(new IPolyvOnCompletionListener2() {
            @Override
            public void onCompletion() {
            }
        });
        //左上手势监听
        videoView.setOnGestureLeftUpListener(new IPolyvOnGestureLeftUpListener() {
            @Override
            public void callback(boolean start, boolean end) {
                Log.d(LOG_TAG, String.format("LeftUp %b %b brightness %d", start, end,
                        videoView.getBrightness(mActivity)));
                // Each call raises brightness by 5 and caps it at 100: at 97 the next step gives
                // 100, not 102.
                int brightness = videoView.getBrightness(mActivity) + 5;
                if (brightness > 100)
                    brightness = 100;
                videoView.setBrightness(mActivity, brightness);
                lightView.setViewLightValue(brightness, end);
            }
        });
        //左下手势监听
        videoView.setOnGestureLeftDownListener(new IPolyvOnGestureLeftDownListener() {
            @Override
            public void callback(boolean start, boolean end) {
                Log.d(LOG_TAG, String.format("LeftDown %b %b brightness %d", start, end,
                        videoView.getBrightness(mActivity)));
                // Each call lowers brightness by 5, with a floor of 0.
                int brightness = videoView.getBrightness(mActivity) - 5;
                if (brightness < 0)
                    brightness = 0;
                videoView.setBrightness(mActivity, brightness);
                lightView.setViewLightValue(brightness, end);
            }
        });
        //右上手势监听
        videoView.setOnGestureRightUpListener(new IPolyvOnGestureRightUpListener() {
            @Override
            public void callback(boolean start, boolean end) {
                Log.d(LOG_TAG, String.format("RightUp %b %b volume %d", start, end,
                        videoView.getVolume()));
                // Volume moves in steps of 10 within 0 to 100: at 95 an up step gives 100.
                int volume = videoView.getVolume() + 10;
                if (volume > 100)
                    volume = 100;
                videoView.setVolume(volume);
                volumeView.setViewVolumeValue(volume, end);
            }
        });
        //右下手势监听
        videoView.setOnGestureRightDownListener(new IPolyvOnGestureRightDownListener() {
            @Override
            public void callback(boolean start, boolean end) {
                Log.d(LOG_TAG, String.format("RightDown %b %b volume %d", start, end,
                        videoView.getVolume()));
                int volume = videoView.getVolume() - 10;
                if (volume < 0)
                    volume = 0;
                videoView.setVolume(volume);
                volumeView.setViewVolumeValue(volume, end);
            }
        });
        //左滑手势监听
        videoView.setOnGestureSwipeLeftListener(new IPolyvOnGestureSwipeLeftListener() {
            @Override
            public void callback(boolean start, boolean end) {
                Log.d(LOG_TAG, String.format("SwipeLeft %b %b", start, end));
                mediaController.pauseAutoHide();
                // A zero mSeekPosition means this call starts the swipe, so the current position
                // becomes the starting point.
                if (mSeekPosition == 0) {//初始滑动
                    mSeekPosition = videoView.getCurrentPosition();
                }
                if (end) { //停下来的时候
                    // At the end a negative target is clamped to 0, the video seeks there and
                    // restarts if it had completed, and mSeekPosition goes back to 0 for the next
                    // swipe.
                    if (mSeekPosition < 0) {
                        mSeekPosition = 0;
                    }
                    videoView.seekTo(mSeekPosition);
                    if (videoView.isCompletedState()) {
                        videoView.start();
                    }
                    mSeekPosition = 0;
                } else {    //拖动过程中
                    // Each step moves back 10000. A result of 0 or less is stored as -1, so the
                    // next step is not taken for a new swipe: from 25000 the steps give 15000,
                    // 5000, then -1, and the end seeks to 0.
                    mSeekPosition = mSeekPosition - 10000;
                    if (mSeekPosition <= 0) {
                        mSeekPosition = -1;
                    }
                }
                progressView.setViewProgressValue(mSeekPosition, videoView.getDuration(), end, false);
            }
        });
        //右滑手势监听
        videoView.setOnGestureSwipeRightListener(new IPolyvOnGestureSwipeRightListener() {
            @Override
            public void callback(boolean start, boolean end) {
                Log.d(LOG_TAG, String.format("SwipeRight %b %b", start, end));
                mediaController.pauseAutoHide();
                if (mSeekPosition == 0) {
                    mSeekPosition = videoView.getCurrentPosition();
                }
                // At the end the target is capped at the duration. A completed video seeks and
                // restarts only when the target is before the end, so a swipe all the way to the
                // end leaves it completed.
                if (end) {
                    if (mSeekPosition > videoView.getDuration()) {
                        mSeekPosition = videoView.getDuration();
                    }
                    if (!videoView.isCompletedState()) {
                        videoView.seekTo(mSeekPosition);
                    } else if (videoView.isCompletedState() && mSeekPosition != videoView.getDuration()) {
                        videoView.seekTo(mSeekPosition);
                        videoView.start();
                    }
                    mSeekPosition = 0;
                } else {
                    // Each step moves forward 10000, capped at the duration: from 45000 in a 60000
                    // video the steps give 55000, then 60000.
                    mSeekPosition = mSeekPosition + 10000;
                    if (mSeekPosition > videoView.getDuration()) {
                        mSeekPosition = videoView.getDuration();
                    }
                }
                progressView.setViewProgressValue(mSeekPosition, videoView.getDuration(), end, true);
            }
        });
        //点击手势监听
        videoView.setOnGestureClickListener(new IPolyvOnGestureClickListener() {
            @Override
            public void callback(boolean start, boolean end) {
                // The controller toggles only when the video view reports a playback state or an
                // exception completion.
                if (videoView.isInPlaybackState() || videoView.isExceptionCompleted() && mediaController != null) {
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
    @SuppressLint("CheckResult")
    public void onFavoriteClick(final String courseId, final View view) {
        // Toggles the course's favourite state on the server; only a successful answer flips the
        // view's selection and copies it into mCourseDetail.
        RetrofitClient.getInstance()
                .createService(ContentService.class)
                .toggleCollection(new HashMap<String, Object>() {{
                    put("levelName", "course");
                    put("levelId", courseId);
                }})
                .compose(RxTransformers.<BaseResponse<Object>>withLifecycle(bindToLifecycle()))
                .subscribe(new Consumer<BaseResponse<Object>>() {
                    @Override
                    public void accept(BaseResponse<Object> objectBaseResponse) throws Exception {
                        if (objectBaseResponse.isSuccess()) {
                            view.setSelected(!view.isSelected());
                            mCourseDetail.setCollected(view.isSelected());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });

        // Posted right after the request is sent, before its answer arrives and whatever the
        // outcome.
        EventBus.getInstance().post("UPDATE_PLAN_DATA");
    }

    @Override
    @SuppressLint("CheckResult")
    public void onLikeClick(final String courseId, final View view) {
        // Same flow as onFavoriteClick but for likes, and no UPDATE_PLAN_DATA event is posted.
        RetrofitClient.getInstance()
                .createService(ContentService.class)
                .toggleLike(new HashMap<String, Object>() {{
                    put("levelName", "course");
                    put("levelId", courseId);
                }})
                .compose(RxTransformers.<BaseResponse<Object>>withLifecycle(bindToLifecycle()))
                .subscribe(new Consumer<BaseResponse<Object>>() {
                    @Override
                    public void accept(BaseResponse<Object> objectBaseResponse) throws Exception {
                        if (objectBaseResponse.isSuccess()) {
                            view.setSelected(!view.isSelected());
                            mCourseDetail.setLiked(view.isSelected());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void onShare(CourseDetailEntity.CourseDetail course) {
        //初始化一个 WXTextObject 对象，填写分享的文本内容
        WXTextObject textObj = new WXTextObject();
        // Shares the course name as a plain text message through the WeChat API created in
        // loadData, to the scene held in mScene.
        textObj.text = course.getName();

        //用 WXTextObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = course.getName();

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The id is "text" followed by the current time in milliseconds, so requests sent in
        // different milliseconds get different ids.
        req.transaction = createTransactionId("text");
        req.message = msg;
        req.scene = mScene;

        // 调用api接口发送数据到微信
        mWxApi.sendReq(req);
    }

    @SuppressLint("CheckResult")
    public void toggleLikePoint(final View view) {
        RetrofitClient.getInstance()
                .createService(ContentService.class)
                .toggleLike(new HashMap<String, Object>() {{
                    put("levelName", "point");
                    put("levelId", mPointId);
                }})
                .compose(RxTransformers.<BaseResponse<Object>>withLifecycle(bindToLifecycle()))
                .subscribe(new Consumer<BaseResponse<Object>>() {
                    @Override
                    public void accept(BaseResponse<Object> response) throws Exception {
                        if (response.isSuccess()) {
                            view.setSelected(!view.isSelected());
                            mCurrentPoint.setLiked(view.isSelected());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void toggleCollectPoint(final View view) {
        RetrofitClient.getInstance()
                .createService(ContentService.class)
                .toggleCollection(new HashMap<String, Object>() {{
                    put("levelName", "point");
                    put("levelId", mPointId);
                }})
                .compose(RxTransformers.<BaseResponse<Object>>withLifecycle(bindToLifecycle()))
                .subscribe(new Consumer<BaseResponse<Object>>() {
                    @Override
                    public void accept(BaseResponse<Object> response) throws Exception {
                        if (response.isSuccess()) {
                            view.setSelected(!view.isSelected());
                            mCurrentPoint.setCollected(view.isSelected());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });

        EventBus.getInstance().post("UPDATE_PLAN_DATA");
    }

    private String createTransactionId(String type) {
        // A null type yields only the timestamp.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Switches to a new video: the old one is released, the controller and preview are hidden, and
     * the default cover shows for 800 ms over the switch. With directPlay the video is set at
     * once; otherwise the preview view loads it and playback waits for its start click. playPoint
     * always passes true.
     */
    public void playVideo(final String vid, final int bitRate, final boolean directPlay, final boolean autoStart) {
        // An empty vid returns before anything is released, so the current video keeps playing.
        if (TextUtils.isEmpty(vid)) return;

        mDefaultCoverView.setVisibility(View.VISIBLE);
        videoView.release();
        mediaController.hide();
        firstStartView.hide();
        progressView.resetMaxValue();

        mDefaultCoverView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mDefaultCoverView != null) {
                    mDefaultCoverView.setVisibility(View.GONE);
                }
            }
        }, 800);

        if (directPlay) {
            videoView.setVid(vid, bitRate, autoStart);
            mediaController.show();
        } else {
            firstStartView.setCallback(new PolyvPlayerPreviewView.OnStartClickListener() {
                @Override
                public void onStartClick() {
                    videoView.setVid(vid, bitRate, autoStart);
                }
            });
            firstStartView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mediaController.isShowing()) {
                        mediaController.hide();
                    } else {
                        mediaController.show();
                    }
                }
            });
            firstStartView.loadVideo(vid);
        }
    }

    @Override
    public boolean toggleIntro() {
        if (mIntroduceView.getVisibility() == View.INVISIBLE) {
            mIntroduceView.setVisibility(View.VISIBLE);
            mRecyclerView.scrollToPosition(0);
            mLayoutManager.setScrollEnabled(false);
            return true;
        } else {
            mIntroduceView.setVisibility(View.INVISIBLE);
            mIntroduceView.scrollTo(0, 0);
            mLayoutManager.setScrollEnabled(true);
            return false;
        }
    }

    @OnClick(R.id.buy_course)
    public void buyCourse() {
        // The order holds only this course's id when it is handed to the pay screen.
        OrderEntity.OrderDataBean dataBean = new OrderEntity.OrderDataBean();
        dataBean.setOrder(new OrderEntity.OrderDataBean.Order());
        dataBean.getOrder().setCourseId(mCourseId);
        PayActivity.start(this, 1, dataBean);
    }

    @OnClick(R.id.reload)
    public void reload() {
        // Retries from the history step, the same path as the first load.
        loadData();
    }
}
