// Stand-in for the Polyv player SDK's IPolyvOnCompletionListener2 (com.easefun.polyvsdk).
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnCompletionListener2 {
    void onCompletion();
}
