// Stand-in for the Polyv player SDK's PolyvBitRate (com.easefun.polyvsdk): the bit rates a video is played at.
package com.easefun.polyvsdk;

public enum PolyvBitRate {
    /** Automatic: the player chooses. */
    ziDong(0);

    private final int num;

    PolyvBitRate(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
