/*
 * Stand-in for the support library's ActivityCompat (com.android.support, not served on Maven
 * Central): arouter-api 1.5.2 calls it to start the routed activity (in an Android build Jetifier
 * renames those calls to androidx). It is androidx.core's ActivityCompat under the old name.
 */
package android.support.v4.app;

public class ActivityCompat extends androidx.core.app.ActivityCompat {

    protected ActivityCompat() {
    }
}
