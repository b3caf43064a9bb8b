/*
 * Starts the share screen on a saved JPEG and checks the Instagram button's visibility, the shown
 * photo, and the ACTION_SEND intents each button starts. start builds a fresh activity on every
 * call, so a package installed after the first start shows up only in the second. click returns
 * the activity that the tapped button started.
 */
package com.drareren.duotonefilterfx.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.drareren.duotonefilterfx.R;
import com.drareren.duotonefilterfx.TestPhotos;
import com.drareren.duotonefilterfx.utils.ImageUtils;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    /**
     * JUnit makes a new instance for every test, so each test writes its own saved.jpg into the
     * cache directory.
     */
    private final File photo = ImageUtils.saveBitmap(RuntimeEnvironment.getApplication(),
            TestPhotos.twoTone(), null, "saved", 90, Bitmap.CompressFormat.JPEG);
    private Activity activity;

    private ImageView start() {
        activity = Robolectric.buildActivity(ShareActivity.class, new Intent()
                .putExtra(ShareActivity.EXTRA_IMAGE_PATH, photo.getPath())).setup().get();
        return activity.findViewById(R.id.buttonInstagram);
    }

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertSendsThePhoto(Intent send, String toPackage) {
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.fromFile(photo), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // toPackage is null for the chooser's inner intent, meaning any app may receive it.
        assertEquals(toPackage, send.getPackage());
    }

    @Test
    public void showsThePhotoAndSendsItToInstagramOnlyWhenThatIsInstalled() throws Exception {
        // Robolectric's package manager starts without Instagram, so the first activity hides the
        // button.
        assertEquals(View.GONE, start().getVisibility());

        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        instagram.applicationInfo = new ApplicationInfo();
        instagram.applicationInfo.packageName = instagram.packageName;
        // Installing changes only later lookups, which is why a second start follows before
        // checking the button.
        shadowOf(activity.getPackageManager()).installPackage(instagram);
        ImageView button = start();
        // isShown is true only when the button and all its parents are visible.
        assertTrue(button.isShown() && button.getDrawable() != null);
        ImageView image = activity.findViewById(R.id.imageViewShare);
        TestPhotos.waitForImages(image);
        assertNotNull(image.getDrawable());
        assertSendsThePhoto(click(R.id.buttonInstagram), instagram.packageName);
    }

    @Test
    public void shareOffersThePhotoToAnyAppThroughTheChooserAndDoneCloses() {
        start();
        Intent chooser = click(R.id.buttonShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent in EXTRA_INTENT.
        assertSendsThePhoto(chooser.getParcelableExtra(Intent.EXTRA_INTENT), null);

        click(R.id.buttonDone);
        assertTrue(activity.isFinishing());
    }
}
