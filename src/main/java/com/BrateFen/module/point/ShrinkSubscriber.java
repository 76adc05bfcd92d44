/*
 * Receives the shrink signal from ShrinkEmitter and hides the float ball, unless it has been shown
 * again in the meantime.
 */
package com.BrateFen.module.point;

import android.view.View;

import rx.Subscriber;

/**
 * 缩小动画结束后隐藏悬浮球，expandAndShow 再让它显示
 */
class ShrinkSubscriber extends Subscriber<Object> {
    final FloatView floatView;

    ShrinkSubscriber(FloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onNext(Object o) {
        // 动画期间又被展开时不再隐藏
        if (floatView.hidden) {
            // GONE removes the ball from layout; only expandAndShow makes it visible again.
            floatView.setVisibility(View.GONE);
        }
    }

    /**
     * Completion and errors need no action, since hiding already happened in onNext.
     */
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }
}
