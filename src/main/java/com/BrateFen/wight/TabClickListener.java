/*
 * Tab click handler for UnderlinePageIndicator: it reads the index from the view's tag, switches
 * to that tab, then notifies the optional outside listener.
 */
package com.BrateFen.wight;

import android.view.View;

/**
 * Tab点击监听器
 */
class TabClickListener implements View.OnClickListener {
    final UnderlinePageIndicator indicator;

    TabClickListener(UnderlinePageIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer. A null tag fails on unboxing.
        int index = (Integer) v.getTag();
        indicator.setCurrentTab(index, true);
        if (indicator.tabClickListener != null) {
            indicator.tabClickListener.onTabClick(v, index);
        }
    }
}
