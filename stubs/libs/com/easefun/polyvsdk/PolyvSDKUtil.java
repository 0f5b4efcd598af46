// Stand-in for the Polyv player SDK's PolyvSDKUtil (com.easefun.polyvsdk).
package com.easefun.polyvsdk;

public final class PolyvSDKUtil {
    private PolyvSDKUtil() {}

    /**
     * The video's information. The maker's cloud that holds it is not reachable from this stand-in,
     * so all that is known is that the video exists: it has no cover image.
     */
    public static Video loadVideoJSON2Video(String vid) {
        return new Video();
    }
}
