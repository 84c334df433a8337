/*
 * Empty nested classes grouping activity paths by app area; none declares any member here.
 */
package com.client.ytkorean.library_base.router;

public class RouterActivityPath {

    public static class Main {
    }
    public static class Web {
    }
    public static class Welfare {
    }
    public static class NetSchool {
    }
    public static class Foreign {
    }
    public static class Practice {
    }
    public static class User {
    }
}
