/*
 * Stand-in for the support library's Fragment type (com.android.support, not served on Maven
 * Central): arouter-compiler's RouteProcessor looks this type up by name and stops without it,
 * and arouter-api names it for fragment routes (in an Android build Jetifier renames both to
 * androidx). No fragment of the app extends it.
 */
package android.support.v4.app;

public class Fragment {
}
