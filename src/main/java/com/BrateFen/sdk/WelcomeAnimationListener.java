/*
 * Removes the welcome overlay from the decor view when its animation ends, so the overlay stays up
 * exactly as long as the animation runs.
 */
package com.BrateFen.sdk;

import android.view.ViewGroup;
import android.view.animation.Animation;

final class WelcomeAnimationListener implements Animation.AnimationListener {
    final ViewGroup welcomeView;
    final ViewGroup decorView;

    WelcomeAnimationListener(ViewGroup welcomeView, ViewGroup decorView) {
        this.welcomeView = welcomeView;
        this.decorView = decorView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.welcomeView.clearAnimation();
        this.decorView.removeView(this.welcomeView);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
