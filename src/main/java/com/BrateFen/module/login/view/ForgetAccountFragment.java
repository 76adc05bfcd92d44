/*
 * Shows recovered accounts as a list inside a BaseAccountActivity. The presenter is created in the
 * constructor and comes back through setPresenter. onCreateView binds the ListView and then asks
 * the presenter to load accounts; the result arrives in showAccounts, which wraps it in a new
 * AccountListAdapter. onResume sets the host title and back button and starts the presenter, and
 * onDestroy stops it.
 */
package com.BrateFen.module.login.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.BrateFen.api.dao.AccountDao;
import com.BrateFen.module.HostedFragment;
import com.BrateFen.module.login.adapter.AccountListAdapter;
import com.BrateFen.module.login.contract.ForgetAccountContract;
import com.BrateFen.module.login.presenter.ForgetAccountPresenter;
import com.BrateFen.module.user.fragment.account.BaseAccountActivity;
import com.BrateFen.util2.ResourceUtils;

import java.util.List;

/**
 * 找回账号 Fragment
 *
 * 通过 Presenter 加载账号列表并展示在 ListView 中。
 *
 * 所属层：View 层（MVP）
 */
public class ForgetAccountFragment extends HostedFragment implements ForgetAccountContract.View {

    // ---- View 层持有的组件引用 ----
    private ListView accountList;                       // 账号列表控件
    /**
     * Assigned only in setPresenter, so onCreateView, onResume and onDestroy all rely on that
     * callback having run first.
     */
    private ForgetAccountContract.Presenter presenter; // 持有 P 层引用，用于触发数据加载
    private AccountListAdapter accountAdapter;          // 账号列表适配器

    public ForgetAccountFragment() {
        // 建立 View 与 Presenter 的双向绑定
        new ForgetAccountPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so no container LayoutParams are applied to the root view.
        View rootView = inflater.inflate(ResourceUtils.getLayoutRes(getActivity(), "l_frg_forget_account"), null);
        // The list must be bound before loadAccounts runs, because showAccounts writes to
        // accountList and would hit null if the result came back immediately.
        accountList = ((ListView) rootView.findViewById(ResourceUtils.getIdRes(getActivity(), "l_frg_forget_account_listView")));
        // 通知 Presenter 加载账号列表（结果通过 showAccounts() 回调到这里）
        presenter.loadAccounts(getActivity());
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 设置顶部导航栏文字和返回键
        ((BaseAccountActivity) getActivity()).setTitleText("找回账号");
        ((BaseAccountActivity) getActivity()).setBackButtonVisible(true);
        // 通知 Presenter：View 进入前台
        presenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 通知 Presenter：View 销毁
        presenter.stop();
    }

    /**
     * P 层回调入口：接收绑定的 Presenter
     */
    @Override
    public void setPresenter(ForgetAccountContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * P 层回调：数据加载成功，填充 ListView
     * @param accounts 账号列表
     */
    @Override
    public void showAccounts(List<AccountDao> accounts) {
        // Each call replaces the adapter, so a repeated load shows only the newest list.
        accountAdapter = new AccountListAdapter(accounts);
        accountList.setAdapter(accountAdapter);
    }

    /** P 层回调：显示提示信息 */
    @Override
    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
