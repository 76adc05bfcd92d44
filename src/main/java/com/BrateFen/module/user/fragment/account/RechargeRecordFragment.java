/*
 * Shows the user's recharge records in a pull-to-refresh list and lets an order number be copied.
 * The fragment owns the records list that backs the adapter, and each load that is not flagged as
 * exhausted replaces the list's contents. Paging asks for a growing count instead of a next page:
 * pageSize starts at 10, each load-more adds 5, and loadingMore tells showRecords whether the
 * answer came from a load-more. Errors show the empty-state text and stop both list animations.
 */
package com.BrateFen.module.user.fragment.account;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.Toast;

import com.BrateFen.api.dao.PayRecordDataDao;
import com.BrateFen.module.HostedFragment;
import com.BrateFen.module.account.query.PayRecordPresenterImpl;
import com.BrateFen.module.payment.adapter.PayRecordAdapter;
import com.BrateFen.module.pay.contract.PayRecordContract;
import com.BrateFen.util2.ResourceUtils;
import com.BrateFen.wight.PullToRefresh.PullToRefreshListener;
import com.BrateFen.wight.PullToRefresh.RefreshListView;

import java.util.ArrayList;

public class RechargeRecordFragment extends HostedFragment
		implements PayRecordAdapter.RecordClickListener, PayRecordContract.PayRecordView, PullToRefreshListener {

	private RefreshListView listView;
	private TextView emptyView;

	private ArrayList<PayRecordDataDao> records;
	private PayRecordAdapter adapter;
	private PayRecordContract.PayRecordPresenter presenter;

	/**
	 * Number of records requested. It is never reset, so a refresh after a load-more still asks
	 * for the enlarged count.
	 */
	private int pageSize = 10;
	private boolean loadingMore;
	
	public RechargeRecordFragment() {
		new PayRecordPresenterImpl(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(ResourceUtils.getResourceId(getActivity(), "l_frg_payrecord", "layout"), container, false);
		listView = (RefreshListView) view.findViewById(ResourceUtils.getIdRes(getActivity(), "payRecordListView"));
		emptyView = (TextView) view.findViewById(ResourceUtils.getIdRes(getActivity(), "payRecord_noRecord"));
		//初始化数据
		initList();
		presenter.loadRecords(getActivity(),pageSize);
		
		((BaseAccountActivity) getActivity()).setTitleText("充值记录");
		((BaseAccountActivity) getActivity()).setBackButtonVisible(true);
		return view;
	}

	/**
	 * 初始化
	 */
	private void initList() {
		records = new ArrayList<PayRecordDataDao>();
		adapter = new PayRecordAdapter(records);

		View menu = new View(getActivity());
		menu.setLayoutParams(new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0));
		// A zero-height header is added before setAdapter, the order that older ListView versions
		// require for header views.
		listView.addHeaderView(menu);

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
		loadingMore = false;
		presenter.loadRecords(getActivity(), pageSize);
	}

	@Override
	public void onLoadMore() {
		pageSize +=5;
		loadingMore = true;
		presenter.loadRecords(getActivity(),pageSize);
	}

	@Override
	public void showRecords(ArrayList<PayRecordDataDao> models) {
		emptyView.setVisibility(View.GONE);
		listView.stopRefresh();
		listView.stopLoadMore();

		//永远会多一条记录，所以需要对比两个的记录数量
		if(loadingMore && records!=null && records.size()>0 && records.size()+1==models.size()){
			Toast.makeText(getActivity(),"没有更多数据了",Toast.LENGTH_SHORT).show();
		}else{
			records.clear();
			// Drops the first element of the result. models must hold at least one item here,
			// because remove(0) throws on an empty list.
			models.remove(0);
			records.addAll(models);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void showError(String error) {
		emptyView.setVisibility(View.VISIBLE);
		emptyView.setText("暂无充值记录");
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	public void onResume() {
		super.onResume();
		presenter.start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		presenter.stop();
	}

	@Override
	public void onCopyClick(int position) {
		String orderId = records.get(position).getOrderId();
		ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
		clipboardManager.setPrimaryClip(ClipData.newPlainText("text", orderId));
		Toast.makeText(getActivity(), "订单号复制成功", Toast.LENGTH_SHORT).show();
	}
}
