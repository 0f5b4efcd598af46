// Stand-in for the Polyv player SDK's PolyvVideoVO (com.easefun.polyvsdk): what is known of a video.
package com.easefun.polyvsdk.vo;

public class PolyvVideoVO {
    private String firstImage;

    /** URL of the video's cover image, or null. */
    public String getFirstImage() {
        return firstImage;
    }
}
