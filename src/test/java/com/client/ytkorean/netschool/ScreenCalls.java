package com.client.ytkorean.netschool;

import com.ixtenex.client.AppTestSupport;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Test screens for the net school's presenters: a contract's View that keeps each call the
 * presenter makes on it, by the method's name, until the test takes it.
 */
public final class ScreenCalls {
    private final Map<String, Object[]> calls = new ConcurrentHashMap<>();

    public <V> V view(Class<V> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getName();
            }
            calls.put(method.getName(), args == null ? new Object[]{null} : args);
            return null;
        }));
    }

    /** Runs the main looper until the presenter calls the method; its first argument. */
    @SuppressWarnings("unchecked")
    public <T> T await(String method) {
        AppTestSupport.waitUntil(() -> calls.containsKey(method));
        return (T) calls.remove(method)[0];
    }
}
