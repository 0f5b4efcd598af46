// Stand-in for PagerBottomTabStrip's PageNavigationView (me.majiajie:pager-bottom-tab-strip): the bottom tab bar.
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

public class PageNavigationView extends FrameLayout {

    public PageNavigationView(Context context) {
        this(context, null);
    }

    public PageNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts building the bar from items. */
    public Builder a() {
        return new Builder();
    }

    public class Builder {
        private final List<BaseTabItem> items = new ArrayList<>();

        /** Adds an item; items sit left to right in the order added. */
        public Builder a(BaseTabItem item) {
            items.add(item);
            return this;
        }

        /** Puts the items into the bar, the first one selected, and returns their controller. */
        public c a() {
            removeAllViews();
            LinearLayout row = new LinearLayout(getContext());
            for (BaseTabItem item : items) {
                row.addView(item, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return new c(items);
        }
    }
}
