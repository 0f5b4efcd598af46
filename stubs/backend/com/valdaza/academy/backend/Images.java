// Stands in for the backend's image storage and captcha renderer: solid-colour PNGs per name and
// digit captchas drawn from a built-in bitmap font (no system fonts, works headless).
package com.valdaza.academy.backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Random;
import javax.imageio.ImageIO;

final class Images {
    static {
        System.setProperty("java.awt.headless", "true");
    }

    /** 5x7 glyphs of the digits 0-9, one 5-bit row pattern per line. */
    private static final int[][] DIGITS = {
            {0x0E, 0x11, 0x13, 0x15, 0x19, 0x11, 0x0E}, {0x04, 0x0C, 0x04, 0x04, 0x04, 0x04, 0x0E},
            {0x0E, 0x11, 0x01, 0x02, 0x04, 0x08, 0x1F}, {0x1F, 0x02, 0x04, 0x02, 0x01, 0x11, 0x0E},
            {0x02, 0x06, 0x0A, 0x12, 0x1F, 0x02, 0x02}, {0x1F, 0x10, 0x1E, 0x01, 0x01, 0x11, 0x0E},
            {0x06, 0x08, 0x10, 0x1E, 0x11, 0x11, 0x0E}, {0x1F, 0x01, 0x02, 0x04, 0x08, 0x08, 0x08},
            {0x0E, 0x11, 0x11, 0x0E, 0x11, 0x11, 0x0E}, {0x0E, 0x11, 0x11, 0x0F, 0x01, 0x02, 0x0C}};

    private Images() {
    }

    /** A 240x135 PNG in one colour picked from the name. */
    static byte[] solid(String name) {
        int rgb = java.awt.Color.HSBtoRGB((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f);
        BufferedImage img = new BufferedImage(240, 135, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, rgb);
            }
        }
        return png(img);
    }

    /** A 120x44 PNG showing the digits of text, with some noise dots. */
    static byte[] captcha(String text) {
        Random random = new Random(text.hashCode());
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 44; y++) {
            for (int x = 0; x < 120; x++) {
                img.setRGB(x, y, random.nextInt(12) == 0 ? 0x9a9a9a : 0xf2f2f2);
            }
        }
        for (int i = 0; i < text.length(); i++) {
            int[] glyph = DIGITS[text.charAt(i) - '0'];
            int left = 8 + i * 27;
            int top = 4 + random.nextInt(9);
            int color = 0x202060 + random.nextInt(0x60) * 0x10000;
            for (int row = 0; row < 7; row++) {
                for (int col = 0; col < 5; col++) {
                    if ((glyph[row] & (0x10 >> col)) != 0) {
                        fill(img, left + col * 4, top + row * 4, 4, color);
                    }
                }
            }
        }
        return png(img);
    }

    private static void fill(BufferedImage img, int x0, int y0, int size, int color) {
        for (int y = y0; y < y0 + size; y++) {
            for (int x = x0; x < x0 + size; x++) {
                img.setRGB(x, y, color);
            }
        }
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
