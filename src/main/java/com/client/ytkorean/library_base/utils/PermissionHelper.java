package com.client.ytkorean.library_base.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs onGranted at once when the activity holds every permission; otherwise asks for the
 * missing ones and, when the answer comes back through onRequestPermissionsResult (the base
 * activity and fragment hand it on), runs onGranted if all were granted, onDenied if not.
 */
public class PermissionHelper {
    public static final SparseArray<Runnable[]> pendingRequests = new SparseArray<>();
    public static int lastRequestCode = 0;

    public static void runOnPermissionGranted(Activity activity, Runnable onGranted, Runnable onDenied, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            onGranted.run();
            return;
        }
        // Codes cycle through 1..200, well within the lower 16 bits a FragmentActivity accepts.
        lastRequestCode = lastRequestCode % 200 + 1;
        pendingRequests.put(lastRequestCode, new Runnable[]{onGranted, onDenied});
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), lastRequestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Runnable[] callbacks = pendingRequests.get(requestCode);
        if (callbacks == null) {
            return;
        }
        pendingRequests.remove(requestCode);
        // An empty result means the request was cancelled, which counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        Runnable callback = granted ? callbacks[0] : callbacks[1];
        if (callback != null) {
            callback.run();
        }
    }
}
