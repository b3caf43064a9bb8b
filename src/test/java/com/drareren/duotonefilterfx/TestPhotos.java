/*
 * Gives the tests a known photo as a bitmap or as a saved PNG URI, and a way to wait for Glide. It
 * also provides a Robolectric shadow that makes MediaStore bitmap loading read the real file. The
 * shadow applies only in tests that name it in @Config.
 */
package com.drareren.duotonefilterfx;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.drareren.duotonefilterfx.utils.ImageUtils;

import java.io.IOException;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/** A small real photo for the tests, and a wait for Glide's loads. */
public final class TestPhotos {

    /** 40x20, opaque: the left half dark grey, the right half light grey. */
    public static Bitmap twoTone() {
        // 800 is 40 columns times 20 rows stored row by row, so i % 40 is the column: i = 45 is
        // column 5 (dark) and i = 65 is column 25 (light).
        int[] pixels = new int[800];
        for (int i = 0; i < 800; i++) {
            pixels[i] = i % 40 < 20 ? 0xFF141414 : 0xFFEBEBEB;
        }
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, 40, 0, 0, 40, 20);
        return bitmap;
    }

    public static Uri twoTonePng() {
        // A null directory makes saveBitmap write photo.png into the cache directory, as UtilsTest
        // checks.
        return Uri.fromFile(ImageUtils.saveBitmap(RuntimeEnvironment.getApplication(), twoTone(), null,
                "photo", 100, Bitmap.CompressFormat.PNG));
    }

    public static void waitForImages(ImageView... views) throws InterruptedException {
        // One ten-second deadline covers all the views together. On timeout the method returns
        // quietly, and the caller's own assertions fail instead.
        long end = System.currentTimeMillis() + 10000;
        for (ImageView view : views) {
            while (view.getDrawable() == null && System.currentTimeMillis() < end) {
                // Idling the main looper runs the callbacks Glide has posted to it, which is where
                // each drawable gets set.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        }
    }

    /** Robolectric's shadow of this call returns a blank 100x100 bitmap; this runs Android's own. */
    @Implements(MediaStore.Images.Media.class)
    public static class RealMediaBitmaps {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            return reflector(Media.class).getBitmap(resolver, uri);
        }
    }

    @ForType(MediaStore.Images.Media.class)
    interface Media {
        @Static @Direct
        Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException;
    }
}
