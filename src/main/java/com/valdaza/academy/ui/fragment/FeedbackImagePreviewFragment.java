/*
 * Shows the feedback image paths it is given as pages in a ViewPager, with a "current/total"
 * title, starting at the tapped image. initData reads the path list and start index from the
 * arguments. initView needs them already set, since it calls imagePaths.size() at once. Deleting
 * removes the current path from the list, tells removalListener the removed index and rebuilds the
 * pages. Removing the last path closes the screen through a back press.
 */
package com.valdaza.academy.ui.fragment;

import android.app.Activity;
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
import com.valdaza.academy.R;
import com.valdaza.academy.base.BaseFragment;

import java.util.ArrayList;

public class FeedbackImagePreviewFragment extends BaseFragment {

    private ArrayList<String> imagePaths;
    private int currentIndex;
    /**
     * Set either through setRemovalListener or in onAttach when the host activity implements the
     * interface; otherwise it stays null, which deleteImg checks for.
     */
    private OnImageRemovedListener removalListener;

    @BindView(R.id.header_title)
    TextView mTitleView;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            // A null list, as when no arguments were set, gives zero pages instead of throwing.
            return imagePaths != null ? imagePaths.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a full-size ImageView built fresh for its position and returned as the
            // page key, which isViewFromObject compares by identity.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            Glide.with(container.getContext()).load(imagePaths.get(position)).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (object instanceof View) {
                container.removeView((View) object);
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page. After a
            // deletion, each position therefore shows the path now at that index rather than an
            // old view.
            return POSITION_NONE;
        }
    };

    public static FeedbackImagePreviewFragment newInstance(ArrayList<String> paths, int index){
        Bundle args = new Bundle();
        // These keys must match the ones read in initData.
        args.putInt("INDEX", index);
        args.putStringArrayList("IMG_LIST", paths);
        FeedbackImagePreviewFragment fragment = new FeedbackImagePreviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        // The title shows a one-based position: index 0 of 3 paths reads "1/3".
        mTitleView.setText((currentIndex + 1) + "/" + imagePaths.size());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                mTitleView.setText((currentIndex + 1) + "/" + imagePaths.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
        mViewPager.setAdapter(pagerAdapter);
        // Runs after the adapter is set, so the requested index already exists among the pages.
        mViewPager.setCurrentItem(currentIndex);
    }

    public void setRemovalListener(OnImageRemovedListener listener) {
        removalListener = listener;
    }

    @Override
    public Object getLayoutId() {
        return R.layout.fragment_feedback_image_preview;
    }

    @OnClick(R.id.back_btn)
    public void back(){
        activity.onBackPressed();
    }

    @Override
    public void initData() {
        Bundle args = getArguments();
        if(args != null){
            imagePaths = args.getStringArrayList("IMG_LIST");
            currentIndex = args.getInt("INDEX");
        }
    }

    @OnClick(R.id.btn_delete)
    public void deleteImg(){
        // Removes by position from the list the arguments returned. For example, deleting page 0
        // of 3 leaves 2 paths, passes 0 to the listener and shows "1/2".
        imagePaths.remove(currentIndex);
        if(removalListener != null) removalListener.onImageRemoved(currentIndex);
        pagerAdapter.notifyDataSetChanged();
        // With nothing left, the title is reset and the screen is closed through the host's back
        // press.
        if(imagePaths.size() == 0){
            mTitleView.setText("0/0");
            activity.onBackPressed();
        }else {
            mTitleView.setText((currentIndex + 1) + "/" + imagePaths.size());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only an activity host can become the listener this way; any other listener has to be set
        // through setRemovalListener.
        if(activity instanceof OnImageRemovedListener){
            setRemovalListener((OnImageRemovedListener) activity);
        }
    }

    public interface OnImageRemovedListener{
        void onImageRemoved(int position);
    }
}
