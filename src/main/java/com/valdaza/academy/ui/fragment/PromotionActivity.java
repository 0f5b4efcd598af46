/*
 * Promotion poster screen. It fetches a poster list from ContentService and shows each poster's
 * image as one page of a ViewPager with a zoom page transformer. The loaded list lives in posters,
 * which both the pager adapter and sharePoster() read. Sharing loads the current page's image as a
 * Bitmap and passes it to a ShareChannelDialog in its arguments. Until a successful response
 * arrives, the pager has no adapter and sharing does nothing.
 */
package com.valdaza.academy.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valdaza.academy.R;
import com.valdaza.academy.api.RetrofitClient;
import com.valdaza.academy.api.service.ContentService;
import com.valdaza.academy.base.BaseActivity;
import com.valdaza.academy.entity.protocol.PosterEntity;
import com.valdaza.academy.transform.ZoomPageTransformer;
import com.valdaza.academy.ui.dialog.ShareChannelDialog;
import com.valdaza.academy.utils.RxTransformers;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

public class PromotionActivity extends BaseActivity {
    @BindView(R.id.header_title)
    TextView mTitleView;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Null until the first successful response, and replaced rather than appended on each later
     * one.
     */
    private List<PosterEntity.PosterItem> posters;

    public static void start(Context context) {
        Intent intent = new Intent(context, PromotionActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitleView.setText(R.string.my_promotion);

        // The first argument asks the pager to draw its child pages in reverse order.
        mViewPager.setPageTransformer(true, new ZoomPageTransformer());
    }

    @OnClick(R.id.back_btn)
    public void back() {
        finish();
    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_promotion;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData(Bundle savedInstanceState) {
        RetrofitClient.getInstance()
            .createService(ContentService.class)
            .getPosterList(new HashMap<>())
            .compose(RxTransformers.withLifecycle(bindToLifecycle()))
            .subscribe(new Consumer<PosterEntity>() {
                @Override
                public void accept(PosterEntity entity) throws Exception {
                    if (entity.isSuccess()) {
                        // A new adapter is set for each successful response. It reads the posters
                        // field directly, so getCount() and instantiateItem() always see the
                        // latest list.
                        posters = entity.getData();
                        // 封装adapter
                        mViewPager.setAdapter(new PagerAdapter() {
                            @Override
                            public int getCount() {
                                return posters.size();
                            }

                            @Override
                            public boolean isViewFromObject(View view, Object object) {
                                // Each page's key object is the ImageView itself, so plain
                                // identity matches a view to its item.
                                return view == object;
                            }

                            @Override
                            public Object instantiateItem(ViewGroup container, int position) {
                                // 给ViewPager添加内容
                                ImageView imageView = new ImageView(container.getContext());
                                imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                                // The image loads asynchronously, so a page can be visible before
                                // its image arrives.
                                Glide.with(container.getContext())
                                    .load(posters.get(position).getPosterSrc())
                                    .into(imageView);
                                // The pager requires the page to be added to the container here
                                // and returned as its key. destroyItem() removes that same view.
                                container.addView(imageView);
                                return imageView;
                            }

                            @Override
                            public void destroyItem(ViewGroup container, int position, Object object) {
                                container.removeView((View) object);
                            }
                        });
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {

                }
            });
    }

    @OnClick(R.id.btn_share_poster)
    public void sharePoster() {
        // The pager position indexes straight into posters, because the adapter was built from
        // that same list.
        int currentItem = mViewPager.getCurrentItem();
        if (posters != null && !posters.isEmpty()) {
            String posterSrc = posters.get(currentItem).getPosterSrc();

            // The image is loaded again as a Bitmap rather than taken from the page's ImageView.
            // The dialog opens only once the bitmap is ready, and if loading fails
            // onResourceReady() is never called, so no dialog appears.
            Glide.with(PromotionActivity.this).asBitmap().load(posterSrc)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        ShareChannelDialog dialog = new ShareChannelDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("EXTRA_SHARE_ACTION", "ACTION_SHARE_POSTER");
                        // The bitmap travels as a Parcelable in the dialog's arguments, together
                        // with an action string that tells the dialog what is being shared.
                        bundle.putParcelable("EXTRA_SHARE_POSTER", resource);
                        dialog.setArguments(bundle);
                        dialog.show(getSupportFragmentManager(), "share_poster");
                    }
                });
        }
    }
}
