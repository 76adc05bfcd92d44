/*
 * Subscriber that shows the float window when its observable completes; errors and emitted items
 * are ignored.
 */
package com.BrateFen.sdk;

import com.BrateFen.module.point.FloatWindowManager;

import rx.Subscriber;

final class CompletionSubscriber extends Subscriber<Object> {
    @Override
    public void onCompleted() {
        FloatWindowManager.getInstance().show();
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Object o) {
    }
}
