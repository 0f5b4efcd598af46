// Stand-in for PagerBottomTabStrip's navigation controller (me.majiajie:pager-bottom-tab-strip), named `c` as the app calls it.
package me.majiajie.pagerbottomtabstrip;

import android.support.v4.view.ViewPager;

import java.util.List;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

public class c {
    private final List<BaseTabItem> items;
    private int selected = -1;
    private me.majiajie.pagerbottomtabstrip.a.a listener;
    private ViewPager pager;

    c(List<BaseTabItem> items) {
        this.items = items;
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            items.get(i).setOnClickListener(v -> select(index, true));
        }
        select(0, false);
    }

    /** Sets the listener that hears selections and repeated taps. */
    public void a(me.majiajie.pagerbottomtabstrip.a.a listener) {
        this.listener = listener;
    }

    /** Links the bar with a pager: selecting a tab shows the page of its index, and the other way round. */
    public void a(ViewPager viewPager) {
        pager = viewPager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position, false);
            }
        });
        pager.setCurrentItem(selected);
    }

    private void select(int index, boolean tapped) {
        if (index < 0 || index >= items.size()) return;
        if (index == selected) {
            if (tapped && listener != null) listener.a(index);
            return;
        }
        int old = selected;
        selected = index;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setChecked(i == index);
        }
        if (pager != null) pager.setCurrentItem(index);
        if (listener != null && old >= 0) listener.a(index, old);
    }
}
