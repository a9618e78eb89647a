/*
 * Turns an effect number into a ColorMatrix and sets it on an ImageView as a colour filter, or
 * clears the filter. Each effect builds a fresh matrix from a saturation change, a per-channel
 * scale with a constant added, a fixed inversion or a hue rotation. Several chain a saturation
 * step and a scale through postConcat. The applyEffectN helpers pass their own number to
 * applyEffect.
 */
package com.valdaro.naturalphotoframe.Class;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * Colour effects on an ImageView: none, or one of eighteen colour matrices. Effect i is the one
 * that Natural_Leonard_EffectAdapter previews at position i.
 */
public class Natural_Leonard_Effects {

    /**
     * Effect 0 or one outside 1 to 18 clears the filter.
     */
    public static void applyEffect(ImageView view, int effect) {
        if (effect < 1 || effect > 18) {
            view.clearColorFilter();
        } else {
            // A new filter is built on each call, so no matrix is shared between views.
            view.setColorFilter(new ColorMatrixColorFilter(matrix(effect)));
        }
    }

    /**
     * A number outside 1 to 18 matches no case and returns the identity matrix, which leaves
     * colours unchanged.
     */
    static ColorMatrix matrix(int effect) {
        ColorMatrix m = new ColorMatrix();
        switch (effect) {
            case 1: // grey
                // Saturation 0 gives red, green and blue the same luminance value, so the pixel
                // turns grey.
                m.setSaturation(0);
                break;
            case 2: // sepia
                m.setSaturation(0);
                // postConcat applies the scale after the greying, so a grey of 200 becomes about
                // 200, 178 and 142.
                m.postConcat(scale(1f, 0.89f, 0.71f, 0));
                break;
            case 3: // inverted
                // Each colour channel becomes 255 minus itself while alpha is copied; red 30
                // becomes 225.
                m.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
                break;
            case 4: // warmer
                m.set(scale(1.2f, 1.05f, 0.8f, 0));
                break;
            case 5: // cooler
                m.set(scale(0.8f, 1.05f, 1.2f, 0));
                break;
            case 6: // brighter
                // Adds 40 to each channel; the result is clamped to 255, so 230 becomes 255.
                m.set(scale(1f, 1f, 1f, 40));
                break;
            case 7: // darker
                m.set(scale(0.7f, 0.7f, 0.7f, 0));
                break;
            case 8: // more contrast
                // Scale 1.5 with offset -64 keeps 128 about where it is (128 * 1.5 - 64 = 128),
                // while 200 becomes 236 and 50 becomes 11.
                m.set(scale(1.5f, 1.5f, 1.5f, -64));
                break;
            case 9: // less contrast
                // Pulls values toward the middle: 0 becomes 51, 255 becomes 204 and 128 stays
                // about 128.
                m.set(scale(0.6f, 0.6f, 0.6f, 51));
                break;
            case 10: // faded
                m.setSaturation(0.4f);
                break;
            case 11: // vivid
                // A saturation above 1 pushes each colour away from its grey value.
                m.setSaturation(1.8f);
                break;
            case 12: // red
                m.set(scale(1.3f, 0.85f, 0.85f, 0));
                break;
            case 13: // green
                m.set(scale(0.85f, 1.3f, 0.85f, 0));
                break;
            case 14: // blue
                m.set(scale(0.85f, 0.85f, 1.3f, 0));
                break;
            case 15: // vintage
                m.setSaturation(0.5f);
                // Half saturation first, then warm scaling with 20 added, so a grey of 100 becomes
                // 130, 120 and 95.
                m.postConcat(scale(1.1f, 1f, 0.75f, 20));
                break;
            case 16: // black and white
                m.setSaturation(0);
                // After greying, doubling and subtracting 128, values of 64 or less become 0 and
                // values of about 192 or more become 255; 100 becomes 72.
                m.postConcat(scale(2f, 2f, 2f, -128));
                break;
            case 17: // colours turned around the red axis
                m.setRotate(0, 120);
                break;
            case 18: // colours turned around the blue axis
                m.setRotate(2, 120);
                break;
        }
        return m;
    }

    private static ColorMatrix scale(float r, float g, float b, float add) {
        // Builds a diagonal matrix: red, green and blue are each multiplied by their factor and
        // then add is added, while alpha is copied.
        return new ColorMatrix(new float[]{r, 0, 0, 0, add, 0, g, 0, 0, add, 0, 0, b, 0, add, 0, 0, 0, 1, 0});
    }

    public static void applyEffectNone(ImageView view) {
        applyEffect(view, 0);
    }

    /**
     * Each applyEffectN below passes its own number N to applyEffect.
     */
    public static void applyEffect1(ImageView view) {
        applyEffect(view, 1);
    }

    public static void applyEffect2(ImageView view) {
        applyEffect(view, 2);
    }

    public static void applyEffect3(ImageView view) {
        applyEffect(view, 3);
    }

    public static void applyEffect4(ImageView view) {
        applyEffect(view, 4);
    }

    public static void applyEffect5(ImageView view) {
        applyEffect(view, 5);
    }

    public static void applyEffect6(ImageView view) {
        applyEffect(view, 6);
    }

    public static void applyEffect7(ImageView view) {
        applyEffect(view, 7);
    }

    public static void applyEffect8(ImageView view) {
        applyEffect(view, 8);
    }

    public static void applyEffect9(ImageView view) {
        applyEffect(view, 9);
    }

    public static void applyEffect10(ImageView view) {
        applyEffect(view, 10);
    }

    public static void applyEffect11(ImageView view) {
        applyEffect(view, 11);
    }

    public static void applyEffect12(ImageView view) {
        applyEffect(view, 12);
    }

    public static void applyEffect13(ImageView view) {
        applyEffect(view, 13);
    }

    public static void applyEffect14(ImageView view) {
        applyEffect(view, 14);
    }

    public static void applyEffect15(ImageView view) {
        applyEffect(view, 15);
    }

    public static void applyEffect16(ImageView view) {
        applyEffect(view, 16);
    }

    public static void applyEffect17(ImageView view) {
        applyEffect(view, 17);
    }

    public static void applyEffect18(ImageView view) {
        applyEffect(view, 18);
    }
}
