/*
 * Builds a duotone colour filter by chaining three colour matrices. It converts to luminance grey,
 * stretches contrast around mid-grey, then maps grey linearly from secondColor at black to
 * firstColor at white. postConcat applies each later matrix after the earlier ones, so the order
 * must stay desaturate, contrast, tint.
 */
package com.drareren.duotonefilterfx.utils;

import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

public class DuotoneFilters {

    public static ColorFilter createDuotoneFilter(int firstColor, int secondColor, float strength) {

        ColorMatrix colorMatrix = new ColorMatrix();

        ColorMatrix tempColorMatrix = new ColorMatrix();

        // Desaturate
        tempColorMatrix.set(new float[]{
                0.2125f, 0.7154f, 0.0721f, 0.0f, 0,
                0.2125f, 0.7154f, 0.0721f, 0.0f, 0,
                0.2125f, 0.7154f, 0.0721f, 0.0f, 0,
                0.0f, 0.0f, 0.0f, 1.0f, 0
        });
        colorMatrix.postConcat(tempColorMatrix);


        // Contrast
        tempColorMatrix.set(new float[]{
                strength + 1.f, 0, 0, 0, (-.5f * (strength + 1.f) + .5f) * 255.f,
                0, strength + 1.f, 0, 0, (-.5f * (strength + 1.f) + .5f) * 255.f,
                0, 0, strength + 1.f, 0, (-.5f * (strength + 1.f) + .5f) * 255.f,
                0, 0, 0, 1.f, 0
        });
        // With strength 1 the scale is 2 and the offset is -127.5, so grey 127.5 is unchanged and
        // 200 becomes 272.5, clamped to 255.
        colorMatrix.postConcat(tempColorMatrix);


        // Tint
        tempColorMatrix.set(new float[]{
                (Color.red(firstColor) - Color.red(secondColor)) / 255.f, 0, 0, 0, Color.red(secondColor),
                0, (Color.green(firstColor) - Color.green(secondColor)) / 255.f, 0, 0, Color.green(secondColor),
                0, 0, (Color.blue(firstColor) - Color.blue(secondColor)) / 255.f, 0, Color.blue(secondColor),
                0, 0, 0, 1.f, 0
        });
        // Each channel becomes second + (first - second) * grey / 255. For example, grey 255 gives
        // red(first) and grey 0 gives red(second).
        colorMatrix.postConcat(tempColorMatrix);

        return new ColorMatrixColorFilter(colorMatrix);

    }

    public static void applyDuotoneFilter(int firstColor, int secondColor, float strength, ImageView imageView) {

        ColorFilter colorFilter = createDuotoneFilter(firstColor, secondColor, strength);

        imageView.setColorFilter(colorFilter);
    }

}
