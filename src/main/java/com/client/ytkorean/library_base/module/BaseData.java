package com.client.ytkorean.library_base.module;

import java.io.Serializable;

/**
 * Envelope of every backend answer: msg is "success" when the call worked, otherwise the error
 * text; code tells the kind of error.
 */
public class BaseData implements Serializable {
    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
