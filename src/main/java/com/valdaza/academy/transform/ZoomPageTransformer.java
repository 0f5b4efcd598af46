/*
 * Hides ViewPager pages more than one page away and shrinks nearer pages toward 85%, shifting them
 * back toward the centre page.
 */
package com.valdaza.academy.transform;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomPageTransformer implements ViewPager.PageTransformer {
    private static float minScale = 0.85f;


    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();
        // The negated test is also true for NaN, so such pages are hidden as well.
        if (position < -1 || !(position <= 1)) {
            view.setAlpha(0);
        } else {
            view.setAlpha(1);

            // Position 0.1 gives scale 0.9; from 0.15 outward the scale stays at 0.85.
            float scaleFactor = Math.max(minScale, 1 - Math.abs(position));
            float perDiffScaleFactor = 1 - scaleFactor;

            // Half the lost size: a 1000px width at scale 0.85 loses 150, giving 75.
            float verticalMargin = (pageHeight * perDiffScaleFactor) / 2;
            float horizontalMargin = (pageWidth * perDiffScaleFactor) / 2;

            // Shift the shrunken page towards the centre page
            if (position < 0) {
                view.setTranslationX(horizontalMargin - (verticalMargin / 2));
            } else {
                view.setTranslationX(-horizontalMargin + (verticalMargin / 2));
            }

            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        }
    }
}
