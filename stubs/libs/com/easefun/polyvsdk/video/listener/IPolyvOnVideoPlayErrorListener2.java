// Stand-in for the Polyv player SDK's IPolyvOnVideoPlayErrorListener2 (com.easefun.polyvsdk).
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnVideoPlayErrorListener2 {
    /** Returns whether the error was handled. */
    boolean onVideoPlayError(int errorCode);
}
