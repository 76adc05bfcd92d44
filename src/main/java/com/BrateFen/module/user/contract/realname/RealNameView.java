/*
 * View for real-name checks; showVerified fills in an existing verification, showMessage reports
 * query failures, and showError reports submit failures.
 */
package com.BrateFen.module.user.contract.realname;

import com.BrateFen.module.BaseView;

/**
 * 实名认证界面
 */
public interface RealNameView extends BaseView<RealNamePresenter> {

    void onSuccess(String message);

    void showError(String error);

    void showVerified(String name, String idCard);

    void showMessage(String message);
}
