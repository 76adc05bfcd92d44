/*
 * Wraps UnderlinePageIndicator.updateIndicator in a Runnable so the update can be posted and run
 * later.
 */
package com.BrateFen.wight;

/**
 * Indicator更新任务
 */
class IndicatorRunnable implements Runnable {
    final UnderlinePageIndicator indicator;

    IndicatorRunnable(UnderlinePageIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void run() {
        indicator.updateIndicator();
    }
}
