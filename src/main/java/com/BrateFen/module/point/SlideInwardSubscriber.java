/*
 * On the main thread, applies each step of slideInward to the float window.
 */
package com.BrateFen.module.point;

import rx.Subscriber;

/**
 * 主线程上把 slideInward 改过的位置应用到悬浮窗
 */
class SlideInwardSubscriber extends Subscriber<Object> {
    final FloatView floatView;

    SlideInwardSubscriber(FloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onNext(Object o) {
        // layoutParams is changed by the slide on another thread; updateViewLayout must run on the
        // UI thread to apply it.
        floatView.windowManager.updateViewLayout(floatView, floatView.layoutParams);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }
}
