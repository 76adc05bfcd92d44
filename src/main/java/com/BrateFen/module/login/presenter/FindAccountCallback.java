/*
 * Receives the account-lookup reply for ForgetAccountPresenter. It logs the raw body, parses it
 * with Gson into an AccountListDao, and shows its accounts on the presenter's view, or shows a
 * message when there are none or the request failed.
 */
package com.BrateFen.module.login.presenter;

import com.BrateFen.api.http.callback.ResultCallback;
import com.BrateFen.api.dao.AccountDao;
import com.BrateFen.api.dao.AccountListDao;
import com.BrateFen.util2.Logger;
import com.google.gson.Gson;

import java.util.List;

class FindAccountCallback implements ResultCallback<String> {
    final ForgetAccountPresenter presenter;

    FindAccountCallback(ForgetAccountPresenter presenter){
        this.presenter=presenter;
    }
    @Override
    public void onFailure(String message) {
        presenter.view.showMessage(message);
    }

    @Override
    public void onSuccess(String result) {

        Logger.logInfo("找回账号  == " + result);


        AccountListDao accountListDao = new Gson().fromJson(result, AccountListDao.class);
        List<AccountDao> accounts = accountListDao.getAccounts();
        // A null list and an empty list are treated alike: both show the not-found message instead
        // of an empty account list.
        if (accounts != null && accounts.size() > 0) {
            presenter.view.showAccounts(accounts);

        } else {
            presenter.view.showMessage("找不到账号");
        }
    }
}
