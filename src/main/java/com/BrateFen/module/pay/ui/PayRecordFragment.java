/*
 * Lists the user's payment records with pull-to-refresh and load-more, and copies an order id to
 * the clipboard on request. records is the adapter's backing list; showRecords refills it in place
 * from each presenter reply, and the adapter picks up the change on notifyDataSetChanged. Refresh
 * reloads with the current page size. Load-more grows that size by 5 and reloads the whole list,
 * rather than fetching a next page.
 */
package com.BrateFen.module.pay.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Toast;

import com.BrateFen.api.dao.PayRecordDataDao;
import com.BrateFen.module.HostedFragment;
import com.BrateFen.module.account.query.PayRecordPresenterImpl;
import com.BrateFen.module.pay.contract.PayRecordContract;
import com.BrateFen.module.payment.adapter.PayRecordAdapter;
import com.BrateFen.util2.ResourceUtils;
import com.BrateFen.wight.PullToRefresh.PullToRefreshListener;
import com.BrateFen.wight.PullToRefresh.RefreshListView;

import java.util.ArrayList;

public class PayRecordFragment extends HostedFragment implements PayRecordAdapter.RecordClickListener
        , PayRecordContract.PayRecordView, PullToRefreshListener {

    private RefreshListView listView;
    private PayRecordAdapter adapter;
    private PayRecordContract.PayRecordPresenter presenter;
    private ArrayList<PayRecordDataDao> records;
    /**
     * Number of records requested. It only grows, so a refresh after load-more still asks for the
     * larger count.
     */
    private int pageSize = 10;

    public PayRecordFragment() {
        new PayRecordPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();

        View rootView = inflater.inflate(ResourceUtils.getResourceId(
                context, "l_frg_payrecord", "layout"), container, false);
        listView = (RefreshListView) rootView.findViewById(ResourceUtils
                .getIdRes(context, "payRecordListView"));
        setupListView();
        presenter.loadRecords(getActivity(), pageSize);
        return rootView;
    }

    private void setupListView() {
        records = new ArrayList<>();
        adapter = new PayRecordAdapter(records);
        // A zero-height header row, added before setAdapter, which older Android versions require
        // for ListView headers.
        View headerView = new View(getActivity());
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0);
        headerView.setLayoutParams(params);
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        adapter.setListener(this);
    }

    @Override
    public void setPresenter(PayRecordContract.PayRecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRefresh() {
        presenter.loadRecords(getActivity(), pageSize);
    }

    @Override
    public void onLoadMore() {
        // Example: 10 becomes 15, then 20, and each time the whole list is fetched again with the
        // new size.
        pageSize = pageSize + 5;
        presenter.loadRecords(getActivity(), pageSize);

    }

    @Override
    public void showRecords(ArrayList<PayRecordDataDao> list) {
        // Both indicators are stopped first, so either kind of request ends its animation.
        listView.stopRefresh();
        listView.stopLoadMore();
        // The reply carries one leading header entry. records.size() + 1 == list.size() means the
        // count did not change: for example, 15 shown and 16 returned means nothing new came, so
        // the list is kept. The size check on records lets the first load always fill the list.
        if (records != null && records.size() > 0 && records.size() + 1 == list.size()) {//跳过头部进行判断
            Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
        } else {
            records.clear();
            // Drops that leading entry before copying, so records holds only real rows and its
            // positions match onCopyClick.
            list.remove(0);//移除头部
            records.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(String error) {
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
        listView.stopRefresh();
        listView.stopLoadMore();
    }


    @Override
    public void onResume() {
        super.onResume();
        // start and stop on the presenter follow this screen's resume and destroy.
        presenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.stop();
    }

    @Override
    public void onCopyClick(int position) {
        // position indexes records, the same list the adapter shows.
        String orderId = records.get(position).getOrderId();
        ClipboardManager clipboard = (ClipboardManager) getActivity()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", orderId));
        Toast.makeText(getActivity(), "订单号复制成功", Toast.LENGTH_SHORT).show();
    }
}
