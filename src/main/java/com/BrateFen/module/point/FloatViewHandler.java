/*
 * Runs FloatView's idle animation on the looper of the thread that built the view, reading and
 * writing its package fields directly. A rotate message, posted 3 seconds after scheduleRotate,
 * spins the icon image once while sliding it iconSize pixels toward the side it sits on, over 250
 * ms. A reset message only clears firstTime.
 */
package com.BrateFen.module.point;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Message;

class FloatViewHandler extends Handler {
    final FloatView floatView;

    FloatViewHandler(FloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == floatView.rotateMessage) {
            if (floatView.animationReady) {
                // Consumed here, so one message gives at most one bounce. A touch or dialog that
                // cleared it earlier cancels the bounce.
                floatView.animationReady = false;
                floatView.bounceSet = new AnimatorSet();
                floatView.rotateAnimator = ObjectAnimator.ofFloat(floatView.iconImage, "rotation", 0f, 360f);
                floatView.translationStart = floatView.getTranslationX();
                if (floatView.onRightSide) {
                    // Positive on the right and negative on the left, so the image moves toward
                    // the nearer screen edge.
                    floatView.slideAnimator = ObjectAnimator.ofFloat(floatView.iconImage, "translationX", floatView.translationStart, floatView.iconSize);
                } else {
                    floatView.slideAnimator = ObjectAnimator.ofFloat(floatView.iconImage, "translationX", floatView.translationStart, -floatView.iconSize);
                }
                floatView.bounceSet.playTogether(floatView.rotateAnimator, floatView.slideAnimator);
                // The listener receives this handler.
                floatView.bounceSet.addListener(new BounceAnimatorListener(this));
                floatView.bounceSet.setDuration(250).start();
            }
        } else if (msg.what == floatView.resetMessage) {
            floatView.firstTime = false;
        }
        super.handleMessage(msg);
    }
}
