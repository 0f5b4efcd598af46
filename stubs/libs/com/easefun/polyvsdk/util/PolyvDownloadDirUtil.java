// Stand-in for the Polyv player SDK's PolyvDownloadDirUtil (com.easefun.polyvsdk): files stored for downloaded videos.
package com.easefun.polyvsdk.util;

import android.os.Environment;

import java.io.File;

public final class PolyvDownloadDirUtil {
    private PolyvDownloadDirUtil() {}

    /** The file stored beside video vid under fileName ("/cover.jpg"), or null if there is none. */
    public static File getFileFromExtraResourceDir(String vid, String fileName) {
        File file = new File(new File(Environment.getExternalStorageDirectory(), "polyvdownload"), vid + fileName);
        return file.isFile() ? file : null;
    }
}
