/*
 * Puts plain text on the system clipboard through the application context, so callers need no
 * Context of their own. The clip is labelled "text".
 */
package com.valdaza.academy.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {
    /**
     * 在系统粘剪板上复制纯文本
     *
     * @param text 要复制的文本
     */
    public static void copyToClipboard(CharSequence text) {
        ClipboardManager clipboard = (ClipboardManager) AppContext.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
