/*
 * Draws a view into a bitmap and compresses a bitmap to JPEG bytes.
 */
package com.valdaza.academy.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.ByteArrayOutputStream;

/**
 * 图片工具类
 */
public class ImageUtils {

    /**
     * 把已布局的 View 按当前显示内容画成 Bitmap
     */
    public static Bitmap captureView(View view) {
        // A view with zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 压缩为 JPEG 字节 (用作微信分享缩略图, 须小于 32KB)
     */
    public static byte[] compressBitmap(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // JPEG has no alpha channel, so transparent pixels lose their transparency.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, output);
        if (recycle) {
            // After recycling, the caller must not use the bitmap; the compressed bytes are
            // already in the stream.
            bitmap.recycle();
        }
        return output.toByteArray();
    }
}
