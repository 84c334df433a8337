/*
 * Empty nested classes grouping fragment paths by area; none declares members here.
 */
package com.client.ytkorean.library_base.router;

public class RouterFragmentPath {

    public static class Home {
    }
    public static class User {
    }
    public static class Experience {
    }
    public static class Insurance {
    }
    public static class NetSchool {
    }
}
