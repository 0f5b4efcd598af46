/*
 * Follows the physical device angle with an OrientationEventListener and switches the screen
 * between portrait and landscape when rotation is enabled. agreedPortrait records the orientation
 * in which device and screen last agreed, and a switch happens only after they have agreed in the
 * opposite one. start and stop turn the listener on and off.
 */
package com.valdaza.academy.utils;

import android.app.Activity;
import android.view.OrientationEventListener;

import java.lang.ref.WeakReference;

public class OrientationLock {
    /**
     * 设备方向上次与屏幕方向一致时是否为竖屏
     */
    private boolean agreedPortrait;
    /**
     * 是否允许自动旋转
     */
    private boolean rotationEnabled;
    /**
     * 设备方向监听器
     */
    private OrientationEventListener orientationListener;

    public OrientationLock(Activity targetAct) {
        // The activity is held weakly so the listener, built on the application context, does not
        // keep it alive. Callbacks after the activity is collected do nothing.
        final WeakReference<Activity> activityRef = new WeakReference<>(targetAct);
        orientationListener = new OrientationEventListener(targetAct.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int orientation) {
                Activity activity = activityRef.get();
                if (activity == null) return;
                boolean portrait = OrientationUtils.isPortrait(activity);
                // Angles within 10 degrees of 0 or 180 count as portrait, and within 10 of 90 or
                // 270 as landscape. -1, the unknown value, and the angles in between are ignored.
                if ((orientation > -1 && orientation <= 10) || orientation >= 350 || (orientation <= 190 && orientation >= 170)) {
                    if (!portrait && rotationEnabled && !agreedPortrait) {
                        OrientationUtils.setPortrait(activity);
                    }
                    if (portrait && !agreedPortrait) {
                        agreedPortrait = !agreedPortrait;
                    }
                } else if ((orientation <= 100 && orientation >= 80) || (orientation <= 280 && orientation >= 260)) {
                    if (portrait && rotationEnabled && agreedPortrait) {
                        OrientationUtils.setLandscape(activity);
                    }
                    if (!portrait && agreedPortrait) {
                        agreedPortrait = !agreedPortrait;
                    }
                }
            }
        };
    }

    public void start() {
        orientationListener.enable();
    }

    /**
     * Both values are read on every sensor callback. The listener also flips agreedPortrait itself.
     */
    public void setRotationState(boolean rotationEnabled, boolean agreedPortrait) {
        this.rotationEnabled = rotationEnabled;
        this.agreedPortrait = agreedPortrait;
    }

    public void stop() {
        orientationListener.disable();
    }
}
