/*
 * OnSubscribe that passes its subscriber straight to FloatView.slideToEdge, so each subscription
 * runs that method once and every emission comes from it.
 */
package com.BrateFen.module.point;

import rx.Observable;
import rx.Subscriber;

/**
 * 在工作线程上执行 FloatView.slideToEdge，每一步发出一次 onNext
 */
class SlideToEdgeEmitter implements Observable.OnSubscribe<Object> {
    final FloatView floatView;

    SlideToEdgeEmitter(FloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void call(Subscriber<? super Object> subscriber) {
        floatView.slideToEdge(subscriber);
    }
}
