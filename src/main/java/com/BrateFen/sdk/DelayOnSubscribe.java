/*
 * Emits no items: it sleeps 350 ms on the subscribing thread and then completes, so onCompleted
 * runs after that pause.
 */
package com.BrateFen.sdk;

import rx.Observable;
import rx.Subscriber;

final class DelayOnSubscribe implements Observable.OnSubscribe {
    @Override
    public void call(Object o) {
        this.delayAndComplete((Subscriber)o);
    }

    public void delayAndComplete(Subscriber<? super Object> subscriber) {
        try {
            Thread.sleep(350L);
        } catch (InterruptedException e) {
        }
        subscriber.onCompleted();
    }
}
