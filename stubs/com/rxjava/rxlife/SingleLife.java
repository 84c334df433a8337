/*
 * Stand-in for RxLife (com.rxjava.rxlife), which Maven Central does not serve: a Single whose
 * subscription is disposed when its lifecycle owner is destroyed.
 */
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class SingleLife<T> {
    private final Single<T> upstream;
    private final LifecycleOwner owner;

    SingleLife(Single<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    public Disposable subscribe(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        return RxLife.bind(owner, done -> upstream.doFinally(done).subscribe(onSuccess, onError));
    }
}
