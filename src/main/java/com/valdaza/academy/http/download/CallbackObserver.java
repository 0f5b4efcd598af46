/*
 * Adapts an RxJava observer to a DownLoadCallback by forwarding each stream event to the listener.
 * onNext becomes onSuccess and onError becomes onFail. A null listener turns every event into a
 * no-op.
 */
package com.valdaza.academy.http.download;

import io.reactivex.observers.DisposableObserver;

/**
 * 回调
 */

public class CallbackObserver<T> extends DisposableObserver<T> {
    private DownLoadCallback listener;

    public CallbackObserver(DownLoadCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.listener != null) {
            this.listener.onStart();
        }

    }

    @Override
    public void onComplete() {
        if (this.listener != null) {
            this.listener.onComplete();
        }

    }

    @Override
    public void onError(Throwable e) {
        if (this.listener != null) {
            this.listener.onFail(e);
        }

    }

    /**
     * Each emitted item is reported as a success, so a stream that emits several items calls
     * onSuccess several times.
     */
    @Override
    public void onNext(T t) {
        if (this.listener != null) {
            this.listener.onSuccess(t);
        }

    }
}
