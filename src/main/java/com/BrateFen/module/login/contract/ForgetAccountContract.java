/*
 * Declares the account-recovery exchange. The view calls loadAccounts with a Context, and the
 * presenter answers through showAccounts with a list of AccountDao entries or through showMessage
 * with text.
 */
package com.BrateFen.module.login.contract;

import android.content.Context;

import com.BrateFen.api.dao.AccountDao;
import com.BrateFen.module.BasePresenter;
import com.BrateFen.module.BaseView;

import java.util.List;

/**
 * 找回账号契约接口
 */
public class ForgetAccountContract {

    public interface Presenter extends BasePresenter {
        void loadAccounts(Context context);
    }

    public interface View extends BaseView<Presenter> {
        void showAccounts(List<AccountDao> accountList);
        void showMessage(String msg);
    }
}
