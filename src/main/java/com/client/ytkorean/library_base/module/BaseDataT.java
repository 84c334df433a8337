package com.client.ytkorean.library_base.module;

/**
 * Backend answer whose "data" payload has the type T.
 */
public class BaseDataT<T> extends BaseData {
    public T data;

    public T getData() {
        return data;
    }
}
