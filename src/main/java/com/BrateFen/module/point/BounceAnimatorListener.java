/*
 * Runs when the float ball's idle animation ends. It resets the icon's horizontal offset and swaps
 * in the half-ball image for the side the ball rests on.
 */
package com.BrateFen.module.point;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.BrateFen.util2.ResourceUtils;

/**
 * 空闲动画结束后换成贴边的半个悬浮球，按下时 resetIconSize 换回完整图标
 */
class BounceAnimatorListener extends AnimatorListenerAdapter {
    final FloatViewHandler handler;

    BounceAnimatorListener(FloatViewHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Reads the FloatView through its handler, so the listener always sees the handler's
        // current view.
        FloatView floatView = handler.floatView;
        // Puts the icon back at translationStart so the half image lines up with the edge.
        floatView.iconImage.setTranslationX(floatView.translationStart);
        // onRightSide picks the right or left half image, which is found by name at runtime.
        floatView.iconImage.setImageResource(ResourceUtils.getDrawableRes(floatView.context,
                floatView.onRightSide ? "l_float_right" : "l_float_left"));
    }
}
