package com.client.ytkorean.library_base.utils.netstatus;

/**
 * Kind of network connection, posted on EventBus when it changes.
 */
public enum NetType {
    WIFI, MOBILE, NONE
}
