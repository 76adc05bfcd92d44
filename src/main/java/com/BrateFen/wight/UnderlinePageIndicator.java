/*
 * Row of tabs that marks the tab at currentTab as selected and draws a 4-pixel bar under it with a
 * default Paint.
 */
package com.BrateFen.wight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 横向标签栏，选中的标签下画一条下划线
 */
public class UnderlinePageIndicator extends LinearLayout {

    OnTabClickListener tabClickListener;
    private final Paint paint = new Paint();
    private int currentTab = 0;

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinearLayout skips onDraw unless this is cleared, and the bar is drawn there.
        setWillNotDraw(false);
    }

    public void setCurrentTab(int index, boolean notify) {
        currentTab = index;
        // Each call retags every child with its index and gives it a new click listener, so tabs
        // added later get them only on the next call.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTag(i);
            getChildAt(i).setOnClickListener(new TabClickListener(this));
            getChildAt(i).setSelected(i == index);
        }
        post(new IndicatorRunnable(this));
    }

    void updateIndicator() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = getChildAt(currentTab);
        // An index with no matching child draws no bar.
        if (tab != null) {
            canvas.drawRect(tab.getLeft(), getHeight() - 4, tab.getRight(), getHeight(), paint);
        }
    }

    public interface OnTabClickListener {
        void onTabClick(View tab, int index);
    }
}
