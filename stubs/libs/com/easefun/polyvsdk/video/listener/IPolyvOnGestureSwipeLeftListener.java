// Stand-in for the Polyv player SDK's IPolyvOnGestureSwipeLeftListener (com.easefun.polyvsdk).
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureSwipeLeftListener {
    /** start: first event of the gesture; end: the finger left the screen. */
    void callback(boolean start, boolean end);
}
