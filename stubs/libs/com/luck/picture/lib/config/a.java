// Stand-in for PictureSelector's media-type constants (com.luck.picture.lib), named `a` as the app calls it.
package com.luck.picture.lib.config;

public final class a {
    private a() {}

    /** The media type "images". */
    public static int b() {
        return 1;
    }
}
