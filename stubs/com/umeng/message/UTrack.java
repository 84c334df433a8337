/*
 * Stand-in for Umeng push (com.umeng.message), which Maven Central does not serve. Plain: only
 * the callback type that alias calls answer through.
 */
package com.umeng.message;

public class UTrack {
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
