/*
 * Single-operation presenter contract; unlike the other user contracts it does not extend
 * BasePresenter.
 */
package com.BrateFen.module.user.contract.changeaccount;

import android.content.Context;


/**
 * 修改账号：为当前用户设置新的账号和密码
 */
public interface ChangeAccountPresenter {

    void changeAccount(Context context, String userName, String password);
}
