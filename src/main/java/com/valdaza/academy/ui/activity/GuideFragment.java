/*
 * Shows a swipeable first-run guide of three full-screen images, with a row of dot indicators and
 * a try button that appears on the last page. initView adds one dot per image and marks the first
 * one. It sets a PagerAdapter that creates one ImageView per page, and a page listener that moves
 * the highlighted dot and toggles the button. Tapping the button records that the app has been
 * opened, then asks the hosting LoginActivity to show its login fragment.
 */
package com.valdaza.academy.ui.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valdaza.academy.R;
import com.valdaza.academy.base.BaseFragment;
import com.valdaza.academy.utils.DensityUtils;
import com.valdaza.academy.utils.PreferenceUtils;

public class GuideFragment extends BaseFragment {
    /**
     * The length of this array drives the dot count, the page count and the last-page test, so
     * adding an image needs no other change.
     */
    private static final int[] guideImages = new int[]{R.drawable.ic_guide_page_one, R.drawable.ic_guide_page_two, R.drawable.ic_guide_page_three};
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.btn_try)
    Button mTryBtn;
    @BindView(R.id.indicator_points_group)
    LinearLayout mPointsGroup;

    private int selectedDotRes = R.drawable.shape_dots_select;
    private int defaultDotRes = R.drawable.shape_dots_default;

    public static GuideFragment newInstance() {
        return new GuideFragment();
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        LinearLayout.LayoutParams lp;
        View view;
        // Each dot is a 7dp square with a 9dp left margin, converted to pixels for the device
        // density.
        for (int i = 0; i < guideImages.length; ++i) {
            view = new View(activity);
            view.setBackgroundResource(defaultDotRes);
            lp = new LinearLayout.LayoutParams(DensityUtils.dp2px(activity, 7.0F), DensityUtils.dp2px(activity, 7.0F));
            lp.leftMargin = DensityUtils.dp2px(activity, 9.0F);
            view.setLayoutParams(lp);
            view.setEnabled(false);
            mPointsGroup.addView(view);
        }

        // Index 0 exists because guideImages is non-empty, and the pager opens on page 0, so the
        // first dot starts highlighted.
        mPointsGroup.getChildAt(0).setBackgroundResource(selectedDotRes);

        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return guideImages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the ImageView itself, so comparing by identity matches what
                // instantiateItem returns.
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same view that instantiateItem added to the container.
                if (object instanceof View) {
                    container.removeView((View) object);
                }
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView curView = new ImageView(activity);
                // Glide is tied to this fragment, so the load follows the fragment's lifecycle.
                Glide.with(GuideFragment.this).load(guideImages[position]).into(curView);
                curView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Each image fills the pager.
                curView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                container.addView(curView);
                return curView;
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the leftmost page in view. Dragging back from page 2 already reports
                // position 1, which hides the button before the swipe settles.
                if (position == guideImages.length - 1) {
                    mTryBtn.setVisibility(View.VISIBLE);
                } else {
                    mTryBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // All dots are reset first and then the selected one is highlighted; dot i was
                // added for image i, so the indexes line up.
                for (int i = 0; i < mPointsGroup.getChildCount(); ++i) {
                    mPointsGroup.getChildAt(i).setBackgroundResource(defaultDotRes);
                }
                mPointsGroup.getChildAt(position).setBackgroundResource(selectedDotRes);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_guide;
    }

    @OnClick(R.id.btn_try)
    public void startLearning() {
        // The flag is saved before switching screens. The cast requires the host to be a
        // LoginActivity, otherwise it throws ClassCastException.
        PreferenceUtils.putBoolean("IS_FIRST_OPEN_APP", false);
        ((LoginActivity)this.activity).showLoginFragment();
    }
}
