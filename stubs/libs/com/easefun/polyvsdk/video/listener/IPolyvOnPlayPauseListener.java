// Stand-in for the Polyv player SDK's IPolyvOnPlayPauseListener (com.easefun.polyvsdk).
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnPlayPauseListener {
    void onPlay();

    void onPause();

    void onCompletion();
}
