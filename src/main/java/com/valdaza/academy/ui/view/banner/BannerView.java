/*
 * Shows a looping, swipeable banner of remote images with one dot per distinct image, advancing by
 * one page after a delay. setImages builds the dots and Glide-loaded ImageViews, installs a
 * page-change listener that moves the selected dot and drives the timer, wraps the views in a
 * BannerPagerAdapter and jumps near the middle of its range. Auto-scroll uses a one-shot RxJava
 * timer: it sets paused and advances, and the pager going idle with paused set starts the next
 * timer, so the chain continues. Clicks on a page arrive through the adapter and are forwarded
 * with the current image index.
 */
package com.valdaza.academy.ui.view.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.valdaza.academy.R;
import com.valdaza.academy.utils.DensityUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BannerView extends RelativeLayout implements BannerPagerAdapter.OnImageClickListener {

    // UI
    @BindView(R.id.layout_banner_viewpager)
    ViewPager viewPager;
    @BindView(R.id.layout_banner_points_group)
    LinearLayout points;

    // Data
    private int intervalSeconds = 10;
    /**
     * Index into the distinct images (0 to count-1), not the pager position; it is what item-click
     * listeners receive.
     */
    private int currentPosition;
    private List<ImageView> pageViews;
    private List<String> imageUrls;

    private Disposable timerDisposable;
    private OnItemClickListener itemClickListener;
    private int selectedDotRes = R.drawable.shape_dots_select;
    private int defaultDotRes = R.drawable.shape_dots_default;
    /**
     * Set true both by a drag and by the timer just before it advances; an idle pager with this
     * set starts the next timer.
     */
    private boolean paused = false;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_banner, this, true);
        // Must follow the inflate, because the bound ids are looked up among the inflated
        // children.
        ButterKnife.bind(this);

        pageViews = new ArrayList<>();
    }

    private void startAutoScroll() {
        paused = false;
        // Observable.timer emits once, so each call schedules a single advance; results are
        // observed on the main thread because setCurrentItem touches the view.
        timerDisposable = Observable.timer(intervalSeconds, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // A drag may set paused before the timer fires; setting it here before
                        // advancing makes the following IDLE state restart the timer.
                        if (paused) return;
                        paused = true;
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    }
                });
    }

    private void pauseAutoScroll() {
        paused = true;
    }

    @Override
    public void onImageClick() {
        if (itemClickListener != null) itemClickListener.onItemClick(currentPosition);
    }

    public void setImages(List<String> imgs) {
        // Disposing first keeps a timer from an earlier call from running alongside the new one.
        stopAutoScroll();

        // An empty list hides the whole banner and leaves the previous pages in place.
        if (imgs.size() == 0) {
            this.setVisibility(GONE);
            return;
        }

        imageUrls = new ArrayList<>();
        imageUrls.addAll(imgs);
        /* 图片数目为两张时解决方案 */
        final int count = imageUrls.size();
        // With fewer than four images the URLs are repeated until there are at least four pages, so
        // the pager never needs one ImageView at two positions at once, whichever way it is swiped.
        // There are still only count dots; for example, two images give four pages and two dots.
        while (imageUrls.size() < 4) {
            imageUrls.addAll(imgs);
        }

        /* 初始化圆点 */
        if (points.getChildCount() != 0) {
            // Clearing old dots keeps repeated setImages calls from stacking dots.
            points.removeAllViewsInLayout();
        }
        for (int i = 0; i < count; i++) {
            View dotView = new View(getContext());
            dotView.setBackgroundResource(defaultDotRes);
            // Dots are 5dp squares; the left margin is in raw pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(getContext(), 5.0F), DensityUtils.dp2px(getContext(), 5.0F));
            params.leftMargin = 10;
            dotView.setLayoutParams(params);
            dotView.setEnabled(false);
            points.addView(dotView);
        }
        // Matches the start position set below, whose image index is 0.
        points.getChildAt(0).setBackgroundResource(selectedDotRes);

        pageViews.clear();
        int cornerR = DensityUtils.dp2px(getContext(), 5.0F);
        // One ImageView per repeated URL, so two images give four views.
        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setAdjustViewBounds(true);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .transform(new RoundedCorners(cornerR))
                    .placeholder(R.drawable.ic_default_banner)
                    .dontAnimate();
            Glide.with(getContext()).load(imageUrls.get(i)).apply(options).into(imageView);
            pageViews.add(imageView);
        }
        // Removing earlier listeners stops a stale one, holding an old count, from also moving
        // dots.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Example: with count 2, position 1073741821 maps to image 1.
                int imageIndex = position % count;
                currentPosition = imageIndex;
                for (int i = 0; i < points.getChildCount(); i++) {
                    points.getChildAt(i).setBackgroundResource(defaultDotRes);
                }
                points.getChildAt(imageIndex).setBackgroundResource(selectedDotRes);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A drag pauses and cancels the pending timer; reaching IDLE with paused set
                // restarts it, after a drag or after a timer-driven scroll.
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        pauseAutoScroll();
                        if (timerDisposable != null) {
                            timerDisposable.dispose();
                        }
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:
                        if (paused) {
                            startAutoScroll();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        viewPager.setPageMargin(20);

        BannerPagerAdapter adapter = new BannerPagerAdapter(pageViews);
        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setClickListener(this);

        // 设置初始位置
        int offset = 1073741823 % imageUrls.size();
        // Starts near the middle of the adapter range on a multiple of the page count, so the
        // first page is image 0. Example: 2 images give 4 pages, offset 1073741823 % 4 = 3, start
        // 1073741820.
        viewPager.setCurrentItem(1073741823 - offset);

        startAutoScroll();
    }

    /**
     * 停止自动滚动
     */
    public void stopAutoScroll() {
        // Disposing does not touch paused, so a later IDLE state can still restart the timer when
        // paused is set.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * New drawables are applied on the next page change or setImages call; existing dots keep
     * theirs until then.
     */
    public void setPointsRes(int pointSelect, int pointDefault) {
        selectedDotRes = pointSelect;
        defaultDotRes = pointDefault;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
