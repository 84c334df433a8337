/*
 * Stand-in for RxLife (com.rxjava.rxlife), which Maven Central does not serve: ties an RxJava
 * subscription to a lifecycle owner, so it is disposed when the owner is destroyed.
 * Use: observable.as(RxLife.as(activity)).subscribe(...).
 */
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.function.Function;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;

public final class RxLife {
    private RxLife() {
    }

    public static <T> RxConverter<T> as(LifecycleOwner owner) {
        return new RxConverter<>(owner);
    }

    /**
     * Subscribes through subscribe (which must run the given action when the stream ends or is
     * disposed) unless the owner is already destroyed, and disposes it on the owner's ON_DESTROY.
     */
    static Disposable bind(LifecycleOwner owner, Function<Action, Disposable> subscribe) {
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return Disposables.disposed();
        }
        Binding binding = new Binding(lifecycle);
        lifecycle.addObserver(binding);
        binding.disposable = subscribe.apply(binding::release);
        return binding.disposable;
    }

    private static final class Binding implements LifecycleEventObserver {
        private final Lifecycle lifecycle;
        Disposable disposable;

        Binding(Lifecycle lifecycle) {
            this.lifecycle = lifecycle;
        }

        void release() {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                lifecycle.removeObserver(this);
            } else {
                new Handler(Looper.getMainLooper()).post(() -> lifecycle.removeObserver(this));
            }
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY && disposable != null) {
                disposable.dispose();
            }
        }
    }
}
