package com.valdaza.academy.bus;

import com.valdaza.academy.rx.EventBus;

/**
 * 与 rx.EventBus 是同一条总线: 在这里发送的事件由 EventBus 的订阅者收到
 */
public class MessageBus {

    private MessageBus() {
    }

    public static MessageBus getInstance() {
        return Holder.INSTANCE;
    }

    private static final class Holder {
        private static final MessageBus INSTANCE = new MessageBus();
    }

    public void post(Object event) {
        EventBus.getInstance().post(event);
    }
}
