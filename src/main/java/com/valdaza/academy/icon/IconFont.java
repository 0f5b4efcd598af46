/*
 * Supplies the icon font descriptor: every Icons enum value is a character, drawn from the bundled
 * iconfont.ttf asset.
 */
package com.valdaza.academy.icon;

import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.IconFontDescriptor;

public class IconFont implements IconFontDescriptor {

    @Override
    public Icon[] characters() {
        return Icons.values();
    }

    @Override
    public String ttfFileName() {
        return "iconfont.ttf";
    }
}
