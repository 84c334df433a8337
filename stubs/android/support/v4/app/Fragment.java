/*
 * Stand-in for the support library's Fragment type (com.android.support, not served on Maven
 * Central), for the build only: arouter-compiler's RouteProcessor looks this type up by name and
 * stops without it (in an Android build Jetifier renames that lookup to androidx). Nothing in the
 * app uses it.
 */
package android.support.v4.app;

public class Fragment {
}
