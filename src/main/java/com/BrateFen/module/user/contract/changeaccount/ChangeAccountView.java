package com.BrateFen.module.user.contract.changeaccount;

import com.BrateFen.module.ResultCallback;

/**
 * 修改账号界面
 */
public interface ChangeAccountView extends ResultCallback<ChangeAccountPresenter> {

    void onChangeSuccess(String message);

    void showToast(String message);
}
