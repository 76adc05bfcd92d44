/*
 * After the expand animation ends, it starts the float ball's inward slide.
 */
package com.BrateFen.module.point;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 悬浮球展开后从屏幕边缘滑回 edgePadding 处
 */
class ExpandAnimatorListener extends AnimatorListenerAdapter {
    final FloatView floatView;

    ExpandAnimatorListener(FloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Starts only once the expand animation has ended, so the slide and the animation never
        // overlap.
        floatView.startSlideInward();
    }
}
