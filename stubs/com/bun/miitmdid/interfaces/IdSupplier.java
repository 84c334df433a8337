/*
 * Stand-in for the OAID SDK (com.bun.miitmdid), which Maven Central does not serve. Plain: what
 * the SDK hands back with the device's advertising id.
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
