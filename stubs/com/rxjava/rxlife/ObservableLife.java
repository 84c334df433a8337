/*
 * Stand-in for RxLife (com.rxjava.rxlife), which Maven Central does not serve: an Observable whose
 * subscription is disposed when its lifecycle owner is destroyed.
 */
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class ObservableLife<T> {
    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    public Disposable subscribe(Consumer<? super T> onNext) {
        return RxLife.bind(owner, done -> upstream.doFinally(done).subscribe(onNext));
    }
}
