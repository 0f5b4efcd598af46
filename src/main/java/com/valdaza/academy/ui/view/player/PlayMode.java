/*
 * Two player screen orientations, each with an integer code; getPlayMode maps a code back to its
 * constant and returns null for any other code.
 */
package com.valdaza.academy.ui.view.player;

public enum PlayMode {
    landScape(3), portrait(4);

    private final int code;

    PlayMode(int code) {
        this.code = code;
    }

    public static PlayMode getPlayMode(int code) {
        switch (code) {
            case 3:
                return landScape;
            case 4:
                return portrait;
            default:
                return null;
        }
    }

    public int getCode() {
        return code;
    }
}
