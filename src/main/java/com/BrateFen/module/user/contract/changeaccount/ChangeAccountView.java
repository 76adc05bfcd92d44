/*
 * View callbacks for account change: a success message, or a toast carrying the failure text.
 */
package com.BrateFen.module.user.contract.changeaccount;

import com.BrateFen.module.BaseView;

/**
 * 修改账号界面
 */
public interface ChangeAccountView extends BaseView<ChangeAccountPresenter> {

    void onChangeSuccess(String message);

    void showToast(String message);
}
