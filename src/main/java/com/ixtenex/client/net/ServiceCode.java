/*
 * Declares an empty public class with no fields or methods.
 */
package com.ixtenex.client.net;

public class ServiceCode {
}
