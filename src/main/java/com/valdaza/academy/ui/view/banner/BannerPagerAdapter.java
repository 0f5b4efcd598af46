/*
 * Lets a ViewPager page endlessly over a fixed list of ImageViews by mapping every position onto a
 * list index with a modulo. Each page it hands out gets a click handler that forwards to the one
 * registered OnImageClickListener. Pages are added to and removed from the container as the pager
 * asks for them.
 */
package com.valdaza.academy.ui.view.banner;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    /**
     * Same list instance that BannerView fills, so it must be non-empty before the pager asks for
     * a page.
     */
    private List<ImageView> pageViews;
    private int currentIndex;
    private OnImageClickListener clickListener;

    BannerPagerAdapter(List<ImageView> views) {
        this.pageViews = views;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Example: with 4 views, position 7 maps to index 3; a negative remainder is shifted up by
        // the list size so the index stays in 0..size-1.
        int index = position % this.pageViews.size();
        if (index < 0) {
            index = index + this.pageViews.size();
        }

        ImageView view = this.pageViews.get(index);
        this.currentIndex = index;
        // The listener field is read when the click happens, so a listener set after this page was
        // built is still reached.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) clickListener.onImageClick();
            }
        });

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    void setClickListener(OnImageClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are the ImageViews themselves, so identity comparison is enough.
        return view == object;
    }

    @Override
    public int getCount() {
        // An effectively unbounded count makes the pager endless; BannerView starts near the
        // middle so both directions have room.
        return Integer.MAX_VALUE;
    }

    @Override
    public float getPageWidth(int position) {
        return 1.0F;
    }

    interface OnImageClickListener {
        void onImageClick();
    }
}
