package com.client.ytkorean.library_base.base.presenter;

import com.client.ytkorean.library_base.base.view.IBaseView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the screen (under both names subclasses use, mView and view) and the subscriptions of the
 * requests it starts. Detaching disposes them, so no answer reaches a destroyed screen.
 */
public class BasePresenter<V extends IBaseView> implements MvpPresenter<V> {
    public V mView;
    public V view;
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    public BasePresenter(V view) {
        this.mView = view;
        this.view = view;
    }

    @Override
    public void attachView(V view) {
        this.mView = view;
        this.view = view;
    }

    @Override
    public void detachView() {
        // A disposed CompositeDisposable disposes whatever is added later at once.
        this.compositeDisposable.dispose();
        this.mView = null;
        this.view = null;
    }

    /**
     * The fragment's views are gone: the running requests are dropped, and new ones may still be
     * added while the presenter stays attached.
     */
    public void onViewDestroyed() {
        this.compositeDisposable.clear();
    }

    public void addDisposable(Disposable disposable) {
        this.compositeDisposable.add(disposable);
    }

    public void addDispose(Disposable disposable) {
        addDisposable(disposable);
    }

    public void addSubscription(Disposable disposable) {
        addDisposable(disposable);
    }
}
