// Stand-in for the Polyv player SDK's IPolyvOnChangeModeListener (com.easefun.polyvsdk).
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnChangeModeListener {
    void onChangeMode(String mode);
}
