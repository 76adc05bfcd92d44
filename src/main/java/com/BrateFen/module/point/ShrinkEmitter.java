/*
 * Waits for the float ball's shrink animation to finish on whatever thread subscribes, then emits
 * one item and completes.
 */
package com.BrateFen.module.point;

import rx.Observable;
import rx.Subscriber;

/**
 * 等缩小动画播完再通知主线程
 */
class ShrinkEmitter implements Observable.OnSubscribe<Object> {
    final FloatView floatView;

    ShrinkEmitter(FloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void call(Subscriber<? super Object> subscriber) {
        try {
            // The wait lasts animDuration milliseconds. An interrupt cuts it short and is ignored,
            // so the item is still emitted.
            Thread.sleep(floatView.animDuration);
        } catch (InterruptedException e) {

        }
        subscriber.onNext(1);
        subscriber.onCompleted();
    }
}
