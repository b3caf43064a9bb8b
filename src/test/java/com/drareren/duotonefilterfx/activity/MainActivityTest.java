/*
 * Drives the filter screen end to end under Robolectric. The tests pick a photo through a faked
 * picker result, tap presets in the row, press Save, and inspect what was written and started.
 * RealMediaBitmaps is installed so the picked PNG decodes to its real 40x20 pixels. Every click
 * idles the main looper before checking, and pick clears the started-activity queue so Save's
 * share intent is the next one found.
 */
package com.drareren.duotonefilterfx.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.drareren.duotonefilterfx.R;
import com.drareren.duotonefilterfx.TestPhotos;
import com.drareren.duotonefilterfx.utils.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestPhotos.RealMediaBitmaps.class)
public class MainActivityTest {

    private Activity activity;
    private ImageView preview;
    private RecyclerView row;

    /** Starts the app as the launcher does. */
    @Before
    public void start() throws Exception {
        // The activity comes from the launcher intent, so the tests run whatever activity the
        // manifest marks as the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.drareren.duotonefilterfx");
        activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        preview = activity.findViewById(R.id.imageViewPreview);
        row = activity.findViewById(R.id.recyclerViewFilters);
    }

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int position) {
        // findViewHolderForAdapterPosition returns null for items not laid out; the tests only
        // touch positions 0 to 2.
        click(row.findViewHolderForAdapterPosition(position).itemView);
    }

    private <T extends View> T item(int position, int id) {
        return row.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private ImageView image(int position) {
        return item(position, R.id.imageViewDemo);
    }

    private static float[] matrix(ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) view.getColorFilter()).getColorMatrix(matrix);
        return matrix.getArray();
    }

    private void pick() throws Exception {
        click(activity.findViewById(R.id.buttonPick));
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        assertEquals("image/*", request.getType());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(TestPhotos.twoTonePng()));
        shadowOf(Looper.getMainLooper()).idle();
        // Clears the picker request, so getNextStartedActivity later returns only what Save
        // starts.
        shadowOf(activity).clearNextStartedActivities();
    }

    @Test
    public void pickShowsThePhotoInThePreviewAndThroughEachPresetOfTheRow() throws Exception {
        // Row items exist before any pick but carry no filter until a photo is set.
        assertNull(image(0).getColorFilter());
        pick();
        TestPhotos.waitForImages(preview, image(0), image(1));
        assertNotNull(image(1).getDrawable());
        assertNull(preview.getColorFilter());
        // Element 0 is the red-to-red factor of the 4x5 colour matrix; different values show the
        // two items got different presets.
        assertNotEquals(matrix(image(0))[0], matrix(image(1))[0], 0.001f);
    }

    @Test
    public void aTapMovesTheMarkerAndFiltersThePreviewAndTheChosenItemIgnoresTaps() throws Exception {
        pick();
        tap(0);
        tap(2);
        assertEquals(View.GONE, item(0, R.id.selectedView).getVisibility());
        assertEquals(View.VISIBLE, item(2, R.id.selectedView).getVisibility());
        assertArrayEquals(matrix(image(2)), matrix(preview), 0f);

        // Clearing the filter first lets the next assertion detect whether tapping the already
        // chosen item calls back again.
        preview.setColorFilter(null);
        tap(2);
        assertNull(preview.getColorFilter());
    }

    @Test
    public void saveWritesTheDuotonePhotoAsAJpegAndOpensTheShareScreen() throws Exception {
        pick();
        tap(1);
        click(activity.findViewById(R.id.buttonSave));

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        String path = share.getStringExtra(ShareActivity.EXTRA_IMAGE_PATH);
        assertTrue(path.startsWith(FileUtils.getAppDirectory().getPath()) && path.endsWith(".jpg"));
        Bitmap saved = BitmapFactory.decodeFile(path);
        // Width 40 matches the picked photo's full size.
        assertEquals(40, saved.getWidth());
        // The photo through the chosen preset, as the row shows it.
        Bitmap expected = TestPhotos.twoTone();
        Paint paint = new Paint();
        paint.setColorFilter(image(1).getColorFilter());
        // Both bitmaps are opaque, so drawing twoTone over a fresh copy through item 1's filter
        // gives the filtered photo without blending.
        new Canvas(expected).drawBitmap(TestPhotos.twoTone(), 0, 0, paint);
        for (int x : new int[]{5, 35}) {
            for (int shift : new int[]{0, 8, 16}) {
                // Shifts 0, 8 and 16 pick blue, green and red. Columns 5 and 35 lie in the dark
                // and light halves, and the tolerance of 8 absorbs JPEG loss.
                assertEquals(expected.getPixel(x, 10) >> shift & 255, saved.getPixel(x, 10) >> shift & 255, 8);
            }
        }
    }

    @Test
    public void saveWithoutAPhotoOrAFilterOnlyShowsAMessage() throws Exception {
        String message = activity.getString(R.string.pick_photo_and_filter);
        click(activity.findViewById(R.id.buttonSave));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        pick();
        ShadowToast.reset();
        click(activity.findViewById(R.id.buttonSave));
        // A picked photo without a tapped preset still counts as missing.
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Nothing was written to the app directory; the picked PNG itself was saved with a null
        // directory, which means the cache.
        assertEquals(0, FileUtils.getAppDirectory().list().length);
    }
}
