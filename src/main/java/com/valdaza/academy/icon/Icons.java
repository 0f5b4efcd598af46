/*
 * Glyphs for Iconify: each constant stores the font character that character() returns.
 */
package com.valdaza.academy.icon;

import com.joanzapata.iconify.Icon;

/**
 * iconfont.ttf 中的图标 (key 为 name() 中 '_' 换成 '-')
 */
public enum Icons implements Icon {
    ;

    private final char character;

    Icons(char character) {
        this.character = character;
    }

    @Override
    public String key() {
        // Example: a constant named ARROW_LEFT would have the key ARROW-LEFT.
        return name().replace('_', '-');
    }

    @Override
    public char character() {
        return character;
    }
}
