/*
 * Red rounded label with white text, added to its target's parent and placed in a corner by
 * FrameLayout gravity. It starts hidden because the constructor calls refresh before any text is
 * set; setting text later changes visibility only when refresh runs again.
 */
package com.BrateFen.wight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 目标 View 角上的小红点数字，目标的父布局须为 FrameLayout；没有文字时隐藏
 */
public class BadgeView extends TextView {

    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;

    public BadgeView(Context context, View target) {
        super(context);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        // 3dp in pixels for this screen's density; the corner radius below is three times this,
        // 9dp.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(padding * 3);
        setBackground(background);
        ((ViewGroup) target.getParent()).addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        refresh();
    }

    /**
     * Casts the params set in the constructor back to FrameLayout.LayoutParams; the gravity set
     * here is honoured only when the parent is a FrameLayout.
     */
    public void setBadgePosition(int position) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        switch (position) {
            case POSITION_TOP_LEFT:
                params.gravity = Gravity.LEFT | Gravity.TOP;
                break;
            case POSITION_TOP_RIGHT:
                params.gravity = Gravity.RIGHT | Gravity.TOP;
                break;
            case POSITION_BOTTOM_LEFT:
                params.gravity = Gravity.LEFT | Gravity.BOTTOM;
                break;
            // Any other value, POSITION_BOTTOM_RIGHT included, puts the badge bottom right.
            default:
                params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                break;
        }
        setLayoutParams(params);
    }

    /**
     * 按当前文字显示或隐藏
     */
    public void refresh() {
        setVisibility(TextUtils.isEmpty(getText()) ? GONE : VISIBLE);
    }
}
