/*
 * Shows an order's amount, subject and open payment methods, lets the user pick one, and starts
 * payment for the chosen method. The order arrives as JSON in the host activity's intent extra
 * "pay_info", and loadPayInfo parses it during onCreateView. Item clicks update selectedPayType,
 * and the pay button dispatches on it. Ids 1, 2 and 4 go to the presenter, while id 3 opens the
 * saved-card list in UnionInfoFragment. The callbacks openAlipayUrl, openH5Url and openUnionPayUrl
 * each push a WebFragment that loads the given code URL.
 */
package com.BrateFen.module.pay.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.BrateFen.api.dao.PayOrderDao;
import com.BrateFen.api.dao.PayTypeDao;
import com.BrateFen.api.dao.PayViewUnionPayDao;
import com.BrateFen.api.dao.PayViewAlipayDao;
import com.BrateFen.api.dao.PayViewWechatDao;
import com.BrateFen.module.HostedFragment;
import com.BrateFen.module.account.query.PayPresenterImpl;
import com.BrateFen.module.pay.contract.PayContract;
import com.BrateFen.module.payment.adapter.PayTypeAdapter;
import com.BrateFen.module.user.fragment.account.BaseAccountActivity;
import com.BrateFen.util2.ResourceUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 功能描述：支付配置界面<br>
 */
public class PayFragment extends HostedFragment implements View.OnClickListener
        , AdapterView.OnItemClickListener, PayContract.PayView {

    private TextView amountText;
    private TextView productText;
    private Button payButton;
    private ListView typeList;
    private PayTypeAdapter typeAdapter;

    private ArrayList<PayTypeDao> payTypes;
    private PayOrderDao payInfo;
    /**
     * Id of the chosen PayTypeDao; onClick maps 1 to startAlipay, 2 to startWechat, 3 to
     * openUnionPay, 4 to startUnionPay, and any other value to a prompt.
     */
    int selectedPayType;

    private PayContract.PayPresenter presenter;

    /**
     * The created presenter instance is not kept here; the presenter field is assigned only
     * through setPresenter, and onResume, onClick and onDestroy use it.
     */
    public PayFragment() {
        new PayPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(ResourceUtils.getResourceId(
                getActivity(), "l_frg_payview", "layout"), container, false);
        amountText = (TextView) rootView.findViewById(ResourceUtils.getIdRes(getActivity(), "amountTV"));
        productText = (TextView) rootView.findViewById(ResourceUtils.getIdRes(getActivity(), "productNameTV"));
        payButton = (Button) rootView.findViewById(ResourceUtils.getIdRes(getActivity(), "PayBtn"));
        typeList = (ListView) rootView.findViewById(ResourceUtils.getIdRes(getActivity(), "typeLV"));
        payButton.setOnClickListener(this);

        loadPayInfo();
        return rootView;
    }

    /**
     * Parses the order from the intent, fills the header texts and builds the method list. It
     * keeps only types whose close flag is not 0 and preselects the first of them. It needs
     * amountText, productText and typeList, so it runs after they are found in onCreateView, and
     * it needs at least one kept type for get(0).
     */
    public void loadPayInfo() {
        String payInfoJson = getActivity().getIntent().getStringExtra("pay_info");
        Gson gson = new Gson();
        payInfo = gson.fromJson(payInfoJson, PayOrderDao.class);
        amountText.setText("¥" + payInfo.getAmount());
        productText.setText(payInfo.getSubject());
        //遍历格式化出需要的PayTypeDao
        PayTypeDao[] payTypes = payInfo.getPayType();
        this.payTypes = new ArrayList<>();
        // Example: close flags 0, 1, 1 keep the second and third types, and the second one is
        // preselected.
        for(PayTypeDao payTypeDao : payTypes){
            if(payTypeDao.getClose() == 0){
                continue;
            }
            this.payTypes.add(payTypeDao);
        }
        this.payTypes.get(0).setSelected(true);
        // selectedPayType mirrors the preselected row, so the pay button works without a tap on
        // the list.
        selectedPayType = this.payTypes.get(0).getId();
        typeAdapter = new PayTypeAdapter(this.payTypes);
        typeList.setAdapter(typeAdapter);
        typeList.setOnItemClickListener(this);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceUtils.getResourceId(getActivity(), "PayBtn", "id")) {
            // selectedPayType holds a type id, not a list position.
            switch (selectedPayType) {
                case 1:
                    presenter.startAlipay(getActivity(), payInfo.getOrderId());
                    break;
                case 2:
                    presenter.startWechat(getActivity(), payInfo.getOrderId());
                    break;
                case 3:
                    // Id 3 stays inside the app: it opens the saved-card list with the order id
                    // instead of asking the presenter for a URL.
                    openUnionPay(payInfo.getOrderId());
                    break;
                case 4:
                    presenter.startUnionPay(getActivity(), payInfo.getOrderId());
                    break;
                default:
                    Toast.makeText(getActivity(), "请选择支付方式", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes payTypes directly because this ListView has no header rows. Every
        // type's flag is cleared before the tapped one is set, so exactly one row shows as
        // selected.
        selectedPayType = payTypes.get(i).getId();
        for(int j =0 ; j < payTypes.size(); j++){
            payTypes.get(j).setSelected(false);
        }
        payTypes.get(i).setSelected(true);
        typeAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(PayContract.PayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void openAlipayUrl(PayViewAlipayDao payViewAlipayDao) {
        Bundle bundle = new Bundle();
        bundle.putString("url", payViewAlipayDao.getCodeUrl());
        WebFragment fragment = new WebFragment();
        fragment.setArguments(bundle);
        replaceFragmentToAccountActivity(fragment, true);
    }

    @Override
    public void openH5Url(PayViewWechatDao payViewWechatDao) {
        Bundle bundle = new Bundle();
        bundle.putString("url", payViewWechatDao.getCodeUrl());
        WebFragment fragment = new WebFragment();
        fragment.setArguments(bundle);
        replaceFragmentToAccountActivity(fragment, true);
    }

    private void openUnionPay(String orderId) {
        UnionInfoFragment fragment = new UnionInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        fragment.setArguments(bundle);
        replaceFragmentToAccountActivity(fragment, true);
    }

    @Override
    public void openUnionPayUrl(PayViewUnionPayDao payViewUnionPayDao) {
        Bundle bundle = new Bundle();
        bundle.putString("url", payViewUnionPayDao.getCodeUrl());
        WebFragment fragment = new WebFragment();
        fragment.setArguments(bundle);
        replaceFragmentToAccountActivity(fragment, true);
    }

    @Override
    public void showPayError(String error) {
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((BaseAccountActivity) getActivity()).setTitleText("充值");
        ((BaseAccountActivity) getActivity()).setBackButtonVisible(false);
        // start runs on every resume, while stop runs once in onDestroy.
        presenter.start();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.stop();
    }
}
