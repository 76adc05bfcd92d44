/*
 * Shows the user's saved bank cards for one order. The user can delete a card, open the add-card
 * form, or pay with a card. The order id comes from the "orderId" argument set by PayFragment.
 * Tapping a card builds a union-pay page URL from the current user's token, the card number and
 * that order id, and opens it in a WebFragment. selectedIndex links a delete request to its reply,
 * so the right row is removed.
 */
package com.BrateFen.module.pay.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.BrateFen.api.ApiHost;
import com.BrateFen.api.dao.UnionCardDao;
import com.BrateFen.api.dao.UnionInfoDao;
import com.BrateFen.module.HostedFragment;
import com.BrateFen.module.account.query.UnionInfoPresenterImpl;
import com.BrateFen.module.pay.contract.UnionInfoContract;
import com.BrateFen.module.payment.adapter.UnionInfoAdapter;
import com.BrateFen.module.user.fragment.account.BaseAccountActivity;
import com.BrateFen.user.UserManager;
import com.BrateFen.util2.ResourceUtils;

import java.util.ArrayList;

public class UnionInfoFragment extends HostedFragment implements View.OnClickListener, UnionInfoAdapter.UnionActionListener,
        UnionInfoContract.UnionInfoView {

    private ListView cardList;
    private UnionInfoAdapter cardAdapter;
    private UnionInfoContract.UnionInfoPresenter presenter;
    private String orderId;
    private ArrayList<UnionCardDao> cards;
    private RelativeLayout addCardLayout;
    /**
     * Position of the card whose delete is in flight; -1 means none, and both delete callbacks
     * reset it.
     */
    private int selectedIndex = -1;

    public UnionInfoFragment() {
        new UnionInfoPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(ResourceUtils.getResourceId(
                getActivity(), "l_frg_unioninfo", "layout"), container, false);
        cardList = (ListView) rootView.findViewById(ResourceUtils.getResourceId(getActivity(), "unionInfoLV", "id"));
        addCardLayout = (RelativeLayout) rootView.findViewById(ResourceUtils.getResourceId(getActivity(), "addCardRlLayout", "id"));
        addCardLayout.setOnClickListener(this);

        cards = new ArrayList<>();
        cardAdapter = new UnionInfoAdapter(cards);
        cardList.setAdapter(cardAdapter);
        cardAdapter.setListener(this);

        loadCards();
        ((BaseAccountActivity) getActivity()).setTitleText("银行卡");
        ((BaseAccountActivity) getActivity()).setBackButtonVisible(false);

        return rootView;
    }

    private void loadCards() {
        Bundle bundle = this.getArguments();
        // Arguments must have been set. orderId is read here, before loading, so onItemClick can
        // use it later.
        orderId = bundle.getString("orderId");
        presenter.loadCards(getActivity());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceUtils.getResourceId(getActivity(), "addCardRlLayout", "id")) {
            replaceFragmentToAccountActivity(new UnionCardFragment(), true);
        }
    }


    @Override
    public void setPresenter(UnionInfoContract.UnionInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showCards(UnionInfoDao unionInfoDao) {
        // A null or empty reply leaves the current list and its visibility as they were.
        if (unionInfoDao.getCards() != null && unionInfoDao.getCards().size() > 0) {
            cardList.setVisibility(View.VISIBLE);
            cards.clear();
            cards.addAll(unionInfoDao.getCards());
            cardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showDeleteSuccess(String message) {
        // A success with no pending index is ignored, toast included; otherwise the row at the
        // position saved in onDelete is removed.
        if (selectedIndex != -1) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            cards.remove(selectedIndex);
            cardAdapter.notifyDataSetChanged();
            selectedIndex = -1;
        }
    }

    @Override
    public void showError(String error) {
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
        // A general error closes the whole host activity, not just this screen.
        getActivity().finish();
    }

    @Override
    public void showDeleteError(String error) {
        if (selectedIndex != -1) {
            selectedIndex = -1;
        }
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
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
    public void onDelete(int position) {
        // The index is stored before the request, so the delete callbacks know which row it was.
        selectedIndex = position;
        String cardNumber = cards.get(position).getCardNumber();
        presenter.deleteCard(getActivity(),cardNumber);
    }

    @Override
    public void onItemClick(int position) {
        String userCode = UserManager.getInstance().getCurrentUser().getToken();
        String cardNumber = cards.get(position).getCardNumber();
        Bundle bundle = new Bundle();
        // Example: token T, card C and order O give prefix + host + API path +
        // "Pay/UnionPayNative/userCode/T/card/C/orderId/O".
        bundle.putString("url", ApiHost.HTTP_PREFIX + ApiHost.getInstance().getHost() + ApiHost.API_PATH
                + "Pay/UnionPayNative/userCode/"+userCode+"/card/" +
                cardNumber + "/orderId/" + orderId);

        // goBack runs before the WebFragment is pushed.
        goBack();
        WebFragment fragment = new WebFragment();
        fragment.setArguments(bundle);
        replaceFragmentToAccountActivity(fragment, true);
    }
}
