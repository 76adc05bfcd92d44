/*
 * Collects bank card details in a form, checks that each field is filled, and passes them to the
 * presenter as a UnionCardDao. The radio group keeps cardType in step with the checked button. The
 * view answers through showSuccess, which leaves the screen, or showCardError, which only shows
 * the message.
 */
package com.BrateFen.module.pay.ui;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.BrateFen.api.dao.UnionCardDao;
import com.BrateFen.module.HostedFragment;
import com.BrateFen.module.account.query.UnionCardPresenterImpl;
import com.BrateFen.module.pay.contract.CardContract;
import com.BrateFen.module.user.fragment.account.BaseAccountActivity;
import com.BrateFen.util2.ResourceUtils;

public class UnionCardFragment extends HostedFragment implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, CardContract.CardView {
    private RadioGroup typeGroup;
    private RadioButton cardRadio;
    private EditText unionCardEdit;
    private EditText userNameEdit;
    private EditText idCardEdit;
    private EditText timeEdit;
    private EditText phoneEdit;
    private Button addButton;

    private CardContract.CardPresenter presenter;

    /**
     * 1 储蓄卡, 2 信用卡.
     */
    private int cardType;

    /**
     * The created presenter is not stored; presenter is set only through setPresenter, which has
     * to happen before onResume calls start.
     */
    public UnionCardFragment() {
        new UnionCardPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(ResourceUtils.getResourceId(
                getActivity(), "l_frg_unioncard", "layout"), container, false);
        typeGroup = (RadioGroup) rootView.findViewById(ResourceUtils.getResourceId(getActivity(), "typeRG", "id"));
        cardRadio = (RadioButton) rootView.findViewById(ResourceUtils.getResourceId(getActivity(), "cardRB", "id"));
        unionCardEdit = (EditText) rootView.findViewById(ResourceUtils.getResourceId(getActivity(), "unioncardET", "id"));
        userNameEdit = (EditText) rootView.findViewById(ResourceUtils.getResourceId(getActivity(), "userNameET", "id"));
        idCardEdit = (EditText) rootView.findViewById(ResourceUtils.getResourceId(getActivity(), "idcardET", "id"));
        timeEdit = (EditText) rootView.findViewById(ResourceUtils.getResourceId(getActivity(), "timeET", "id"));
        phoneEdit = (EditText) rootView.findViewById(ResourceUtils.getResourceId(getActivity(), "phoneET", "id"));
        addButton = (Button) rootView.findViewById(ResourceUtils.getResourceId(getActivity(), "AddBtn", "id"));

        addButton.setOnClickListener(this);
        typeGroup.setOnCheckedChangeListener(this);

        // The listener is attached first, so check() already runs onCheckedChanged; cardType is
        // also set to 1 directly, so the default holds either way.
        typeGroup.check(cardRadio.getId());
        cardType = 1;
        ((BaseAccountActivity) getActivity()).setTitleText("验证银行卡信息");
        ((BaseAccountActivity) getActivity()).setBackButtonVisible(true);

        return rootView;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceUtils.getResourceId(getActivity(), "AddBtn", "id")) {
            submitCard();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkId) {
        // Any checked button other than cardRB counts as type 2.
        cardType = (checkId == cardRadio.getId()) ? 1 : 2;
    }

    private void submitCard() {
        // All five values are trimmed, so surrounding spaces are dropped both for the checks and
        // for the request.
        String cardNumber = unionCardEdit.getText().toString().trim();
        String userName = userNameEdit.getText().toString().trim();
        String idCard = idCardEdit.getText().toString().trim();
        String expDate = timeEdit.getText().toString().trim();
        String mobile = phoneEdit.getText().toString().trim();

        // The checks run in form order, and && stops at the first field reported empty, so later
        // fields are not checked and no card is sent.
        if (!stringIsEmpty(cardNumber, "银行卡不能为空")
                && !stringIsEmpty(userName, "持卡人姓名不能为空")
                && !stringIsEmpty(idCard, "身份证不能为空")
                && !stringIsEmpty(expDate, "有效期不能为空")
                && !stringIsEmpty(mobile, "手机号码不能为空")) {

            UnionCardDao unionCardDao = new UnionCardDao();
            unionCardDao.setCardNumber(cardNumber);
            unionCardDao.setName(userName);
            unionCardDao.setIdCard(idCard);
            unionCardDao.setExpDate(expDate);
            unionCardDao.setMobile(mobile);
            // cardType is the value the radio group last set: 1 for cardRB, otherwise 2.
            unionCardDao.setCardType(cardType);
            presenter.addCard(getActivity(), unionCardDao);

        }
    }

    @Override
    public void setPresenter(CardContract.CardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showSuccess(String message) {

        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        // Pops the back stack to leave the form once the card is added.
        getFragmentManager().popBackStack();
    }

    @Override
    public void showCardError(String error) {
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
}
