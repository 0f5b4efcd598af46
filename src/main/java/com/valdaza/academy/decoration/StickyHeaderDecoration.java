/*
 * Lays out and paints group title bands for a RecyclerView. getItemOffsets reserves band space
 * above each group's first row, onDraw paints those bands into that space, and onDrawOver then
 * paints the pinned band on top of the rows.
 */
package com.valdaza.academy.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.valdaza.academy.R;

/**
 * Draws a title band above the first row of each group, the group being read from the GroupInfo
 * tag (R.id.course_point_tag) of the row views. The title of the group at the top of the list stays
 * pinned there until the next group's band pushes it out. Rows without a titled GroupInfo get no
 * band.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    /**
     * Both paints are reused for every band; the text size is set on each draw from the current
     * scaled density.
     */
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickyHeaderDecoration() {
        backgroundPaint.setColor(0xFFF5F5F5);
        textPaint.setColor(0xFF666666);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Space is reserved only above rows that start a titled group, and onDraw uses the same
        // test, so gaps and bands stay aligned.
        if (startsGroup(view)) {
            outRect.top = bandHeight(parent);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int height = bandHeight(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (startsGroup(child)) {
                drawBand(c, parent, titleOf(child), child.getTop() - height);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) return;
        String title = titleOf(parent.getChildAt(0));
        if (TextUtils.isEmpty(title)) return;
        int height = bandHeight(parent);
        int top = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (startsGroup(child)) {
                // Pushes the pinned band up as the next group's band nears it. With density 2,
                // height is 60; a group row at top 100 gives min(0, 100 - 120) = -20, so the
                // pinned band spans -20 to 40 and meets that row's band, which starts at 40. While
                // that row's top is 120 or more, the band stays at 0.
                top = Math.min(0, child.getTop() - 2 * height);
                break;
            }
        }
        drawBand(c, parent, title, top);
    }

    private void drawBand(Canvas c, RecyclerView parent, String title, int top) {
        float density = parent.getResources().getDisplayMetrics().density;
        int height = bandHeight(parent);
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height, backgroundPaint);
        textPaint.setTextSize(13 * parent.getResources().getDisplayMetrics().scaledDensity);
        // Centres the text vertically in the band, ascent being negative.
        float baseline = top + (height - textPaint.descent() - textPaint.ascent()) / 2;
        c.drawText(title, parent.getPaddingLeft() + 16 * density, baseline, textPaint);
    }

    /**
     * 30 dp converted to pixels and truncated to int.
     */
    private static int bandHeight(RecyclerView parent) {
        return (int) (30 * parent.getResources().getDisplayMetrics().density);
    }

    private static String titleOf(View view) {
        Object tag = view.getTag(R.id.course_point_tag);
        return tag instanceof GroupInfo ? ((GroupInfo) tag).getTitle() : null;
    }

    private static boolean startsGroup(View view) {
        Object tag = view.getTag(R.id.course_point_tag);
        return tag instanceof GroupInfo && ((GroupInfo) tag).isFirst() && !TextUtils.isEmpty(((GroupInfo) tag).getTitle());
    }
}
