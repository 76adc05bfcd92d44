/*
 * ListView with a pull-down header and a load-more footer. The header sits in a container whose
 * height, set from finger movement in onTouchEvent, is how much of it shows; releasing with more
 * than the header's measured height showing starts a refresh. Dragging up past that height at the
 * last item, or clicking the footer, starts load-more. Each start sets a flag that blocks another
 * until the caller calls stopRefresh or stopLoadMore.
 */
package com.BrateFen.wight.PullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.BrateFen.util2.ResourceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 列表：顶部下拉超过头部高度松手刷新，底部上拉或点击"加载更多"加载更多
 */
public class RefreshListView extends ListView implements View.OnClickListener {

    /**
     * Finger travel is divided by this, so a 180px drag opens the header by 100px.
     */
    private static final float PULL_RATIO = 1.8f;

    private final LinearLayout headerContainer;
    private final View headerView;
    private final TextView headerState;
    private final TextView headerTime;
    private final View headerArrow;
    private final View headerProgress;
    private final TextView footerText;
    private int headerHeight;
    /**
     * -1 means no baseline yet; every event other than DOWN and MOVE resets it.
     */
    private float lastY = -1;
    /**
     * Upward distance dragged while the last item shows, summed over one gesture.
     */
    private float pullUp;
    private boolean refreshing;
    private boolean loadingMore;
    private PullToRefreshListener listener;

    public RefreshListView(Context context) {
        this(context, null);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerView = LayoutInflater.from(context).inflate(ResourceUtils.getLayoutRes(context, "l_listview_header"), null);
        headerState = (TextView) headerView.findViewById(ResourceUtils.getIdRes(context, "tv_listview_header_state"));
        headerTime = (TextView) headerView.findViewById(ResourceUtils.getIdRes(context, "tv_listview_header_last_update_time"));
        headerArrow = headerView.findViewById(ResourceUtils.getIdRes(context, "iv_listview_header_arrow"));
        headerProgress = headerView.findViewById(ResourceUtils.getIdRes(context, "pb_listview_header"));
        // Measured once without limits to get the header's natural height, used both as the
        // refresh threshold and as the height held while refreshing.
        headerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headerHeight = headerView.getMeasuredHeight();
        // 头部放在高度可变的容器里，容器高度就是下拉露出的高度
        headerContainer = new LinearLayout(context);
        headerContainer.addView(headerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, headerHeight));
        headerContainer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(headerContainer);
        View footerView = LayoutInflater.from(context).inflate(ResourceUtils.getLayoutRes(context, "l_listview_footer"), null);
        footerText = (TextView) footerView.findViewById(ResourceUtils.getIdRes(context, "tv_listview_footer_text"));
        footerView.setOnClickListener(this);
        addFooterView(footerView);
    }

    public void setOnRefreshListener(PullToRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Only a running refresh stamps the update time; the header is reset and collapsed in every
     * case.
     */
    public void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            headerTime.setText(new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date()));
        }
        headerArrow.setVisibility(View.VISIBLE);
        headerProgress.setVisibility(View.GONE);
        headerState.setText("下拉刷新");
        setVisibleHeight(0);
    }

    public void stopLoadMore() {
        loadingMore = false;
        footerText.setText("加载更多");
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                pullUp = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Without a DOWN baseline, this move measures from its own position and adds
                // nothing.
                if (lastY == -1) {
                    lastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The header follows the finger only at the top of the list, when it is already
                // open or the finger moves down, and never during a refresh; returning true keeps
                // the list from scrolling on that move.
                if (getFirstVisiblePosition() == 0 && (getVisibleHeight() > 0 || deltaY > 0) && !refreshing) {
                    // E.g. height 50 and delta 36 give 50 + 20 = 70; moving up shrinks it, floored
                    // at 0 by setVisibleHeight.
                    setVisibleHeight((int) (getVisibleHeight() + deltaY / PULL_RATIO));
                    headerState.setText(getVisibleHeight() > headerHeight ? "松开刷新数据" : "下拉刷新");
                    return true;
                } else if (getLastVisiblePosition() == getCount() - 1 && deltaY < 0) {
                    pullUp -= deltaY;
                }
                break;
            // Every action other than DOWN and MOVE, UP and CANCEL included, ends the gesture
            // here.
            default:
                lastY = -1;
                if (getVisibleHeight() > headerHeight && !refreshing) {
                    refreshing = true;
                    headerArrow.setVisibility(View.GONE);
                    headerProgress.setVisibility(View.VISIBLE);
                    headerState.setText("正在刷新...");
                    setVisibleHeight(headerHeight);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else if (!refreshing) {
                    // Released short of the threshold: collapse, unless a refresh is holding the
                    // header open.
                    setVisibleHeight(0);
                }
                // Load-more needs an upward drag at the last item longer than the header's height.
                if (pullUp > headerHeight) {
                    loadMore();
                }
                pullUp = 0;
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        loadMore();
    }

    private void loadMore() {
        // Blocks a second call before stopLoadMore; with no listener nothing changes and the flag
        // stays false.
        if (!loadingMore && listener != null) {
            loadingMore = true;
            footerText.setText("正在加载...");
            listener.onLoadMore();
        }
    }

    private int getVisibleHeight() {
        return headerContainer.getLayoutParams().height;
    }

    private void setVisibleHeight(int height) {
        AbsListView.LayoutParams params = (AbsListView.LayoutParams) headerContainer.getLayoutParams();
        params.height = Math.max(height, 0);
        headerContainer.setLayoutParams(params);
    }
}
