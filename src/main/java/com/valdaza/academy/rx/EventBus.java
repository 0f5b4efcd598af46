/*
 * A single process-wide event bus: post pushes any object into one serialized PublishSubject, and
 * toObservable narrows that stream to one event class, so subscribers see only events posted after
 * they subscribe.
 */
package com.valdaza.academy.rx;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线: 事件按类型分发, 可从任意线程发送
 */
public class EventBus {

    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    private EventBus() {
    }

    public static EventBus getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The JVM's class initialization creates the instance once, on the first getInstance call.
     */
    private static final class Holder {
        private static final EventBus INSTANCE = new EventBus();
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
