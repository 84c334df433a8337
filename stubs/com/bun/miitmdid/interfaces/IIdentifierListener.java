/*
 * Stand-in for the OAID SDK (com.bun.miitmdid), which Maven Central does not serve. Plain: told
 * whether an id is supported, with the supplier of it or null.
 */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
