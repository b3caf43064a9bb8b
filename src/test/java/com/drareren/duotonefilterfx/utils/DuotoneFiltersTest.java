/*
 * Checks DuotoneFilters' colour filter on single rows of grey pixels. Each grey is drawn through
 * the filter into a blank bitmap, and every channel, alpha included, is compared within 1.
 */
package com.drareren.duotonefilterfx.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DuotoneFiltersTest {

    /** Draws one pixel of each grey through the filter and checks each result. */
    private static void assertFiltered(int firstColor, int secondColor, float strength, int[] greys, int... want) {
        Bitmap bitmap = Bitmap.createBitmap(greys.length, 1, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < greys.length; x++) {
            bitmap.setPixel(x, 0, Color.rgb(greys[x], greys[x], greys[x]));
        }
        Bitmap out = Bitmap.createBitmap(greys.length, 1, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(DuotoneFilters.createDuotoneFilter(firstColor, secondColor, strength));
        new Canvas(out).drawBitmap(bitmap, 0, 0, paint);
        for (int x = 0; x < greys.length; x++) {
            int got = out.getPixel(x, 0);
            for (int shift : new int[]{0, 8, 16, 24}) {
                assertEquals(want[x] >>> shift & 255, got >>> shift & 255, 1);
            }
        }
    }

    @Test
    public void blackBecomesTheSecondColourWhiteTheFirstAndGreyLiesBetween() {
        // At strength 0, grey maps linearly from the second colour at 0 to the first at 255. For
        // grey 128, green is 32 + 160 × 128 / 255 = 112 and blue is 128 − 64 = 64.
        assertFiltered(0xFFFFC000, 0xFF002080, 0f, new int[]{0, 255, 128},
                0xFF002080, 0xFFFFC000, Color.rgb(128, 32 + 160 * 128 / 255, 128 - 128 * 128 / 255));
    }

    @Test
    public void strengthRaisesContrastAroundMidGreyAndClamps() {
        // With white over black, the expected greys match strength 1 doubling the distance from
        // 128 and clamping. 100 gives 128 − 2 × 28 = 72, 200 gives 272 clamped to 255, and 50
        // gives −28 clamped to 0.
        assertFiltered(Color.WHITE, Color.BLACK, 1f, new int[]{200, 50, 100},
                Color.WHITE, Color.BLACK, Color.rgb(72, 72, 72));
    }
}
