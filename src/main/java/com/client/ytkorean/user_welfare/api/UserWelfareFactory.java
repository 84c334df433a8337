/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.client.ytkorean.user_welfare.api;

public class UserWelfareFactory {

}
