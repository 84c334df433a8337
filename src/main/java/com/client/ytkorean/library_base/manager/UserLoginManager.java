/*
 * Declares an empty nested holder class and no other members.
 */
package com.client.ytkorean.library_base.manager;

public class UserLoginManager {

    public static class UserLoginManagerHolder {
    }

}
