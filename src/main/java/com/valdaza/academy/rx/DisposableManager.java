/*
 * Keeps app-wide Rx subscriptions in one static CompositeDisposable that every caller shares; add
 * registers a subscription and remove takes it out of that shared set again.
 */
package com.valdaza.academy.rx;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 全局订阅管理, remove 时同时取消订阅
 */
public class DisposableManager {

    private static final CompositeDisposable disposables = new CompositeDisposable();

    public static void add(Disposable disposable) {
        disposables.add(disposable);
    }

    public static void remove(Disposable disposable) {
        disposables.remove(disposable);
    }
}
