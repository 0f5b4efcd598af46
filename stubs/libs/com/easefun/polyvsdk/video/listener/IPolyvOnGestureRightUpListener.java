// Stand-in for the Polyv player SDK's IPolyvOnGestureRightUpListener (com.easefun.polyvsdk).
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureRightUpListener {
    /** start: first event of the gesture; end: the finger left the screen. */
    void callback(boolean start, boolean end);
}
