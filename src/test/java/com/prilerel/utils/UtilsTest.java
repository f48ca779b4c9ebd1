/*
 * Checks PermissionUtils, ContextAliveUtils and BitmapViewTarget under Robolectric, granting
 * permissions through the application shadow and changing fragment state with commitNow.
 */
package com.prilerel.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;

    @Test
    public void permissions() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        assertTrue(PermissionUtils.hasPermission(activity, CAMERA));
        assertFalse(PermissionUtils.hasPermission(activity, PHONE));
        // Only the denied permissions come back, in the order asked; when none is denied, the
        // result is null, not an empty array.
        assertArrayEquals(new String[]{PHONE}, PermissionUtils.getDeniedPermissions(activity, new String[]{CAMERA, PHONE}));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHONE);
        assertNull(PermissionUtils.getDeniedPermissions(activity, new String[]{CAMERA, PHONE}));

        PermissionUtils.requestPermission(activity, new String[]{PHONE}, 5);
        // The request is expected to reach the activity, where the shadow records it; request code
        // 5 is not checked.
        assertArrayEquals(new String[]{PHONE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void contextAlive() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        assertTrue(ContextAliveUtils.isContextAlive(activity));
        // An Application context counts as alive.
        assertTrue(ContextAliveUtils.isContextAlive(RuntimeEnvironment.getApplication()));

        Fragment fragment = new Fragment();
        // commitNow applies the transaction at once, so the next assertion sees the fragment added
        // and, after detach, detached.
        activity.getFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        assertTrue(ContextAliveUtils.isFragmentAlive(fragment));
        activity.getFragmentManager().beginTransaction().detach(fragment).commitNow();
        assertFalse(ContextAliveUtils.isFragmentAlive(fragment));

        // finish alone is expected to make the activity count as not alive.
        activity.finish();
        assertFalse(ContextAliveUtils.isActivityAlive(activity));
        assertFalse(ContextAliveUtils.isContextAlive(activity));
    }

    @Test
    public void logConfigText() {
        String blank = ContextAliveUtils.getLogConfig().setTag("  ").toString();
        // A blank tag is expected to print as null, followed by the platform line separator, and
        // the default console filter as VERBOSE.
        assertTrue(blank.contains("tag=null" + System.lineSeparator()));
        assertTrue(blank.contains("consoleFilter=VERBOSE"));
        assertTrue(ContextAliveUtils.getLogConfig().setTag("Game").toString().contains("tag=Game"));
    }

    @Test
    public void bitmapTargetFillsImageView() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        new BitmapViewTarget(view).onResourceReady(bitmap, null);
        // The same Bitmap instance, not a copy, must end up in the view's BitmapDrawable; the null
        // second argument is accepted.
        assertSame(bitmap, ((BitmapDrawable) view.getDrawable()).getBitmap());
    }
}
