/*
 * Stand-in for Umeng push (com.umeng.message), which Maven Central does not serve. Plain: no push
 * service is behind it, so every alias call is accepted and answered "not registered".
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void addAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        notRegistered(callBack);
    }

    public void setAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        notRegistered(callBack);
    }

    private static void notRegistered(UTrack.ICallBack callBack) {
        if (callBack != null) {
            callBack.onMessage(false, "push not registered");
        }
    }
}
