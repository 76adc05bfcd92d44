package com.BrateFen.module.login.contract;

import android.content.Context;

import com.BrateFen.api.dao.AccountDao;
import com.BrateFen.module.Callback2;
import com.BrateFen.module.ResultCallback;

import java.util.List;

/**
 * 找回账号契约接口
 */
public class ForgetAccountContract {

    public interface Presenter extends Callback2 {
        void loadAccounts(Context context);
    }

    public interface View2 extends ResultCallback<Presenter> {
        void showAccounts(List<AccountDao> accountList);
        void showMessage(String msg);
    }
}
