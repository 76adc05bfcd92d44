/*
 * Lets FloatView.slideOutward run on the subscribing thread and emit through the given subscriber.
 */
package com.BrateFen.module.point;

import rx.Observable;
import rx.Subscriber;

/**
 * 在工作线程上执行 FloatView.slideOutward，每一步发出一次 onNext
 */
class SlideOutwardEmitter implements Observable.OnSubscribe<Object> {
    final FloatView floatView;

    SlideOutwardEmitter(FloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void call(Subscriber<? super Object> subscriber) {
        // slideOutward controls how many items are emitted and when the sequence ends.
        floatView.slideOutward(subscriber);
    }
}
