// Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib): one picked image.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    /** The picked image's local file path. */
    public String b() {
        return path;
    }
}
