// Stand-in for the Polyv player SDK's IPolyvOnErrorListener2 (com.easefun.polyvsdk).
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnErrorListener2 {
    /** Returns whether the error was handled. */
    boolean onError();
}
