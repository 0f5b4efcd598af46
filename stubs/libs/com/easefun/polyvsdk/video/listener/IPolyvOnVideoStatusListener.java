// Stand-in for the Polyv player SDK's IPolyvOnVideoStatusListener (com.easefun.polyvsdk).
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnVideoStatusListener {
    void onStatus(int status);
}
