/*
 * Tests ImageUtils.saveBitmap's file naming, its default directory and its null result when
 * writing fails, plus FileUtils' choice of cache directory by external storage state.
 */
package com.drareren.duotonefilterfx.utils;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.drareren.duotonefilterfx.TestPhotos;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private File save(String directory, Bitmap.CompressFormat format) {
        return ImageUtils.saveBitmap(context, TestPhotos.twoTone(), directory, "a", 80, format);
    }

    @Test
    public void saveBitmapNamesTheFileByFormatDefaultsToTheCacheAndReturnsNullWhenItCannotWrite() {
        // A null directory means the internal cache directory, and PNG gives the .png extension.
        File png = save(null, Bitmap.CompressFormat.PNG);
        assertEquals(new File(context.getCacheDir(), "a.png"), png);
        assertTrue(png.length() > 0);

        File target = new File(context.getFilesDir(), "b/c");
        // Nothing in the test creates b/c, so saveBitmap must create missing directories itself.
        File jpeg = save(target.getPath(), Bitmap.CompressFormat.JPEG);
        assertEquals(new File(target, "a.jpg"), jpeg);
        assertTrue(jpeg.length() > 0);

        // Two failures return null: a directory path that is an existing file, and a target name
        // already taken by a directory.
        assertNull(save(png.getPath(), Bitmap.CompressFormat.JPEG));
        assertTrue(new File(context.getFilesDir(), "d/a.jpg").mkdirs());
        assertNull(save(new File(context.getFilesDir(), "d").getPath(), Bitmap.CompressFormat.JPEG));
    }

    @Test
    public void theCacheDirectoryIsExternalOnlyWhileStorageIsMounted() {
        // Only MEDIA_MOUNTED counts as mounted; read-only external storage falls back to the
        // internal cache.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(FileUtils.isExternalStorageMounted());
        assertEquals(context.getExternalCacheDir(), FileUtils.getCacheDirectory(context));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        assertFalse(FileUtils.isExternalStorageMounted());
        assertEquals(context.getCacheDir(), FileUtils.getCacheDirectory(context));
    }
}
