package com.client.ytkorean.library_base.base.presenter;

import com.client.ytkorean.library_base.base.view.IBaseView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the screen (under the three names subclasses use: mView, view and mvpView) and the
 * subscriptions of the requests it starts. Detaching disposes them, so no answer reaches a
 * destroyed screen.
 */
public class BasePresenter<V extends IBaseView> implements MvpPresenter<V> {
    public V mView;
    public V view;
    public V mvpView;
    public CompositeDisposable compositeDisposable = new CompositeDisposable();
    public java.util.Map<String, Disposable> taggedDisposables = new java.util.HashMap<>();

    public BasePresenter(V view) {
        this.mView = view;
        this.view = view;
        this.mvpView = view;
    }

    @Override
    public void attachView(V view) {
        this.mView = view;
        this.view = view;
        this.mvpView = view;
    }

    @Override
    public void detachView() {
        // A disposed CompositeDisposable disposes whatever is added later at once.
        this.compositeDisposable.dispose();
        this.mView = null;
        this.view = null;
        this.mvpView = null;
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

    /**
     * Cancels the running requests kept under these tags (see addDisposable(tag, disposable)).
     */
    public void addCancelledTags(String[] tags) {
        for (String tag : tags) {
            Disposable running = this.taggedDisposables.remove(tag);
            if (running != null) {
                running.dispose();
            }
        }
    }

    /**
     * Like addDisposable, and keeps the request under the tag so addCancelledTags can cancel it.
     */
    public void addDisposable(String tag, Disposable disposable) {
        this.taggedDisposables.put(tag, disposable);
        addDisposable(disposable);
    }

    public void addDispose(Disposable disposable) {
        addDisposable(disposable);
    }

    public void addSubscription(Disposable disposable) {
        addDisposable(disposable);
    }
}
