package com.client.ytkorean.library_base.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.client.ytkorean.library_base.base.BaseActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Recording and storage work starts only once its permissions are held; the answer to a request
 * comes back through the base activity. (A permission already held: the practice and evaluation
 * screen tests, which grant theirs first.)
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    @Test
    public void requestsMissingPermissionAndRunsTheCallbackOfTheAnswer() {
        BaseActivityTest.TestActivity activity = Robolectric.buildActivity(BaseActivityTest.TestActivity.class).setup().get();
        List<String> calls = new ArrayList<>();

        PermissionHelper.runOnPermissionGranted(activity, () -> calls.add("granted"), () -> calls.add("denied"),
                Manifest.permission.RECORD_AUDIO);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        assertEquals(0, calls.size());
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("denied", calls.get(0));

        // The platform takes one request at a time per activity, so the next one comes from a new screen.
        activity = Robolectric.buildActivity(BaseActivityTest.TestActivity.class).setup().get();
        PermissionHelper.runOnPermissionGranted(activity, () -> calls.add("granted"), () -> calls.add("denied"),
                Manifest.permission.RECORD_AUDIO);
        request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("granted", calls.get(1));
        assertEquals(2, calls.size());
    }
}
